/*
 * Base dialog whose init sets the window's navigation bar colour to R.color.color_000000 through
 * BarUtils. It does nothing when the dialog has no window.
 */
package com.syvetor.jieya.base

import android.content.Context
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.BarUtils
import com.syvetor.basis.base.dialog.AnimationDialog
import com.syvetor.jieya.R

abstract class NavBarColor000000Dialog(context: Context, themeResId: Int) : AnimationDialog(context,themeResId) {

    override fun init() {
        val window = window
        if (window != null) {
            BarUtils.setNavBarColor(window, ContextCompat.getColor(window.context,R.color.color_000000))
        }
    }

}
