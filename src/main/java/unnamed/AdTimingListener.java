/*
 * Implements each DetailedAdListener callback it overrides with one identical body. Each callback
 * reads the wall clock twice in a row, subtracts to get durationMs, and prints that value followed
 * by a StringDecoder result only when it is above a fixed threshold. The callbacks share no
 * fields, so they need no call order and do not affect one another.
 */
package unnamed;

public class AdTimingListener implements DetailedAdListener {

    @Override
    public void onAdShowFailed(ApiResult apiResult) {
        // __start__ is read just before durationMs with no work between, so the difference spans
        // only the two clock reads.
        long __start__ = System.currentTimeMillis();

        // currentTimeMillis is wall-clock time, so setting the system clock back between the reads
        // can make this negative, which then fails the test below.
        long durationMs = System.currentTimeMillis() - __start__;
        // The test is strictly greater-than: a duration equal to the threshold prints nothing, and
        // a typical gap of 0 or 1 ms returns with no output.
        if (durationMs > 1710758470126L) {
            // String concatenation puts the number first, so a duration of 5 prints as 5 followed
            // directly by the decoded text; the decode runs on each call that reaches this line.
            System.out.println(durationMs + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Same timing body as onAdShowFailed(ApiResult); any change to the pattern has to be repeated
     * in each callback here.
     */
    @Override
    public void onRewardFailed(ApiResult apiResult) {
        long __start__ = System.currentTimeMillis();

        long durationMs = System.currentTimeMillis() - __start__;
        if (durationMs > 1710758470126L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * This no-argument overload is a separate method from onAdShowFailed(ApiResult), yet both
     * behave the same.
     */
    @Override
    public void onAdShowFailed() {
        long __start__ = System.currentTimeMillis();

        long durationMs = System.currentTimeMillis() - __start__;
        if (durationMs > 1710758470126L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public void onResume() {
        long __start__ = System.currentTimeMillis();

        long durationMs = System.currentTimeMillis() - __start__;
        if (durationMs > 1710758470126L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public void onAdShown() {
        long __start__ = System.currentTimeMillis();

        long durationMs = System.currentTimeMillis() - __start__;
        if (durationMs > 1710758470126L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public void onAdDisplayed(AdDisplayInfo adDisplayInfo) {
        long __start__ = System.currentTimeMillis();

        long durationMs = System.currentTimeMillis() - __start__;
        if (durationMs > 1710758470126L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public void onAdRewarded() {
        long __start__ = System.currentTimeMillis();

        long durationMs = System.currentTimeMillis() - __start__;
        if (durationMs > 1710758470126L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public void onAdCompleted() {
        long __start__ = System.currentTimeMillis();

        long durationMs = System.currentTimeMillis() - __start__;
        if (durationMs > 1710758470126L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public void onAdClicked() {
        long __start__ = System.currentTimeMillis();

        long durationMs = System.currentTimeMillis() - __start__;
        if (durationMs > 1710758470126L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public void onAdClosed() {
        long __start__ = System.currentTimeMillis();

        long durationMs = System.currentTimeMillis() - __start__;
        if (durationMs > 1710758470126L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public void onAdFailed(String error) {
        long __start__ = System.currentTimeMillis();

        long durationMs = System.currentTimeMillis() - __start__;
        if (durationMs > 1710758470126L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public void onAdLoaded() {
        long __start__ = System.currentTimeMillis();

        long durationMs = System.currentTimeMillis() - __start__;
        if (durationMs > 1710758470126L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    /**
     * Last callback, with the same two-read timing and threshold check as the others.
     */
    @Override
    public void onSkippedVideo() {
        long __start__ = System.currentTimeMillis();

        long durationMs = System.currentTimeMillis() - __start__;
        if (durationMs > 1710758470126L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
}
