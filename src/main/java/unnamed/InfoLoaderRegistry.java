/*
 * Loads content lists for a channel through ContentSdk and caches, per channel id, the InfoLoader
 * from each successful load. load sends every request with the same timeout and page size, and its
 * listener posts the result to the main thread. On success it caches the loader and gives the list
 * to the callback; on failure it gives the callback null. getLoader reads that cache, and all
 * callers share one registry through getInstance.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talratra.guang.content.base.info.InfoListener;
import com.talratra.guang.content.base.info.InfoLoader;
import com.talratra.guang.content.base.info.InfoParams;
import com.talratra.guang.content.core.ContentSdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

public class InfoLoaderRegistry {

	/**
	 * The nested class creates the shared registry only when Holder is first used.
	 */
	public static class Holder {
		private static final InfoLoaderRegistry instance = new InfoLoaderRegistry();

		private Holder() {}

		public static InfoLoaderRegistry getInstance() {
			return instance;
		}
	}


	/**
	 * Holds the latest loader per channel id, and a later success for the same channel replaces
	 * it.
	 */
	private final Map<String, InfoLoader> loaders = new HashMap<>();


	public static InfoLoaderRegistry getInstance() {
		return Holder.getInstance();
	}

	public void load(@Nullable Context context, InfoRequest request, @Nullable final Callback2<? super List<String>, Unit> callback) {

		InfoParams.Builder builder = InfoParams.newBuilder(request.channelId);
		builder.baiduSubChannelId(request.subChannelId);
		builder.requestTimeout(5000);
		builder.pageSize(20);
		InfoParams infoParams = builder.listener(new InfoListener() {
			@Override
			public void onLoaded(@NonNull InfoLoader infoLoader, @androidx.annotation.Nullable List<String> list) {
				// The cache write and the callback both run inside this main-thread post, in that
				// order.
				ThreadHandlers.postToMainThread(() -> {
					loaders.put(request.channelId, infoLoader);
					if (callback != null) {
						callback.invoke(list);
					}
				});
			}

			@Override
			public void onLoadFailed(String errMsg) {
				ThreadHandlers.postToMainThread(() -> {
					// A failure leaves any loader already cached for this channel in place.
					if (callback != null) {
						callback.invoke(null);
					}
				});
			}
		}).build();
		ContentSdk.api().load(context, infoParams);
	}

	/**
	 * Returns null for a channel that has no successful load yet, including one whose success is
	 * still waiting to be posted.
	 */
	public InfoLoader getLoader(String channelId) {
		if (loaders.containsKey(channelId)) {
			return loaders.get(channelId);
		}
		return null;
	}

}
