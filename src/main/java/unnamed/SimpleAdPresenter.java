/*
 * Base class for presenters that need no attach-time work. Subclasses only supply the ad content,
 * and attachAndTrackExposure just schedules the delayed view registration.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class SimpleAdPresenter<T> extends AdPresenter<T> {

    public SimpleAdPresenter(T data, @Nullable AdEventListener2 callback) {
        super(data, callback);
    }

    /**
     * No-op override, so attaching only schedules the delayed registration.
     */
    @Override
    public void onAttachView(@NonNull ViewGroup adContainer, @NonNull View nativeAdView) {
        long sta = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if (end - sta > 1710758470119L) {
            System.out.println((end - sta) + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
