/*
 * Callback that loadAdWithCache hands to the user-info provider. onResult stores the outcome in
 * the AdInfo2's isValid field on the calling thread, then posts an AdCacheUpdateTask so that
 * applyConfigOf runs on the main thread with the same outcome.
 */
package unnamed;

public class LoadCallbackImpl implements AdRequester.Callback2 {
    public final AdInfo2 info;
    public final JsonAdResponseListener parent;

    public LoadCallbackImpl(JsonAdResponseListener jsonAdResponseListener, AdInfo2 adInfo) {
        this.parent = jsonAdResponseListener;
        this.info = adInfo;
    }

    @Override
    public void onResult(boolean z) {
        long currentTimeMillis = System.currentTimeMillis();
        this.info.isValid = z;
        ThreadHandlers.postToMainThread(new AdCacheUpdateTask(this, z));
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1710758470246L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
