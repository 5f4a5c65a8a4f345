/*
 * An ad request for one position that never uses a cache. It decides whether it can load by
 * checking its own loader and, failing that, its parent waterfall. The constructor builds a log
 * prefix from the ad type, the view state's title and the position id. isLoadable swaps a stale
 * loader for one of the same bidding mode and checks again, and showAd hands display over to
 * CascadeAdManager.
 */
package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class CascadeAdRequest extends AbstractAdLoader {
	public CascadeAdRequest(ViewState viewState, PositionConfigBean wrapper) {
		super(viewState, wrapper);

		// The prefix is built once here and reused in the log messages that isLoadable writes.
		String key = StringDecoder.decode(
				new byte[] {},
				new byte[] {}
		) +  adType  +  StringDecoder.decode(
				new byte[] {},
				new byte[] {}
		);
        key += viewState.getTitle() + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
        ) + positionId + StringDecoder.decode(
                new byte[] {},
                new byte[] {}
        );
		logPrefix = key;
	}

	@Override
	public boolean isCacheEnabled() {
		long startTime = System.currentTimeMillis();
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1710758470148L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
		}
		return false;
	}

    @Override
    public boolean isLoadable() {
        long startTime = System.currentTimeMillis();
        // A null result means no loader is available, so the decision falls through to the parent
        // below.
        AdLoader loader = pollAvailableLoader(true);
        long elapsed;
        if (loader != null) {
            AdLoader nextLoader;
            // Only a loader in one of these states that is also flagged or expired gets replaced
            if ((loader.isShown()
                    || loader.isLoading()
                    || loader.isBiddingMode())
                    && (loader.isTimeout() || AdLoaderWrapper.isExpired(loader))) {
                // The replacement must match the old loader's bidding mode; if none exists the
                // request reports not loadable and does not fall back to the parent.
                nextLoader = peekLoader(loader.isBiddingMode());
                if (nextLoader == null) {
                    elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1710758470148L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return false;
                }
            } else {
                // A loader that fails the staleness test is ready, so the answer is true with no
                // further checks.
                elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470148L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return true;
            }

            String message = logPrefix + StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}
            );
            LogUtils2.logInfo(logTag, message + nextLoader.getSourceName(), verbose);
            log.append(StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}
            ));
            // The stale loader is removed before the replacement is inserted, and isLoadable then
            // runs again so the new loader goes through the same test.
            removeLoader(loader, false);
            insertLoader(nextLoader);
            boolean shown = isLoadable();
            elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470148L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return shown;
        }

        // Without a loader of its own, the request defers to the parent waterfall; with no parent
        // it is not loadable.
        AdWaterfall next = this.parent;
        if (next != null) {
            boolean shown = next.isLoadable();
            elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470148L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return shown;
        }
        elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470148L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return false;
    }

	@Override
	public void showAd(Activity activity, int index) {
		long startTime = System.currentTimeMillis();
		// This request passes itself, the activity and the index to CascadeAdManager.
		CascadeAdManager.displayAd(this, activity, index);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470148L) {
            System.out.println(elapsed + StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}
            ));
        }
	}
}
