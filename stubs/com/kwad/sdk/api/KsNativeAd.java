// Stand-in for the Kuaishou ad SDK: loads answer on the main looper, no network (see README).
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// An image ad that opens a page (interaction type 2), no app download.
public class KsNativeAd {
    private final long posId;
    private final Map<String, Object> mediaExtra = new HashMap<>();
    private boolean bound;

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    KsNativeAd(long posId) {
        this.posId = posId;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    public View getVideoView(Context context, KSAdVideoPlayConfigImpl config) {
        return new FrameLayout(context);
    }

    public String getAdSource() {
        return String.valueOf(posId);
    }

    public String getAppName() {
        return "";
    }

    public String getActionDescription() {
        return "";
    }

    public String getAdDescription() {
        return "";
    }

    public String getAppIconUrl() {
        return "";
    }

    public int getInteractionType() {
        return 2;
    }

    public List<KsImage> getImageList() {
        return Collections.emptyList();
    }

    // The bound ad is shown, then the user taps the first click view; a platform counts an ad's exposure once, at its
    // first binding.
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        if (bound) {
            return;
        }
        bound = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdShow(this);
            listener.onAdClicked(clickViews.get(0), this);
        });
    }
}
