/*
 * Shows an int result in the held TextView as formatted text and hides the view when the value is
 * negative.
 */
package unnamed;

import android.widget.TextView;

/**
 * 数值文本变化绑定
 */
public class CountTextBinder extends TextViewHolder {

    public CountTextBinder(TextView textView) {
        super(textView);
    }

    @Override
    public void onResult(int value) {
        long startTime = System.currentTimeMillis();
        TextView textView = getView();
        if (textView != null) {
            textView.setText(String.format(StringDecoder.decode(new byte[]{},
                    new byte[]{}), value));
        }
        // A negative value such as -1 is still formatted and set first, then hidden; nothing here
        // shows the view again for a later value of 0 or more.
        if (value < 0) {
            // 数值小于 0 时隐藏文本
            ViewVisibilityUtils.hide(textView);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470291L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
