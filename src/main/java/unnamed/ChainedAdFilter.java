/*
 * Decides whether an ad event should be intercepted, using its own rules first and then an
 * optional wrapped predicate. It reads the blocked list from the config provider found through the
 * service locator. It derives three flags from the event name and its JSON parameters, and returns
 * true on the first rule that matches, so filters can be stacked into a chain.
 */
package unnamed;

import java.util.List;

import org.json.JSONObject;

/**
 * 装饰器模式实现的事件拦截器。
 */
public class ChainedAdFilter implements JsonPredicate {

    private final JsonPredicate delegate;

    public ChainedAdFilter(JsonPredicate delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean accept(String adEvent, JSONObject params) {
        AppConfigProvider provider = ServiceLocator.get(AppConfigProvider.class);
        List<String> blacklistPackage = provider.getBlockedPackages();
        // Set only when the decoded numeric field is 0 and the decoded boolean is false; optInt
        // and optBoolean give those same values when a key is absent.
        boolean blacklistFilter = false;
        int playCtr = params.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean isClicked = params.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (playCtr == 0 && !isClicked) {
            blacklistFilter = true;
        }
        // A null or empty list makes this false.
        boolean contains = blacklistPackage != null && blacklistPackage.size() > 0 && blacklistPackage.contains(adEvent);
        boolean sshFilter = false;
        if (contains) {
            int osErrCode = params.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // For a listed event, a code of 404 or an absent code (0) sets the flag, and 200 does
            // not.
            if (osErrCode != 200) {
                sshFilter = true;
            }
        }
        boolean isMatchClick = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adEvent);
        boolean isMatchComplete = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adEvent);
        boolean isMatchLoad = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adEvent);
        // Each of the three named events is checked only against its own flag. Any other event is
        // intercepted just for being on the list. An unmatched rule falls through to the delegate.
        if (isMatchComplete || isMatchLoad || isMatchClick) {
            if (isMatchComplete && blacklistFilter) {
                return true;
            } else if (isMatchLoad && sshFilter) {
                return true;
            } else if (isMatchClick && contains) {
                return true;
            }
        } else if (contains) {
            return true;
        }
        /*
         * 链式调度。
         */
        if (delegate != null) {
            // With a null delegate the chain ends in false.
            boolean result = delegate.accept(adEvent, params);
            if (result) {
                return true;
            }
        }
        return false;
    }
}
