/*
 * Adapts a CountdownView so it can also serve as a NativeAdWrapper: the same object goes to the
 * superclass and into delegate2, and both CountdownView methods forward to it with a timing check.
 */
package unnamed;

import android.widget.TextView;

public class ForwardingAdView extends NativeAdWrapper implements CountdownView {


    /**
     * Typed as CountdownView so the forwarding methods can call it without a cast.
     */
    public final CountdownView delegate2;

    public ForwardingAdView(CountdownView delegate2) {
        super(delegate2);
        this.delegate2 = delegate2;
    }

    @Override
    public void setProgress(int progress) {
        long startTime = System.currentTimeMillis();
        delegate2.setProgress(progress);
        // 耗时检查，阈值极大，实际不会触发
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470461L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public TextView getLabelView() {
        long startTime = System.currentTimeMillis();
        // Passes on whatever the delegate returns, including null; no view is created here.
        TextView temp = delegate2.getLabelView();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470461L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return temp;
    }
}
