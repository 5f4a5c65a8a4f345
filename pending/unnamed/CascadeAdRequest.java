package unnamed;

import android.app.Activity;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class CascadeAdRequest extends AbstractAdLoader {
	public CascadeAdRequest(ViewState viewState, PositionConfigBean wrapper) {
		super(viewState, wrapper);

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
		cacheKey = key;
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
    public boolean tryShow() {
        long startTime = System.currentTimeMillis();
        AdLoader loader = pollAvailableLoader(true);
        long elapsed;
        if (loader != null) {
            AdLoader nextLoader;
            // Only a loader in one of these states that is also flagged or expired gets replaced
            if ((loader.llIl()
                    || loader.li1Ii1ili()
                    || loader.i1III1())
                    && (loader.liiIilI1lI() || AdLoaderWrapper.isExpired(loader))) {
                nextLoader = peekLoader(loader.i1III1());
                if (nextLoader == null) {
                    elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1710758470148L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return false;
                }
            } else {
                elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470148L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                return true;
            }

            String message = cacheKey + StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}
            );
            LogUtils2.logInfo(logTag, message + nextLoader.lill1(), logEnabled);
            stateLog.append(StringDecoder.decode(
                    new byte[] {},
                    new byte[] {}
            ));
            removeLoader(loader);
            insertLoader(nextLoader);
            boolean shown = tryShow();
            elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470148L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            return shown;
        }

        AdWaterfall next = this.nextNode;
        if (next != null) {
            boolean shown = next.tryShow();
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
	public void show(Activity activity, int index) {
		long startTime = System.currentTimeMillis();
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
