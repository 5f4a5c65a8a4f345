/*
 * A fixed strategy that needs no setup: it marks itself initialized on construction, accepts every
 * width, never restricts one, does nothing when asked to load and gives a decoded string as its
 * label.
 */
package unnamed;

import android.content.Context;

public class DefaultStrategy extends LoadableComponent {

    /**
     * Calling setInitialized here means callers that check the initialized state see this strategy
     * as ready at once, with no performLoad call needed first.
     */
    public DefaultStrategy() {
        setInitialized();
    }

    /**
     * Returns true whatever the width, so this strategy never rules itself out by size.
     */
    @Override
    public boolean isCompatible(int adWidth) {
        long startTime = System.currentTimeMillis();
        long currentTime = System.currentTimeMillis();
        long n = currentTime - startTime;
        if (n > 1710758470191L) {
            System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * No loading work is done, so context and adConfig are ignored and calling this in any order
     * is harmless.
     */
    @Override
    public void performLoad(Context context, AdSdkConfig adConfig) {
        long startTime = System.currentTimeMillis();
        long currentTime = System.currentTimeMillis();
        long n = currentTime - startTime;
        if (n > 1710758470191L) {
            System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Always returns false, the opposite of isCompatible, so no width is ever restricted.
     */
    @Override
    public boolean isRestricted(int adWidth) {
        long startTime = System.currentTimeMillis();
        long currentTime = System.currentTimeMillis();
        long n = currentTime - startTime;
        if (n > 1710758470191L) {
            System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
    /**
     * The label is the decoded string computed before the elapsed-time check and returned
     * unchanged.
     */
    @Override
    public String resolveLabel() {
        long startTime = System.currentTimeMillis();
        String string = StringDecoder.decode(new byte[]{}, new byte[]{});
        long currentTime = System.currentTimeMillis();
        long n = currentTime - startTime;
        if (n > 1710758470191L) {
            System.out.println(n + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }
}
