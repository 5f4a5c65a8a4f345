/*
 * Wraps an AdStrategyConfig and reports whether its request-frequency setting is switched on.
 */
package unnamed;

public class ConfigChecker {

    private final AdStrategyConfig holder;
    public ConfigChecker(AdStrategyConfig holder) {
        this.holder = holder;
    }

    /**
     * True only when the holder and its adReqFreqConfig are both present and state is exactly 1. A
     * null anywhere in the chain, or a state of 0 or 2, gives false.
     */
    public boolean isEnabled(){
        long start = System.currentTimeMillis();
        boolean result = true;
        if (getHolder() == null || getHolder().adReqFreqConfig == null || getHolder().adReqFreqConfig.state != 1) {
            result = false;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1710758470220L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public AdStrategyConfig getHolder() {
        long start = System.currentTimeMillis();
        AdStrategyConfig result = holder;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1710758470220L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
