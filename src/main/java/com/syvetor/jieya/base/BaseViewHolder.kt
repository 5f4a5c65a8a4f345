/*
 * Works out whether a RecyclerView item is on screen, for show tracking of a named, ordered
 * module. onBind, onResume and onScrollStop all lead to trackModuleShow, which defers its work
 * with itemView.post until the view has been laid out. checkViewInListVisible compares the
 * holder's layout position with the LinearLayoutManager's visible range. checkViewFullVisible
 * builds on that check, then tests whether the item's bottom edge is on screen. The caller must
 * set recyclerView before either check can return true.
 */
package com.syvetor.jieya.base

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import unnamed.StringDecoder

open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    private var callOnBindTrackModuleShow = true
    var recyclerView: RecyclerView? = null
    var moduleName: String? = null
    var moduleOrder: Int = 0

    /**
     * 处理可见性
     */
    open fun onBind(position: Int) {
        trackModuleShow()
    }

    /**
     * 回到前台刷新可见性
     */
    open fun onResume() {
        trackModuleShow()
    }

    fun trackModuleShow() {
        itemView.post {
            val shouldTrack = callOnBindTrackModuleShow
        }
    }

    fun onScrollStop() {
        trackModuleShow()
    }

    fun checkViewInListVisible(): Boolean {
        // With no host list set, the item never counts as visible; any layout manager that is not
        // a LinearLayoutManager also leaves the result false.
        if (recyclerView == null) return false
        var itemVisible = false
        val layoutManager = recyclerView?.layoutManager
        if (layoutManager is LinearLayoutManager) {
            //当前可见列表第1个Item位置
            val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
            //当前可见列表最后1个Item位置
            val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

            val currentLayoutPosition = layoutPosition
            val firstVisibleMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + firstVisiblePosition
            val lastVisibleMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lastVisiblePosition
            val currentPositionMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + currentLayoutPosition
            // A holder that is not laid out reports NO_POSITION, so it is rejected before the
            // range test.
            if (currentLayoutPosition == RecyclerView.NO_POSITION) return false
            // Example: first 3, last 8. Position 5 gives true from the first branch. Position 10
            // falls to the range test 3..8 and gives false.
            itemVisible = if (lastVisiblePosition > currentLayoutPosition) {//最后可见位置大于当前已加载位置，当前position处于可见范围
                true
            } else {
                currentLayoutPosition in firstVisiblePosition..lastVisiblePosition//列表可见
            }
        }
        return itemVisible
    }

    fun checkViewFullVisible(): Boolean {
        if (!checkViewInListVisible()) return false
        val targetRect = Rect()
        val isVisibleOnScreen = itemView.getLocalVisibleRect(targetRect)
        val visibleMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + isVisibleOnScreen
        if (isVisibleOnScreen) {
            val targetHeightVisible = targetRect.height()
            val targetBottom = targetRect.bottom
            val bottomMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + targetBottom
            val itemViewMeasuredHeight = itemView.measuredHeight
            val heightMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + itemViewMeasuredHeight
            // The rect is in the item's own coordinates. With a height of 200, an unclipped bottom
            // gives bottom 200, which passes; if the lower part is off screen and bottom is 120,
            // the check fails.
            if (itemViewMeasuredHeight > 0 && targetBottom >= itemViewMeasuredHeight) {//全部可见
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
                return true
            }
        }
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
        return false
    }

}
