/*
 * Loads remote media into views. Plain and animated images go through Glide, and Lottie animations
 * go through LottieAnimationView or LottieCompositionFactory, with the choice made by comparing
 * the lowercased URL suffix against three decoded constants. Several entry points funnel into two
 * workers: loadImageWithSize for Glide and loadAnimationFromUrlWithListeners for Lottie.
 * loadAnimationWithCallback picks between them by whether an internal URL is present. Public
 * loaders do nothing for an empty URL or null view, except loadAnimationFromJson,
 * preloadAnimationFile and the Glide branch of loadAnimationWithCallback, which do not check.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.ZipInputStream;

/**
 * 图片加载帮助类
 *
 */
public class ImageAnimationLoader {


	private static final String zipSuffix = StringDecoder.decode(new byte[]{},
			new byte[]{});

	private static final String jsonSuffix = StringDecoder.decode(new byte[]{},
			new byte[]{});

	private static final String animatedSuffix = StringDecoder.decode(new byte[]{},
			new byte[]{});


	public static void loadImage(Context context, ImageView imageView, String url, int defRes) {
		if (!TextUtils.isEmpty(url) && imageView != null) {
			// The suffix match is case-insensitive. Animated URLs cache only the source data on
			// disk and get no error or fallback drawable, while other URLs show defRes on failure
			// or on a null model.
			if (url.toLowerCase().endsWith(animatedSuffix)) {
				RequestOptions options = new RequestOptions()
						.diskCacheStrategy(DiskCacheStrategy.DATA);
				Glide.with(context)
						.load(url)
						.apply(options)
						.into(imageView);
			} else {
				RequestOptions options = new RequestOptions()
						.error(defRes)
						.fallback(defRes);
				Glide.with(context)
						.load(url)
						.apply(options)
						.into(imageView);
			}
		}
	}


	public static void loadImageSimple(Context context, ImageView view, String url) {
		loadImageWithSize(context, view, url, 0, 0);
	}

	public static void loadAnimationFromUrlWithListeners(LottieAnimationView view, String internalUrl,
			LottieOnCompositionLoadedListener onCompositionLoadedListener, LottieListener<Throwable> errorListener) {
		if (!TextUtils.isEmpty(internalUrl) && view != null) {
			view.setAnimationFromUrl(internalUrl);
			// Clears listeners left by earlier calls on the same view, so only this call's success
			// listener fires. The failure listener is replaced rather than accumulated, and a null
			// one leaves any previous failure listener in place.
			view.removeAllLottieOnCompositionLoadedListener();
			if (errorListener != null) {
				view.setFailureListener(errorListener);
			}
			if (onCompositionLoadedListener != null) {
				view.addLottieOnCompositionLoadedListener(onCompositionLoadedListener);
			}
			view.setRepeatCount(ValueAnimator.INFINITE);
			view.playAnimation();
		}
	}

	public static void loadImageWithSize(Context context, ImageView imageView, String url, int width, int height) {
		if (!TextUtils.isEmpty(url) && imageView != null) {
			if (url.toLowerCase().endsWith(animatedSuffix)) {
				RequestOptions options = new RequestOptions()
						.diskCacheStrategy(DiskCacheStrategy.DATA);
				// The size is overridden only when both dimensions are positive; loadImageSimple
				// passes 0, 0, so its images load at the target view's size.
				if (width > 0 && height > 0) {
					options = (RequestOptions) options.override(width, height);
				}
				Glide.with(context)
						.load(url)
						.apply(options)
						.into(imageView);
			} else {
				RequestOptions options = new RequestOptions();
				if (width > 0 && height > 0) {
					options = (RequestOptions) options.override(width, height);
				}
				Glide.with(context)
						.load(url)
						.apply(options)
						.into(imageView);
			}
		}
	}

	public static void loadAnimationWithCallback(LottieAnimationView view, String internalUrl, String externalUrl, AnimationLoadListener loadListener) {
		// A non-empty internal URL is played as a Lottie animation; otherwise externalUrl is
		// loaded by Glide as a drawable into the same view at IMMEDIATE priority.
		if (!TextUtils.isEmpty(internalUrl)) {
			loadAnimationFromUrlWithListeners(view, internalUrl, lottieComposition -> {
				if (loadListener != null) {
					loadListener.success();
				}
			}, throwable -> {
				if (loadListener != null) {
					loadListener.error();
				}
			});


		} else {
			Glide.with(view.getContext())
					.load(externalUrl)
					.priority(Priority.IMMEDIATE)
					.listener(new RequestListener<Drawable>() {
						@Override
						public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
								DataSource dataSource, boolean isFirstResource) {
							if (loadListener != null) {
								loadListener.success();
							}
							// Returning false lets Glide go on to set the drawable, or the error
							// placeholder, on the view after the listener is notified.
							return false;
						}

						@Override
						public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
								boolean isFirstResource) {
							if (loadListener != null) {
								loadListener.error();
							}
							return false;
						}
					})
					.into(view);
		}
	}


	/**
	 * Fetches the URL on a background thread and branches on the response content type. A zip body
	 * is parsed into a composition whose listener plays it and then closes both streams and the
	 * connection, while the other matching type hands the URL back to the view to load itself.
	 * Non-200 responses, a present error stream or an unmatched type leave the view untouched.
	 */
	private static void downloadAnimation(LottieAnimationView view, String url) {
		BackgroundExecutor.runInBackground(new Runnable() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setRequestMethod(StringDecoder.decode(new byte[]{},
							new byte[]{}));

					connection.connect();
					if (connection.getErrorStream() == null && connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
						String contentType = connection.getContentType();
						if (contentType.contains(StringDecoder.decode(new byte[]{},
								new byte[]{}))) {
							InputStream is = connection.getInputStream();
							ZipInputStream zipIs = new ZipInputStream(is);
							LottieCompositionFactory.fromZipStream(zipIs, null).addListener(new LottieListener<LottieComposition>() {
								@Override
								public void onResult(LottieComposition result) {
									view.setComposition(result);
									view.setRepeatCount(ValueAnimator.INFINITE);
									view.playAnimation();
									try {
										zipIs.close();
										is.close();
										connection.disconnect();
									} catch (IOException e) {
										e.printStackTrace();
									}
								}
							});
						} else if (contentType.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
							view.setAnimationFromUrl(url);
							view.setRepeatCount(ValueAnimator.INFINITE);
							view.playAnimation();
							connection.disconnect();
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 预加载媒体：json 动画交给 Lottie，其余交给 Glide
	 */
	public static void preloadMedia(Context context, LottieAnimationView lav, final String url) {
		if (!TextUtils.isEmpty(url) && lav != null) {
			// JSON animations are fetched into Lottie's composition cache without touching lav;
			// everything else is preloaded into Glide's cache.
			if (url.toLowerCase().endsWith(jsonSuffix)) {
				LottieCompositionFactory.fromUrl(AppHelper.getApplication(), url);
			} else {
				Glide.with(context).load(url).preload();
			}
		}
	}


	public static void loadAnimationWithFallback(LottieAnimationView view, String internalUrl, String externalUrl) {
		loadAnimationWithCallback(view, internalUrl, externalUrl, null);
	}

	/**
	 * 加载动画并循环播放
	 */
	public static void loadAnimationFromUrl(LottieAnimationView view, final String url) {
		loadAnimationFromUrlWithListeners(view, url, null, null);
	}


	public static void loadAnimationFromJson(LottieAnimationView view, final String url) {
		try {
			// fromUrlSync blocks the calling thread until the download and parse finish; any
			// exception thrown by the fetch or by setComposition is printed and leaves the view
			// unchanged.
			view.setComposition(LottieCompositionFactory.fromUrlSync(AppHelper.getApplication(), url).getValue());
			view.playAnimation();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void preloadAnimationFile(String url) {
		// Starts an asynchronous fetch whose result is not kept here; it only warms Lottie's cache
		// for later loads of the same URL.
		LottieCompositionFactory.fromUrl(AppHelper.getApplication(), url);
	}

	/**
	 * 按后缀加载：json、zip 作为动画播放，其余作为图片加载
	 */
	public static void loadMedia(Context context, LottieAnimationView lav, final String url) {
		if (!TextUtils.isEmpty(url) && lav != null) {
			String lowerCaseUrl = url.toLowerCase();
			// JSON and zip URLs are handled identically by Lottie; any other suffix is loaded as
			// an image at the view's own size.
			if (lowerCaseUrl.endsWith(jsonSuffix)) {
				lav.setAnimationFromUrl(url);
				lav.playAnimation();
			} else if (lowerCaseUrl.endsWith(zipSuffix)) {
				lav.setAnimationFromUrl(url);
				lav.playAnimation();
			} else {
				loadImageSimple(context, lav, url);
			}
		}

	}
}
