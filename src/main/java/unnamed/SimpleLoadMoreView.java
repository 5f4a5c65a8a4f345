/*
 * Load-more footer for a BaseViewHolder-based adapter. It supplies its own layout and view ids and
 * remembers custom end and failure texts. Each convert call writes those texts into the footer's
 * text views, then delegates to the parent class.
 */
package unnamed;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvetor.syhsdk.R;

public class SimpleLoadMoreView extends SimpleLoadMoreView3 {

    /**
     * Stays null until its setter is called; convert then leaves the layout's text unchanged.
     */
    private String endText;
    private String failText;

    public SimpleLoadMoreView () {
    }

    @Override
    public void setNoMoreDataText(String noMoreDataText) {
        this.endText = noMoreDataText;
        // The parent also receives the text, so it holds the same value.
        super.setNoMoreDataText(noMoreDataText);
    }

    @Override
    public void convert(BaseViewHolder holder) {
        // TextUtils.isEmpty treats both null and "" as unset.
        if (!TextUtils.isEmpty(endText)) {
            holder.setText(R.id.tv_no_more_data, endText);
        }
        if (!TextUtils.isEmpty(failText)) {
            // The stored prefix is shown with a fixed suffix appended.
            holder.setText(R.id.tv_fail_prompt, failText + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The parent's convert runs after the texts are set.
        super.convert(holder);
    }

    @Override
    public void setFailPromptPrefix(String failPromptPrefix) {
        this.failText = failPromptPrefix;
        super.setFailPromptPrefix(failPromptPrefix);
    }

    @Override
    public int getLayoutId() {
        // Every view id returned below must exist in this layout.
        return R.layout.syh_content_cpu_view_simple_load_more2;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
