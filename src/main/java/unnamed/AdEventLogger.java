/*
 * Implements every callback of AdEventListener2 with the same body: read the clock twice,
 * subtract, and print the difference followed by a string from StringDecoder only when it exceeds
 * a fixed threshold. No fields are kept, so each call stands alone and callbacks can arrive in any
 * order without affecting one another. No event data, such as the impression object or the failure
 * text, is read or passed on.
 */
package unnamed;

public class AdEventLogger implements AdEventListener2 {
    @Override
    public void onAdShowFailed() {
        long t = System.currentTimeMillis();
        // t2 is the time between two back-to-back clock reads in milliseconds, so it is normally 0
        // or a few milliseconds.
        long t2 = System.currentTimeMillis() - t;
        if (t2 > 1710758470127L) {
            // The printed line is t2 concatenated with the decoded text; decode is given two empty
            // arrays here and in every other callback.
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClicked() {
        long t = System.currentTimeMillis();
        long t2 = System.currentTimeMillis() - t;
        if (t2 > 1710758470127L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void onAdImpression(Object obj) {
        long t = System.currentTimeMillis();
        long t2 = System.currentTimeMillis() - t;
        if (t2 > 1710758470127L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdFailed(String str) {
        long t = System.currentTimeMillis();
        long t2 = System.currentTimeMillis() - t;
        if (t2 > 1710758470127L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdRewarded() {
        long t = System.currentTimeMillis();
        long t2 = System.currentTimeMillis() - t;
        if (t2 > 1710758470127L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdLoaded() {
        long t = System.currentTimeMillis();
        long t2 = System.currentTimeMillis() - t;
        if (t2 > 1710758470127L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShown() {
        long t = System.currentTimeMillis();
        long t2 = System.currentTimeMillis() - t;
        if (t2 > 1710758470127L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdCompleted() {
        long t = System.currentTimeMillis();
        long t2 = System.currentTimeMillis() - t;
        if (t2 > 1710758470127L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdExposed() {
        long t = System.currentTimeMillis();
        long t2 = System.currentTimeMillis() - t;
        if (t2 > 1710758470127L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClosed() {
        long t = System.currentTimeMillis();
        long t2 = System.currentTimeMillis() - t;
        if (t2 > 1710758470127L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSkippedVideo() {
        long t = System.currentTimeMillis();
        long t2 = System.currentTimeMillis() - t;
        if (t2 > 1710758470127L) {
            System.out.println(t2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
