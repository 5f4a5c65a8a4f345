/*
 * Wraps an SDK banner ad as an ad source that the surrounding ad framework can load, bid on, show
 * and destroy. onReset builds the UnifiedBannerView with a callback object and starts the load.
 * That callback forwards click, close, exposure and load events to the inherited listener, and on
 * load it first records the bid price and custom data. showAd attaches the loaded view to the
 * container held by adState, and removing it from that container triggers destroy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

public class GdtBannerAd extends RewardVideoAdSource {

	/**
	 * Stays null until onReset has an activity, so every method that uses it checks for null
	 * first.
	 */
	private UnifiedBannerView bannerView;
	/**
	 * Makes sure a failed load is reported only once, however many times onNoAD fires.
	 */
	private boolean hasFailed;

	public GdtBannerAd(Context context, LoadableComponent loadableComponent, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener2 adEventListener2, AdState adState, String nextPosId) {
		super(context, loadableComponent, positionConfigItem, adEventListener2, adState, nextPosId);
	}

	/**
	 * These static helpers all return the same inherited listener field, so the anonymous callback
	 * in onReset reaches it through this ad instance.
	 */
	public static AdEventListener2 getLoadListenerForCheck(GdtBannerAd ad) {
		return ad.listener;
	}

	public static AdEventListener2 getClickListener(GdtBannerAd ad) {
		return ad.listener;
	}

	public static AdEventListener2 getExposureListener(GdtBannerAd ad) {
		return ad.listener;
	}

	public static AdEventListener2 getClickListenerForCheck(GdtBannerAd ad) {
		return ad.listener;
	}

	public static AdEventListener2 getCloseListener(GdtBannerAd ad) {
		return ad.listener;
	}

	public static void reportFailure(GdtBannerAd ad, String msg) {
		ad.onLoadFailed(msg);
	}

	public static void callReset(GdtBannerAd ad) {
		ad.clearState();
	}

	public static AdEventListener2 getLoadListener(GdtBannerAd ad) {
		return ad.listener;
	}

	public static AdEventListener2 getCloseListenerForCheck(GdtBannerAd ad) {
		return ad.listener;
	}

	public static AdEventListener2 getExposureListenerForCheck(GdtBannerAd ad) {
		return ad.listener;
	}

	public static UnifiedBannerView getBannerView(GdtBannerAd ad) {
		return ad.bannerView;
	}

	/**
	 * Returns the value it was given, so a caller can set the flag and test it in one expression.
	 */
	public static boolean setHasFailed(GdtBannerAd ad, boolean failed) {
		ad.hasFailed = failed;
		return failed;
	}

	public static boolean isHasFailed(GdtBannerAd ad) {
		return ad.hasFailed;
	}

	public static String getPosId(GdtBannerAd ad) {
		return ad.adId;
	}

	@Override
	public boolean isReady() {
		// Reports ready whatever the load state, so callers cannot use this to wait for
		// onADReceive.
		return true;
	}

	@Override
	public void notifyBidLost() {
		if (bannerView != null) {
			bannerView.sendWinNotification(floorPrice);
		}
	}

	@Override
	public void reportBidUrl(String bidId, int price) {
		if (bannerView != null) {
			LogUtils2.logDebug(adId, StringDecoder.iIll(new byte[]{}, new byte[]{}) + getSourceName() + StringDecoder.iIll(new byte[]{}, new byte[]{})
					+ adId + StringDecoder.iIll(new byte[]{}, new byte[]{}) + bidId + StringDecoder.iIll(new byte[]{}, new byte[]{}) + price);
			bannerView.sendLossNotification(price, 1, bidId);
		}
	}

	// 通过反射逐层读取横幅视图内部字段，取出其中的JSONObject
	public JSONObject getBannerExtraJson() throws Throwable {
		// Walks a chain of fields inside the banner view. Some steps read from the superclass or
		// the superclass of the superclass because the field is declared there. A null bannerView
		// or a null link anywhere in the chain throws, and the Throwable reaches the caller of
		// getExtraInfo.
		Object obj = ReflectUtil.getFieldValue(bannerView, bannerView.getClass(), StringDecoder.iIll(new byte[]{}, new byte[]{}));
		obj = ReflectUtil.getFieldValue(obj, obj.getClass().getSuperclass().getSuperclass(), StringDecoder.iIll(new byte[]{}, new byte[]{}));
		obj = ReflectUtil.getFieldValue(obj, obj.getClass(), StringDecoder.iIll(new byte[]{}, new byte[]{}));
		obj = ReflectUtil.getFieldValue(obj, obj.getClass(), StringDecoder.iIll(new byte[]{}, new byte[]{}));
		obj = ReflectUtil.getFieldValue(obj, obj.getClass().getSuperclass(), StringDecoder.iIll(new byte[]{}, new byte[]{}));
		obj = ReflectUtil.getFieldValue(obj, obj.getClass(), StringDecoder.iIll(new byte[]{}, new byte[]{}));
		obj = ReflectUtil.getFieldValue(obj, obj.getClass(), StringDecoder.iIll(new byte[]{}, new byte[]{}));
		obj = ReflectUtil.getFieldValue(obj, obj.getClass(), StringDecoder.iIll(new byte[]{}, new byte[]{}));
		obj = ReflectUtil.getFieldValue(obj, obj.getClass().getSuperclass(), StringDecoder.iIll(new byte[]{}, new byte[]{}));
		JSONObject resp = (JSONObject) ReflectUtil.getFieldValue(obj, obj.getClass().getSuperclass(), StringDecoder.iIll(new byte[]{}, new byte[]{}));
		return resp;
	}

	@Override
	public Object getExtraInfo() throws Throwable {
		return getBannerExtraJson();
	}

	@Override
	public void showAd(Activity activity) {
		// The getParent check stops the same view from being added a second time, which Android
		// rejects for a view that already has a parent.
		if (bannerView != null && adState != null
				&& adState.getContainer() != null
				&& bannerView.getParent() == null) {
			adState.getContainer().addView(bannerView);
			// Ties cleanup to the container, so taking the view out of it calls destroy.
			ViewRemoveHelper.attachRemoveListener(adState.getContainer(), bannerView, this::destroy);
		}
	}

	@Override
	public void destroy() {
		super.destroy();
		LogUtils2.logInfoLocal(null, StringDecoder.iIll(new byte[]{}, new byte[]{}));
		if (bannerView != null) {
			bannerView.destroy();
		}
	}

	@Override
	public void onReset() {
		// The banner view is built from an activity, so without one the load fails at once: state
		// is cleared, the failure is reported, and a toast naming the ad position appears only in
		// debug builds.
		if (getActivity() == null) {
			String errorMsg = StringDecoder.iIll(new byte[]{}, new byte[]{});
			LogUtils2.logInfoLocal(adId, errorMsg);
			clearState();
			onLoadFailed(errorMsg);
			if (AppBootstrap.getConfigProvider().isDebug()) {
				Toast.makeText(context, StringDecoder.iIll(new byte[]{}, new byte[]{}) + positionConfigItem.adPosName + " " + errorMsg, Toast.LENGTH_SHORT).show();
			}
			return;
		}
		UnifiedBannerADListener listener = new UnifiedBannerADListener() {
			/**
			 * 横幅广告条被点击时回调
			 */
			@Override
			public void onADClicked() {
				if (getClickListenerForCheck(GdtBannerAd.this) != null) {
					getClickListener(GdtBannerAd.this).onAdClicked();
				}
			}

			/**
			 * 横幅广告条关闭时回调
			 */
			@Override
			public void onADClosed() {
				if (getCloseListenerForCheck(GdtBannerAd.this) != null) {
					getCloseListener(GdtBannerAd.this).onAdClosed();
				}
			}

			/**
			 * 横幅广告条曝光回调
			 */
			@Override
			public void onADExposure() {
				if (getExposureListenerForCheck(GdtBannerAd.this) != null) {
					getExposureListener(GdtBannerAd.this).onAdShown();
				}
			}

			/**
			 * 用户点击横幅广告条后离开当前
			 */
			@Override
			public void onADLeftApplication() {
			}

			/**
			 * 横幅广告条加载成功的回调
			 */
			@Override
			public void onADReceive() {
				// The price and custom data are recorded before onAdLoaded, so they are already
				// set when the listener reacts to the load.
				handleBidPrice(getBannerView(GdtBannerAd.this).getECPM(), getBannerView(GdtBannerAd.this).getECPMLevel());
				handleCustomData(getBannerView(GdtBannerAd.this).getExtraInfo());
				if (getLoadListenerForCheck(GdtBannerAd.this) != null) {
					getLoadListener(GdtBannerAd.this).onAdLoaded();
				}
			}

			@Override
			public void onNoAD(AdError adError) {
				LogUtils2.logInfoLocal(getPosId(GdtBannerAd.this), StringDecoder.iIll(new byte[]{}, new byte[]{}) + adError.getErrorCode());
				// Only the first onNoAD does anything. It sends the tracking request, clears
				// state, reports the error code joined with the error message, and then sets the
				// flag.
				if (!isHasFailed(GdtBannerAd.this)) {
					sendTrackingRequest("", 0, 3);
					callReset(GdtBannerAd.this);
					reportFailure(GdtBannerAd.this, adError.getErrorCode() + StringDecoder.iIll(new byte[]{}, new byte[]{}) + adError.getErrorMsg());
					setHasFailed(GdtBannerAd.this, true);
				}
			}
		};

		Activity activity = getActivity();
		// If positionId is empty, the three-argument constructor is used. Otherwise positionId
		// goes to the five-argument form, with null as the fourth argument.
		if (TextUtils.isEmpty(positionId)) {
			bannerView = new UnifiedBannerView(activity, adId, listener);
		} else {
			bannerView = new UnifiedBannerView(activity, adId, listener, null, positionId);
		}

		// 设置广告定时刷新
		bannerView.setRefresh(0);
		// The result arrives later through onADReceive or onNoAD, not as a return value.
		bannerView.loadAD();
	}
}
