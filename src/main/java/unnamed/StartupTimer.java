/*
 * Overrides the PeriodicTask hooks run, onSplashShow, onPause and onResume. Each one only takes
 * two clock readings around an empty body. It prints the elapsed time plus a decoded suffix only
 * when that time exceeds the threshold constant, so calling these hooks changes no state.
 */
package unnamed;

public class StartupTimer extends PeriodicTask {
    @Override // unnamed.PeriodicTask
    public void run() {
        long startTime = System.currentTimeMillis();
        // Nothing runs between the two readings, so elapsed is just the gap between two calls to
        // currentTimeMillis.
        long elapsed = System.currentTimeMillis() - startTime;
        if (1710758469956L < elapsed) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // unnamed.PeriodicTask
    public void onSplashShow() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (1710758469956L < elapsed) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // unnamed.PeriodicTask
    public void onPause() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (1710758469956L < elapsed) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // unnamed.PeriodicTask
    public void onResume() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (1710758469956L < elapsed) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
