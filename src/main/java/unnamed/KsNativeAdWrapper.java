/*
 * Adapts a KsNativeAd, held in the inherited data field, to the AdPresenter contract. The getters
 * read title, subtitle, app name, icon and images straight from the ad, with a few fixed decoded
 * fallbacks. onRegisterViews binds the host's clickable views to the ad and turns its click and
 * show callbacks into postClicked and postExposed on this presenter. onAttachView reuses that path
 * for a single view when AdPresenter lacks a two-argument method looked up by reflection. Image
 * URLs are built once and cached in the inherited labels list.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;
import com.kwad.sdk.api.KsImage;
import com.kwad.sdk.api.KsNativeAd;
import com.talratra.guang.adsource.kuaishousource.R;

import java.util.ArrayList;
import java.util.List;

public class KsNativeAdWrapper extends AdPresenter<KsNativeAd> {

    public KsNativeAdWrapper(KsNativeAd ad, AdEventListener2 listener) {
        super(ad, listener);
    }

    @Override
    public View createView() {
        long start = System.currentTimeMillis();
        // Playback is set to muted before the view is requested, and the view is built with the
        // application context from AppBootstrap rather than an activity.
        KSAdVideoPlayConfigImpl config = new KSAdVideoPlayConfigImpl();
        config.setVideoSoundEnable(false);
        View videoView = data.getVideoView(AppBootstrap.getAppContext(), config);
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758469835L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return videoView;
    }

    @Override
    public String getAdId() {
        long start = System.currentTimeMillis();
        // The ad's source string serves as this presenter's id.
        String adSource = data.getAdSource();
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758469834L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adSource;
    }

    @Override
    public String getTitle() {
        long start = System.currentTimeMillis();
        String text = data.getActionDescription();
        // A null or empty action description is replaced by a fixed decoded string.
        if (TextUtils.isEmpty(text)) {
            text = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758469833L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return text;
    }

    @Override
    public String getAppName2() {
        long start = System.currentTimeMillis();
        String appName = data.getAppName();
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758469833L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appName;
    }

    @Override
    public void onRegisterViews(@NonNull ViewGroup container, @NonNull List<View> ctaViews) {
        long start = System.currentTimeMillis();
        // Nothing is registered when the ad is null or the view list is null or empty; the method
        // then just returns.
        if (data != null && ctaViews != null && ctaViews.size() > 0) {
            // Despite the @NonNull marks, a null container is handled: the first view is used if
            // it is itself a ViewGroup, otherwise its parent, e.g. a Button inside a LinearLayout
            // yields that LinearLayout; a view with no parent leaves container null.
            if (container == null) {
                View child = ctaViews.get(0);
                if (child instanceof ViewGroup) {
                    container = (ViewGroup) child;
                } else if (child.getParent() != null) {
                    container = (ViewGroup) child.getParent();
                } else {
                    container = null;
                }
            }
            // Every view in ctaViews is handed to the ad as clickable; the anonymous listener
            // keeps a reference to this wrapper so its callbacks reach this presenter.
            data.registerViewForInteraction(container, ctaViews, new KsNativeAd.AdInteractionListener() {

                @Override
                public boolean handleDownloadDialog(DialogInterface.OnClickListener onClickListener) {
                    long start = System.currentTimeMillis();
                    final long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1710758469832L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // Returns false and leaves the given click listener unused.
                    return false;
                }

                @Override
                public void onAdClicked(View view, KsNativeAd ad) {
                    long start = System.currentTimeMillis();
                    // Each click reported by the ad becomes one postClicked on the presenter, with
                    // no deduplication here.
                    KsNativeAdWrapper.this.postClicked();
                    final long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1710758469830L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onAdShow(KsNativeAd ad) {
                    long start = System.currentTimeMillis();
                    // Each show reported by the ad becomes one postExposed; repeated show
                    // callbacks post repeatedly.
                    KsNativeAdWrapper.this.postExposed();
                    final long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1710758469832L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onDownloadTipsDialogDismiss() {
                    long start = System.currentTimeMillis();
                    final long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1710758469832L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onDownloadTipsDialogShow() {
                    long start = System.currentTimeMillis();
                    final long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1710758469832L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758469833L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void release() {
        long start = System.currentTimeMillis();
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758469833L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the wrapped ad, the same object as the inherited data field.
     */
    public KsNativeAd getAd() {
        long start = System.currentTimeMillis();
        KsNativeAd ad = this.data;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758469835L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ad;
    }

    @Override
    public void onAttachView(@NonNull ViewGroup container, @NonNull View interactionView) {
        long start = System.currentTimeMillis();
        // Registers the single view directly when the looked-up method is not declared on the base class
        boolean shouldCallOnAttachView = true;
        try {
            // getDeclaredMethod looks only at methods declared on AdPresenter itself, not
            // inherited ones, matching a decoded name with parameters (ViewGroup, List).
            AdPresenter.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), ViewGroup.class, List.class);
            shouldCallOnAttachView = false;
        } catch (NoSuchMethodException e) {
            // When the lookup fails the stack trace is printed and the flag stays true, so the
            // fallback below runs.
            e.printStackTrace();
        }
        if (shouldCallOnAttachView) {
            LogUtils2.logWarn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            List<View> clickToInvokeViews = new ArrayList<>();
            clickToInvokeViews.add(interactionView);
            // The one view goes through the same null checks and listener binding as a full
            // registration.
            onRegisterViews(container, clickToInvokeViews);
        }
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758469833L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String getImageUrl() {
        long start = System.currentTimeMillis();
        // The single image URL is a fixed decoded string, not read from the ad; per-image URLs
        // come from getImageUrls.
        String imageUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758469835L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imageUrl;
    }

    @Override
    public String getIconUrl() {
        long start = System.currentTimeMillis();
        String iconUrl = data.getAppIconUrl();
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758469833L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconUrl;
    }

    @Override
    public int getIconRes() {
        long start = System.currentTimeMillis();
        // A drawable from this module's resources tags the ad, independent of the ad object.
        int iconRes = R.drawable.ygsdk_kuaishou_ad_tag;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758469833L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return iconRes;
    }

    @Override
    public boolean isReady() {
        long start = System.currentTimeMillis();
        // True only when the ad's interaction type equals 1; every other value yields false.
        boolean ready = data.getInteractionType() == 1;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758469833L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ready;
    }

    @Override
    public List<String> getImageUrls() {
        long start = System.currentTimeMillis();
        // Built on the first call and then kept in labels, so later calls return the same list
        // object even if the ad changes, and changes callers make to it persist.
        if (labels == null) {
            labels = new ArrayList<>();
            List<KsImage> imList = ((KsNativeAd) data).getImageList();
            // A null image list leaves an empty list cached, so the ad is not asked again.
            if (imList != null) {
                for (KsImage ksImage : imList) {
                    labels.add(ksImage.getImageUrl());
                }
            }
        }
        List<String> urls = labels;
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758469833L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return urls;
    }

    @Override
    public String getSubtitle() {
        long start = System.currentTimeMillis();
        // The ad description is returned unchanged as the subtitle.
        String description = data.getAdDescription();
        final long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1710758469833L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return description;
    }
}
