package unnamed;

public class AdTimingListener implements AdListener2 {

    @Override
    public void onAdPrepared(ApiResult apiResult) {
        long __start__ = System.currentTimeMillis();

        long durationMs = System.currentTimeMillis() - __start__;
        if (durationMs > 1710758470126L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public void onAdStarted(ApiResult apiResult) {
        long __start__ = System.currentTimeMillis();

        long durationMs = System.currentTimeMillis() - __start__;
        if (durationMs > 1710758470126L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public void onAdPaused() {
        long __start__ = System.currentTimeMillis();

        long durationMs = System.currentTimeMillis() - __start__;
        if (durationMs > 1710758470126L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public void onAdResumed() {
        long __start__ = System.currentTimeMillis();

        long durationMs = System.currentTimeMillis() - __start__;
        if (durationMs > 1710758470126L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public void onAdProgress() {
        long __start__ = System.currentTimeMillis();

        long durationMs = System.currentTimeMillis() - __start__;
        if (durationMs > 1710758470126L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public void onAdError(AdDisplayInfo adDisplayInfo) {
        long __start__ = System.currentTimeMillis();

        long durationMs = System.currentTimeMillis() - __start__;
        if (durationMs > 1710758470126L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }

    @Override
    public void onAdReward() {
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

    @Override
    public void onSkippedVideo() {
        long __start__ = System.currentTimeMillis();

        long durationMs = System.currentTimeMillis() - __start__;
        if (durationMs > 1710758470126L) {
            System.out.println(durationMs + StringDecoder.decode(new byte[0], new byte[0]));
        }
    }
}
