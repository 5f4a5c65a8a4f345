package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;

public abstract class AdStrategyHolder extends AdWaterfall implements Observer {
	private static final int MAX_ATTEMPTS = 25;

	public boolean adSourceSet;
	public boolean exhausted;
	public boolean hasFinalLoader;
	private boolean finished2 = false;

	public AdLoadController2 adCallback;
	public AdWaterfall adSlot;

	private final Map<AdLoader, Boolean> loadedLoaders = new HashMap();
	public AdLoader currentLoader2;

	private AdLoader findBestLoader(AdLoader loader) {
		long startTime = System.currentTimeMillis();
		AdLoader head = this.head;
		AdLoader bestLoader = null;
		
		if (head == null) {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1710758470130L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return null;
		}
		
		AdLoader current = head;
		while (current != null) {
			if (current == loader) {
				current = current.getNext();
				continue;
			}
			
			// A cached bidding loader with a price is taken at once
			if (current.isBiddingMode() && current.isCached()) {
				if (bestLoader == null && current.ecpm != null) {
					bestLoader = current;
					break;
				}
				
				if (current.ecpm != null && 
					current.ecpm > bestLoader.ecpm) {
					bestLoader = current;
					break;
				}
			}
			
			// Otherwise keep the successfully loaded one with the highest price
			if (current.finished && current.succeeded) {
				if (bestLoader == null && current.ecpm != null) {
					bestLoader = current;
				}
				
				if (current.ecpm != null && 
					current.ecpm > bestLoader.ecpm) {
					bestLoader = current;
				}
			}
			
			current = current.getNext();
		}
		
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1710758470130L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return bestLoader;
	}

	public static Map getLoaderStatusMap(AdStrategyHolder strategy) {
		long startTime = System.currentTimeMillis();
		Map statusMap = strategy.loadedLoaders;
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1710758470131L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return statusMap;
	}

	private boolean canLoadNext2() {
		long startTime = System.currentTimeMillis();
		
		AdLoader current = this.head;
		int attemptCount = MAX_ATTEMPTS;
		
		// 遍历 Loader 链表
		while (current != null && attemptCount > 0) {
			if (current.finished) {
				if (current.succeeded) {
					long elapsed = System.currentTimeMillis() - startTime;
					if (elapsed > 1710758470130L) {
						System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
					return false;
				}
				attemptCount--;
				current = current.getNext();
			} else {
				long elapsed = System.currentTimeMillis() - startTime;
				if (elapsed > 1710758470130L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
				return false;
			}
		}
		
		// 尝试次数耗尽时输出调试日志
		if (attemptCount == 0 && LogUtils2.isEnabled()) {
			LogUtils2.logDebugException(
				this.logTag,
				this.tag + StringDecoder.decode(new byte[]{}, new byte[]{}), 
				new Throwable()
			);
		}
		
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1710758470130L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return true;
	}

	private void selectAndShowBestAd() {
		long startTime = System.currentTimeMillis();
		
		// 检查是否已处理完成
		if (this.finished2) {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1710758470130L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}
		
		LogUtils2.logInfoLocal(
			this.logTag,
			this.tag + StringDecoder.decode(new byte[]{}, new byte[]{})
		);
		
		// 检查是否有可用的 Loader
		if (this.head == null) {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1710758470130L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}
		
		AdLoader peekResult = peekNextLoader();
		if (peekResult == null) {
			long elapsed = System.currentTimeMillis() - startTime;
			if (elapsed > 1710758470130L) {
				System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
			return;
		}
		
		// 通知其余竞价 Loader
		AdLoader current = this.head;
		while (current != null) {
            if (current != peekResult && current.isBiddingMode())
            {
                if (current.isCached())
                {
                    current.onBidLoss(peekResult);
                }
                else if (current.finished && current.succeeded)
                {
                    current.onBidLoss(peekResult);
                }
            }
			
			current = current.getNext();
		}
		
		setLocked(false);
		
		insertLoader(peekResult);
		
		// 记录日志
		LogUtils2.logInfoLocal(
			this.logTag,
			this.tag + StringDecoder.decode(new byte[]{}, new byte[]{})
		);
		
		// 标记处理完成
		this.finished2 = true;
		
		// 记录执行时间
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1710758470130L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	private void refreshIfNeeded() {
		long startTime = System.currentTimeMillis();
		LogUtils2.logDebug(
			this.logTag,
			this.tag + StringDecoder.decode(new byte[]{}, new byte[]{})
		);
		
		boolean exhaustedOrCompleted = this.exhausted || this.isChainValid();
		
		boolean noCommonModule = this.adSlot == null;
		
		// adSource 已设置但 adCallback 为空
		boolean adSourceValueWithoutCallback = this.adSourceSet && this.adCallback == null;
		
		boolean adCallbackValidOrExpired = (this.adCallback != null) && 
			(this.adCallback.hasAdType() || this.adCallback.detached);
		
		boolean shouldRefresh = noCommonModule || adSourceValueWithoutCallback || adCallbackValidOrExpired;
		
		LogUtils2.logDebug(
			this.logTag,
			this.tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + exhaustedOrCompleted
			+ StringDecoder.decode(new byte[]{}, new byte[]{}) + shouldRefresh
		);
		
		if (exhaustedOrCompleted && shouldRefresh) {
			this.getOwner().requestRefresh(this.positionId);
			LogUtils2.logDebug(
				this.logTag,
				this.tag + StringDecoder.decode(new byte[]{}, new byte[]{})
			);
		}
		
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1710758470130L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	private void reportLoadedAd() {
		long startTime = System.currentTimeMillis();
		
		// 获取广告配置并记录信息化日志
		if (this.adConfig != null) {
			// 寻找一个有效的 Loader
			AdLoader bestLoader = getLoadedLoader();
			if (bestLoader != null) {
				this.adConfig.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})
					+ bestLoader.getSourceName());
				this.adConfig.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})
					+ bestLoader.describe());
				this.adConfig.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})
					+ bestLoader.describe());
				this.adConfig.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})
					+ this.adConfig.getSummary());
				this.adConfig.appendLog(StringDecoder.decode(new byte[]{}, new byte[]{})
					+ bestLoader.describe());
			}
		}
		
		// 检查监听器，记录日志并调用回调
		if (this.listener != null) {
			AdLoader bestLoader = getLoadedLoader();
			String adInfoTag = "";
			if (bestLoader != null) {
				adInfoTag = bestLoader.describe();
			}
			
			String info = StringDecoder.decode(new byte[]{}, new byte[]{}) + adInfoTag
				+ StringDecoder.decode(new byte[]{}, new byte[]{});
			LogUtils2.logInfo(
				this.logTag,
				this.tag + info,
				this.verbose
			);
			
			this.listener.onAdLoaded();
		}
		
		// 记录执行时间
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1710758470130L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	private void setAdSource(AdLoadController2 adLoadController) {
		long startTime = System.currentTimeMillis();
		
		// 标记 adSource 已设置
		this.adCallback = adLoadController;
		this.adSourceSet = true;
		
		if (adLoadController == null) {
			this.hasFinalLoader = true;
		} else {
			this.currentLoader2 = adLoadController.getLoadedLoader();
			this.hasFinalLoader = this.currentLoader2 == null;
		}
		
		// 检查广告是否可用或已结束，记录日志
		if (!this.hasAdType() && !this.exhausted) {
			LogUtils2.logInfo(
				this.logTag,
				this.tag + StringDecoder.decode(new byte[]{}, new byte[]{}),
				this.verbose
			);
		} else {
			// 调度广告加载或刷新
			if (this.loadPending) {
				this.scheduleLoad();
			} else {
				this.scheduleCheck();
			}
		}
		
		// 记录执行时间
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1710758470130L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	public boolean hasAvailableLoader() {
		long startTime = System.currentTimeMillis();
		boolean hasLoader = this.selectBestLoader() != null;
		long elapsed = System.currentTimeMillis() - startTime;
		if (elapsed > 1710758470130L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return hasLoader;
	}
}
