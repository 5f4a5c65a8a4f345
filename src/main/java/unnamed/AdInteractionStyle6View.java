/*
 * Supplies the style-6 interaction ad layout to NativeAdViewBase. It returns the layout resource
 * and maps each role the base class asks for (title, body, CTA, image, close, label, banner
 * container, media) to a view found in rootView. getIconView and getAdLogoView return null, and
 * setupCloseListener attaches nothing. setNativeData first lets the base class bind the presenter,
 * then fills a second icon, app name and subtitle that the role mapping does not cover. The
 * lookups find views only if rootView holds the layout returned by getLayoutId.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.talratra.guang.R;

public class AdInteractionStyle6View extends NativeAdViewBase {

	/**
	 * Passes the context and host view straight to the base class; this subclass keeps no state of
	 * its own.
	 */
	public AdInteractionStyle6View(Context context, ViewGroup hostView) {
		super(context, hostView);
	}



	@Override
	public View getCloseView() {
		long start = System.currentTimeMillis();
		// The view is looked up on each call rather than cached, so each call searches rootView
		// again.
		View view = rootView.findViewById(R.id.iv_close);
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed >1710758470299L){	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
		return view;
	}

	@Override
	public ImageView getIconView() {
		long start = System.currentTimeMillis();
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed >1710758470299L){	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
		// The small app icon is filled directly in setNativeData instead of through this accessor.
		return null;
	}

	@NonNull
	@Override
	public View getMediaView() {
		long start = System.currentTimeMillis();
		// The media role is mapped to the bottom container; the @NonNull contract holds only if
		// the inflated layout contains that id.
		View view = rootView.findViewById(R.id.bottom_container);
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed >1710758470299L){	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
		return view;
	}

	@Override
	public int getLayoutId() {
		long start = System.currentTimeMillis();
		int layoutId = R.layout.yg_sdk_interction_style_6;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed >1710758470299L){	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
		return layoutId;
	}

	@Override
	public TextView getBodyView() {
		long start = System.currentTimeMillis();
		TextView view = rootView.findViewById(R.id.sub_title);
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed >1710758470299L){	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
		return view;
	}

	@Override
	public ViewGroup getBannerContainer() {
		long start = System.currentTimeMillis();
		ViewGroup group = rootView.findViewById(R.id.fl_empty_ad_container);
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed >1710758470299L){	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
		return group;
	}

	@Override
	public TextView getTitleView() {
		long start = System.currentTimeMillis();
		TextView view = rootView.findViewById(R.id.title);
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed >1710758470299L){	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
		return view;
	}

	@Override
	public TextView getLabelView() {
		long start = System.currentTimeMillis();
		// The label role is served by the countdown-close text view.
		TextView view = rootView.findViewById(R.id.sceneAdSdk_count_down_close);
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed >1710758470299L){	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
		return view;
	}

	@Override
	public TextView getCtaView() {
		long start = System.currentTimeMillis();
		TextView view = rootView.findViewById(R.id.tv_view);
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed >1710758470299L){	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
		return view;
	}

	@Override
	public ImageView getAdLogoView() {
		long start = System.currentTimeMillis();
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed >1710758470299L){	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
		return null;
	}

	@Override
	public ImageView getAdImageView() {
		long start = System.currentTimeMillis();
		// The main ad image role uses the view with id icon, which is distinct from
		// iv_app_icon_small filled in setNativeData.
		ImageView view = rootView.findViewById(R.id.icon);
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed >1710758470299L){	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
		return view;
	}

	@Override
	public void setupCloseListener() {
		// Left empty, so this style adds no close handling of its own.
		long start = System.currentTimeMillis();
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed >1710758470299L){	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
	}

	@Override
	public void setNativeData(AdPresenter<?> nativeSource) {
		long start = System.currentTimeMillis();
		// The base call comes first and also receives a null presenter; only the extra views below
		// are skipped when the presenter is null.
		super.setNativeData(nativeSource);
		if (nativeSource != null) {

			// Loads the presenter's icon URL into the small icon view, using the shared display
			// options from CacheSetup.getConfig().
			ImageLoader.getInstance().displayImage(nativeSource.getIconUrl(), (ImageView) rootView.findViewById(R.id.iv_app_icon_small),
					CacheSetup.getConfig());

			TextView appName = rootView.findViewById(R.id.title_2);
			// title_2 and sub_title_2 are second copies of the title and subtitle, separate from
			// the views returned by getTitleView and getBodyView.
			appName.setText(nativeSource.getAppName2());
			TextView appSub = rootView.findViewById(R.id.sub_title_2);
			appSub.setText(nativeSource.getSubtitle());

		}
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed >1710758470299L){	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
	}

}
