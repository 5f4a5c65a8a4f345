/*
 * Implements TimingListener with four independent, stateless methods that share one pattern. Each
 * reads the clock twice, back to back, and prints the difference followed by a decoded suffix only
 * when it is larger than a fixed threshold.
 */
package unnamed;

public class PerfReporter implements TimingListener {
    @Override
    public void logStart(String tag) {
        long startTime = System.currentTimeMillis();
        // No work happens between the two clock reads, so costTime covers only the gap between
        // those two calls.
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1710758470238L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void logEnd(String tag) {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1710758470238L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void logProgress(int progress) {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1710758470238L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onComplete() {
        long startTime = System.currentTimeMillis();
        long costTime = System.currentTimeMillis() - startTime;
        if (costTime > 1710758470238L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
