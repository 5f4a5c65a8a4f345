/*
 * Fans each ad event out to an optional primary listener and then to every non-null entry of a
 * listener list, in the list's iteration order. Plain events reach every target. The detailed
 * events (onAdShowFailed with an ApiResult, onRewardFailed and onAdDisplayed) reach only targets
 * that also implement DetailedAdListener, which an instanceof check finds. The primary can be
 * swapped at any time with setPrimaryListener, while the list reference is fixed at construction
 * and may be null. Calls run on the caller's thread with no exception handling, so a throwing
 * listener stops delivery to every target after it.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class MultiAdListener implements DetailedAdListener {
    /**
     * Secondary targets, kept by reference rather than copied, so changes the caller makes to the
     * list show up in later dispatches; null entries are skipped.
     */
    private final List<AdEventListener2> listeners;
    /**
     * Receives each event before any list entry; null means there is no primary.
     */
    private AdEventListener2 primaryListener;

    /**
     * Starts with no primary; one can be added later with setPrimaryListener.
     */
    public MultiAdListener(List<AdEventListener2> listeners) {
        this(null, listeners);
    }

    /**
     * Replaces the primary for all later events; passing null stops primary delivery while the
     * list keeps receiving events.
     */
    public void setPrimaryListener(AdEventListener2 adEventListener) {
        long currentTimeMillis = System.currentTimeMillis();
        this.primaryListener = adEventListener;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470126L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A target that implements DetailedAdListener gets the detailed call with adConfig and then
     * the plain onAdShowFailed() as well, while other targets get only the plain call, so each
     * target hears of the failure.
     */
    @Override
    public void onAdShowFailed(ApiResult adConfig) {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 adEventListener = this.primaryListener;
        if (adEventListener != null) {
            if (adEventListener instanceof DetailedAdListener) {
                ((DetailedAdListener) adEventListener).onAdShowFailed(adConfig);
            }
            // The field is read again after the detailed call, so if that callback cleared or
            // replaced the primary through setPrimaryListener, the plain call goes to the current
            // value or is skipped.
            AdEventListener2 adEventListener2 = this.primaryListener;
            if (adEventListener2 != null) {
                adEventListener2.onAdShowFailed();
            }
        }
        // The list is read into a local once, and a null list simply means there are no secondary
        // targets.
        List<AdEventListener2> list = this.listeners;
        if (list != null) {
            for (AdEventListener2 adEventListener3 : list) {
                if (adEventListener3 != null) {
                    // Entries follow the same rule as the primary: the detailed call first when
                    // the type allows it, then the plain call below for every non-null entry.
                    if (adEventListener3 instanceof DetailedAdListener) {
                        ((DetailedAdListener) adEventListener3).onAdShowFailed(adConfig);
                    }
                    adEventListener3.onAdShowFailed();
                }
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470126L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Plain event, delivered to the primary and then to each non-null entry without any type
     * check.
     */
    @Override
    public void onAdShown() {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 adEventListener = this.primaryListener;
        if (adEventListener != null) {
            adEventListener.onAdShown();
        }
        List<AdEventListener2> list = this.listeners;
        if (list != null) {
            for (AdEventListener2 adEventListener2 : list) {
                if (adEventListener2 != null) {
                    adEventListener2.onAdShown();
                }
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470126L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Completion follows the same path as onAdShown, so a target implementing DetailedAdListener
     * gets it like any other.
     */
    @Override
    public void onAdCompleted() {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 adEventListener = this.primaryListener;
        if (adEventListener != null) {
            adEventListener.onAdCompleted();
        }
        List<AdEventListener2> list = this.listeners;
        if (list != null) {
            for (AdEventListener2 adEventListener2 : list) {
                if (adEventListener2 != null) {
                    adEventListener2.onAdCompleted();
                }
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470126L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Detailed-only event: the primary and entries that do not implement DetailedAdListener never
     * hear of a reward failure, because no plain counterpart is called.
     */
    @Override 
    public void onRewardFailed(final ApiResult adConfig) {
        final long currentTimeMillis = System.currentTimeMillis();
        final AdEventListener2 primaryListener = this.primaryListener;
        if (primaryListener != null && primaryListener instanceof DetailedAdListener) {
            ((DetailedAdListener) primaryListener).onRewardFailed(adConfig);
        }
        final List<AdEventListener2> listeners = this.listeners;
        if (listeners != null) {
            final Iterator<AdEventListener2> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                final AdEventListener2 adEventListener2 = iterator.next();
                if (adEventListener2 != null && adEventListener2 instanceof DetailedAdListener) {
                    ((DetailedAdListener) adEventListener2).onRewardFailed(adConfig);
                }
            }
        }
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n > 1710758470126L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    
    /**
     * Same fan-out as onAdShown, primary first and then each non-null entry.
     */
    @Override public void onAdRewarded() {
        long currentTimeMillis = System.currentTimeMillis();
        AdEventListener2 adEventListener = this.primaryListener;
        if (adEventListener != null) {
            adEventListener.onAdRewarded();
        }
        List<AdEventListener2> list = this.listeners;
        if (list != null) {
            for (AdEventListener2 adEventListener2 : list) {
                if (adEventListener2 != null) {
                    adEventListener2.onAdRewarded();
                }
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470126L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Detailed-only like onRewardFailed, so listeners that implement only the plain interface
     * receive no display information.
     */
    @Override public void onAdDisplayed(final AdDisplayInfo adDisplayInformation) {
        final long currentTimeMillis = System.currentTimeMillis();
        final AdEventListener2 primaryListener = this.primaryListener;
        if (primaryListener != null && primaryListener instanceof DetailedAdListener) {
            ((DetailedAdListener) primaryListener).onAdDisplayed(adDisplayInformation);
        }
        final List<AdEventListener2> listeners = this.listeners;
        if (listeners != null) {
            final Iterator<AdEventListener2> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                final AdEventListener2 adEventListener2 = iterator.next();
                if (adEventListener2 != null && adEventListener2 instanceof DetailedAdListener) {
                    ((DetailedAdListener) adEventListener2).onAdDisplayed(adDisplayInformation);
                }
            }
        }
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n > 1710758470126L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    
    /**
     * Plain event forwarded to every target without a type check.
     */
    @Override public void onAdClicked() {
        final long currentTimeMillis = System.currentTimeMillis();
        final AdEventListener2 primaryListener = this.primaryListener;
        if (primaryListener != null) {
            primaryListener.onAdClicked();
        }
        final List<AdEventListener2> listeners = this.listeners;
        if (listeners != null) {
            final Iterator<AdEventListener2> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                final AdEventListener2 adEventListener2 = iterator.next();
                if (adEventListener2 != null) {
                    adEventListener2.onAdClicked();
                }
            }
        }
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n > 1710758470126L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    
    /**
     * The primary always sees the close before any list entry, because it is called first.
     */
    @Override public void onAdClosed() {
        final long currentTimeMillis = System.currentTimeMillis();
        final AdEventListener2 primaryListener = this.primaryListener;
        if (primaryListener != null) {
            primaryListener.onAdClosed();
        }
        final List<AdEventListener2> listeners = this.listeners;
        if (listeners != null) {
            final Iterator<AdEventListener2> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                final AdEventListener2 adEventListener2 = iterator.next();
                if (adEventListener2 != null) {
                    adEventListener2.onAdClosed();
                }
            }
        }
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n > 1710758470126L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    
    /**
     * The message s is passed unchanged to every target, even when it is null.
     */
    @Override public void onAdFailed(final String s) {
        final long currentTimeMillis = System.currentTimeMillis();
        final AdEventListener2 primaryListener = this.primaryListener;
        if (primaryListener != null) {
            primaryListener.onAdFailed(s);
        }
        final List<AdEventListener2> listeners = this.listeners;
        if (listeners != null) {
            final Iterator<AdEventListener2> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                final AdEventListener2 adEventListener2 = iterator.next();
                if (adEventListener2 != null) {
                    adEventListener2.onAdFailed(s);
                }
            }
        }
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n > 1710758470126L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    
    /**
     * With a null primary and a null list, this call does nothing at all.
     */
    @Override public void onAdLoaded() {
        final long currentTimeMillis = System.currentTimeMillis();
        final AdEventListener2 primaryListener = this.primaryListener;
        if (primaryListener != null) {
            primaryListener.onAdLoaded();
        }
        final List<AdEventListener2> listeners = this.listeners;
        if (listeners != null) {
            final Iterator<AdEventListener2> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                final AdEventListener2 adEventListener2 = iterator.next();
                if (adEventListener2 != null) {
                    adEventListener2.onAdLoaded();
                }
            }
        }
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n > 1710758470126L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
    
    /**
     * Resume is forwarded the same way as the other plain events, primary first.
     */
    @Override public void onResume() {
        final long currentTimeMillis = System.currentTimeMillis();
        final AdEventListener2 primaryListener = this.primaryListener;
        if (primaryListener != null) {
            primaryListener.onResume();
        }
        final List<AdEventListener2> listeners = this.listeners;
        if (listeners != null) {
            final Iterator<AdEventListener2> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                final AdEventListener2 adEventListener2 = iterator.next();
                if (adEventListener2 != null) {
                    adEventListener2.onResume();
                }
            }
        }
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n > 1710758470126L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * A skipped video is forwarded to every target; there is no detailed form of this event.
     */
    @Override public void onSkippedVideo() {
        final long currentTimeMillis = System.currentTimeMillis();
        final AdEventListener2 primaryListener = this.primaryListener;
        if (primaryListener != null) {
            primaryListener.onSkippedVideo();
        }
        final List<AdEventListener2> listeners = this.listeners;
        if (listeners != null) {
            final Iterator<AdEventListener2> iterator = listeners.iterator();
            while (iterator.hasNext()) {
                final AdEventListener2 adEventListener2 = iterator.next();
                if (adEventListener2 != null) {
                    adEventListener2.onSkippedVideo();
                }
            }
        }
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n > 1710758470126L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * A failure with no details is wrapped in an ApiResult with code -500 and an empty label and
     * routed through onAdShowFailed(ApiResult). Detailed targets then get that result, and every
     * target still gets the plain call.
     */
    @Override
    public void onAdShowFailed() {
        final long currentTimeMillis = System.currentTimeMillis();
        final ApiResult apiResult = new ApiResult();
        apiResult.setCode(-500);
        apiResult.setLabel("");
        this.onAdShowFailed(apiResult);
        final long n = System.currentTimeMillis() - currentTimeMillis;
        if (n > 1710758470126L) {
            System.out.println(n + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Both arguments may be null, since every dispatch method checks them before use.
     */
    public MultiAdListener(final AdEventListener2 primaryListener, final List<AdEventListener2> listeners) {
        this.primaryListener = primaryListener;
        this.listeners = listeners;
    }
}
