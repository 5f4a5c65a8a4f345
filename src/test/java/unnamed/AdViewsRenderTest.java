/*
 * Checks with Robolectric that a loaded native ad renders into each kind of ad view the app
 * offers: native styles, interstitials, splash, the banner holder and the list footers. Setup
 * starts the main activity, prepares storage, config, the image loader and the ad SDK, then adds a
 * full-size FrameLayout as the shared container. It then loads one native ad through the SDK's
 * load manager and wraps it in a presenter whose listener appends each callback's name to a shared
 * events list. Tests either bind that presenter to a view through show, or build a loader with an
 * AdState pointing at the container and call load and then show. The main looper is idled after
 * each step so that posted work finishes before the assertions run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.kwad.sdk.api.KsAdSDK;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;
import com.syvetor.main.MainActivity;
import com.talratra.guang.R;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The ad views: a loaded native ad drawn in each kind of view, from the app's main screen. */
@RunWith(RobolectricTestRunner.class)
public class AdViewsRenderTest {
    /**
     * Callback names in arrival order. Both listeners append here, so tests assert on positions
     * such as the first two entries or the last one.
     */
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private FrameLayout parent;
    /**
     * Assigned only in setUp, from the first ad the load returned; every show() call binds this
     * same presenter.
     */
    private AdPresenter<?> ad;

    @Before
    public void setUp() throws Exception {
        // setup() drives the activity through create, start and resume, so it can host views and
        // serve as the Context below.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MmkvFactory.init(); // as the start does (AppStarter.initAll, then the SDK's configuration)
        AppBootstrap.setConfigProvider(AdSdkConfig.builder().build());
        // Shared container for every test. The -1 values are MATCH_PARENT in both dimensions, and
        // addContentView attaches it to the activity's window.
        parent = new FrameLayout(activity);
        activity.addContentView(parent, new ViewGroup.LayoutParams(-1, -1));
        // The ImageLoader singleton may already be initialised by an earlier test in this JVM; the
        // start step runs only when it isn't.
        if (!ImageLoader.getInstance().isInited()) {
            new SdkBootstrap().onStart(activity); // the image cache the views load with, as the start's lifecycle does
        }
        // Filled by the listener below. An error callback leaves it empty, and then get(0) throws
        // IndexOutOfBoundsException before any test runs.
        List<KsNativeAd> loaded = new ArrayList<>();
        KsAdSDK.init(activity, new SdkConfig.Builder().appId("1").build()); // as KuaishouAdInitializer does
        // The scene uses position id 7. onError is empty on purpose, so a failed load shows up
        // only as the empty list.
        KsAdSDK.getLoadManager().loadNativeAd(new KsScene.Builder(7).build(), new com.kwad.sdk.api.KsLoadManager.NativeAdListener() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onNativeAdLoad(List<KsNativeAd> ads) {
                loaded.addAll(ads);
            }
        });
        // Runs the work that was posted to the main looper, so the listener has delivered the
        // loaded ads before they are read.
        idle();
        // Each callback appends its own name, so events records the order in which the wrapper
        // fired them.
        ad = new KsNativeAdWrapper(loaded.get(0), new AdEventListener2() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdFailed(String msg) { events.add("failed"); }
            public void onAdShown() { events.add("shown"); }
            public void onAdClicked() { events.add("clicked"); }
            public void onAdClosed() { events.add("closed"); }
            public void onAdExposed() { events.add("exposed"); }
        });
    }

    /**
     * Listener handed to the loaders that tests build; it writes into the same events list as the
     * wrapper's listener.
     */
    private final AdEventListener2 loaderEvents = new AdEventListener2() {
        public void onAdLoaded() { events.add("loaded"); }
        public void onAdFailed(String msg) { events.add("failed"); }
        public void onAdShown() { events.add("shown"); }
        public void onAdClicked() { events.add("clicked"); }
        public void onAdClosed() { events.add("closed"); }
    };

    /** A source's entry in the position's waterfall: its unit and the style its ad is drawn in. */
    private static PositionConfigBean.PositionConfigItem item(String adId, int style) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId(adId);
        item.setAdStyle(style);
        return item;
    }

    /** The ad state of a load whose ad is drawn into the test's container. */
    private AdState inParent() {
        AdState state = new AdState();
        state.setContainer(parent);
        return state;
    }

    /**
     * Runs the tasks that are due now on Robolectric's main looper, so work the ad code posted
     * there finishes before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Adds the view's container under parent before binding, then idles so rendering posted by
     * setNativeData runs. The argument is returned so callers keep its concrete type.
     */
    private <T extends NativeAdLayout> T show(T view) {
        parent.addView(view.getContainer());
        view.setNativeData(ad);
        idle();
        return view;
    }

    @Test
    public void nativeStyleDrawsTheAdTracksItAndClosesFromItsButton() {
        // Style 1 from the factory is expected to give a NativeAdStyle1View; show binds the shared
        // ad into it.
        NativeAdLayout view = show(AdStyleViewFactory.createExpressAdView(1, activity, parent, ad));

        assertTrue(view instanceof NativeAdStyle1View);
        // The view registers itself on its media container under the render tag, and drawn()
        // relies on this tag to find it.
        assertSame(view, view.getBannerContainer().getTag(R.id.tag_native_render));
        assertEquals(1, view.getBannerContainer().getChildCount()); // the platform's media view
        // Only the first two events are pinned here; the close is checked separately, as the last
        // entry.
        assertEquals(List.of("exposed", "clicked"), events.subList(0, 2));

        // Clicking close must detach the view from parent and fire onAdClosed.
        view.getCloseView().performClick();
        assertEquals(0, parent.getChildCount());
        assertEquals("closed", events.get(events.size() - 1));
    }

    /** A native source's show draws its loaded ad in the view of the position's style, in the ad state's container. */
    @Test
    public void loadersShowDrawsTheAdInItsStyle() {
        // Unit 7001 with style 1 should send the render to the native style-1 view.
        PositionConfigBean.PositionConfigItem item = item("7001", 1);
        KsNativeAdLoader loader = new KsNativeAdLoader(activity, null, item, loaderEvents, inParent(), "10001");
        loader.bindData("7001", 1.0, "token", null); // the bid's unit, as the bidding core hands it on
        // Both load and show are followed by idle, so the load result arrives before show and the
        // render finishes before the asserts.
        loader.load();
        idle();
        loader.show(activity);
        idle();

        assertEquals(1, parent.getChildCount());
        // The loader places its own view under parent, so drawn searches for the tagged
        // NativeAdLayout rather than taking parent's first child.
        NativeAdLayout view = drawn(parent);
        assertTrue(view instanceof NativeAdStyle1View);
        assertEquals(1, view.getBannerContainer().getChildCount()); // the platform's media view
    }

    /** The ad view drawn in the container (its media container holds it under the render tag). */
    private static NativeAdLayout drawn(View view) {
        // Depth-first search: a node's own render tag wins, otherwise children are tried in index
        // order and the first match is returned. A leaf or an untagged subtree yields null. For
        // example, parent → loader's view → media container tagged with the view returns that view
        // at the third level.
        Object tag = view.getTag(R.id.tag_native_render);
        if (tag instanceof NativeAdLayout) {
            return (NativeAdLayout) tag;
        }
        // The instanceof test sits in the loop condition, so a view that is not a group ends the
        // loop without a cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NativeAdLayout found = drawn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** An interstitial source's show draws the interstitial view of its style, whose label counts down. */
    @Test
    public void interstitialStyleCountsDownInItsLabel() {
        // Style 17 through this loader is expected to render InteractionStyle7View, which is also
        // a CountdownView.
        PositionConfigBean.PositionConfigItem item = item("7002", 17);
        BaiduNativeAdLoader loader = new BaiduNativeAdLoader(activity, new GdtAdapter(), item, loaderEvents, inParent(), "10001");
        loader.load();
        idle();
        loader.show(activity);
        idle();

        // The cast throws ClassCastException if the drawn view is not a CountdownView, which fails
        // the test here.
        CountdownView view = (CountdownView) drawn(parent);
        assertTrue(view instanceof InteractionStyle7View);
        // A positive progress shows the label, and -1 hides it with GONE.
        view.setProgress(3);
        assertEquals(View.VISIBLE, view.getLabelView().getVisibility());
        view.setProgress(-1);
        assertEquals(View.GONE, view.getLabelView().getVisibility());
    }

    /** Interstitial style 6 draws its view (its layout holds the small images' row as the row the view fills). */
    @Test
    public void interstitialStyle6DrawsItsView() {
        // Style 6 through the same loader gives NaiveInteractionAdView rather than the style-17
        // view.
        BaiduNativeAdLoader loader = new BaiduNativeAdLoader(activity, new GdtAdapter(), item("7003", 6), loaderEvents, inParent(), "10001");
        loader.load();
        idle();
        loader.show(activity);
        idle();

        assertTrue(drawn(parent) instanceof NaiveInteractionAdView);
    }

    /** A splash source's show draws the splash view, which closes itself when its countdown ring is full. */
    @Test
    public void splashClosesItselfWhenItsRingIsFull() {
        PositionConfigBean.PositionConfigItem item = item("gdt-splash-1", 1);
        item.setAdType(22);
        AdSourceConfigCache.reloadConfigs(); // the platforms' keys, read at the SDK's init (AdStrategyConfigManager.initConfig)
        GdtNativeSplashAd loader = new GdtNativeSplashAd(activity, new GdtAdapter(), item, loaderEvents, inParent(), "10001");
        loader.load();
        idle();
        // There is no idle after show, so the countdown cannot have finished when the child count
        // and the missing close are checked.
        loader.show(activity);

        assertEquals(1, parent.getChildCount());
        assertFalse(events.contains("closed"));
        // idleFor moves the looper clock forward four seconds and runs the tasks due in that span.
        // By then the ring is full and the splash has removed itself and reported closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(0, parent.getChildCount());
        assertTrue(events.contains("closed"));
    }

    /** The platform's container takes the wrapped layout's place in its parent: its slot, size and margins. */
    @Test
    public void wrappedLayoutKeepsItsPlaceInItsParent() {
        // The view is built but not shown. Only its container goes into a LinearLayout, at index 0
        // with 300x200 and a 10 px top margin, followed by a sibling.
        NativeAdLayout view = AdStyleViewFactory.createExpressAdView(1, activity, parent, ad);
        LinearLayout row = new LinearLayout(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(300, 200);
        params.topMargin = 10;
        row.addView(view.getContainer(), params);
        row.addView(new View(activity));

        // The wrapper puts its own container in that slot: it must sit at index 0 and reuse the
        // very same LayoutParams object, so size and margins carry over.
        NativeAdWrapper wrapper = new NativeAdWrapper(view);

        assertSame(wrapper.getContainer(), row.getChildAt(0));
        assertSame(params, wrapper.getContainer().getLayoutParams());
    }

    @Test
    public void anAdWithNothingToShowFallsBackToTheViewsWithoutImage() {
        // Presenter with only a title: it has no view, no image URLs and no icon, and it reports
        // ready.
        AdPresenter<?> empty = new SimpleAdPresenter<Object>(null, null) {
            public View createView() { return null; }
            public String getTitle() { return "t"; }
            public String getImageUrl() { return null; }
            public int getIconRes() { return 0; }
            public String getSubtitle() { return null; }
            public List<String> getImageUrls() { return Collections.emptyList(); }
            public String getAppName2() { return null; }
            public String getAppName() { return null; }
            public String getIconUrl() { return null; }
            public boolean isReady() { return true; }
            public void release() { }
        };
        // With no image, style 34 falls back to NativeAdViewNoBanner and style 17 to
        // AdInteractionStyle6View. With false as the fifth argument, style 34 does not give
        // NativeAdViewNoBanner.
        assertTrue(AdStyleViewFactory.createExpressAdView(34, activity, parent, empty) instanceof NativeAdViewNoBanner);
        assertTrue(AdStyleViewFactory.createAdView(17, activity, parent, empty) instanceof AdInteractionStyle6View);
        assertFalse(AdStyleViewFactory.createExpressAdView(34, activity, parent, empty, false) instanceof NativeAdViewNoBanner);
    }

    @Test
    public void bannerHolderDrawsTheAdInTheAppsOwnLayout() {
        // Inflating with parent as root attaches the layout to parent and returns parent. So own
        // is the container, and the lookups below search its whole subtree.
        View own = View.inflate(activity, R.layout.yg_sdk_native_ad_style_1, parent);
        // App-supplied layout of type 2. Its media view is the CTA view and its icon and image
        // views are null, and the render is expected to work without them.
        AdViewFactory appLayout = new AdViewFactory() {
            public int getType() { return 2; }
            public int getLayoutId() { return R.layout.yg_sdk_native_ad_style_1; }
            public ViewGroup getBannerContainer() { return own.findViewById(R.id.advanced_view_container); }
            public TextView getTitleView() { return own.findViewById(R.id.sceneadsdk_default_ad_title); }
            public TextView getBodyView() { return own.findViewById(R.id.ad_subtitle); }
            public TextView getCtaView() { return own.findViewById(R.id.default_btn); }
            public ImageView getIconView() { return null; }
            public ImageView getAdImageView() { return null; }
            public ImageView getAdLogoView() { return own.findViewById(R.id.ad_tag); }
            public View getMediaView() { return getCtaView(); }
            public View getCloseView() { return own.findViewById(R.id.close_btn); }
            public void setAdLabelVisible(boolean visible) { }
        };
        // The holder picks its banner from the factory; type 2 is expected to give the
        // NativeBannerAd inner class.
        BaseBannerView banner = new AdBannerHolder(activity, parent, appLayout).getBanner();

        assertTrue(banner instanceof AdBannerHolder.NativeBannerAd);
        banner.setNativeData(ad);
        idle();
        assertEquals(1, appLayout.getBannerContainer().getChildCount()); // the platform's media view
        assertEquals(List.of("exposed", "clicked"), events.subList(0, 2));
    }

    @Test
    public void listFooterShowsTheViewOfItsState() {
        // In the failed state, convert must show the footer's fail view and hide its loading view.
        SimpleLoadMoreView3 footer = new SimpleLoadMoreView3();
        // The holder wraps a fresh inflate of the footer's own layout, with no parent.
        BaseViewHolder holder = new BaseViewHolder(View.inflate(activity, footer.getLayoutId(), null));

        footer.setLoadMoreStatus(LoadMoreView.STATUS_FAIL);
        footer.convert(holder);
        assertEquals(View.VISIBLE, holder.getView(footer.getLoadFailViewId()).getVisibility());
        assertEquals(View.GONE, holder.getView(footer.getLoadingViewId()).getVisibility());
    }

    @Test
    public void listFooterShowsTheCallersNoMoreDataText() {
        SimpleLoadMoreView footer = new SimpleLoadMoreView();
        BaseViewHolder holder = new BaseViewHolder(View.inflate(activity, footer.getLayoutId(), null));

        // Text set before convert must appear in the no-more-data TextView.
        footer.setNoMoreDataText("No more games");
        footer.convert(holder);
        assertEquals("No more games", ((TextView) holder.getView(R.id.tv_no_more_data)).getText().toString());
    }
}
