package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import java.util.Observer;

public abstract class AdStrategyHolder extends AdWaterfall implements Observer {
    private static final int MAX_ATTEMPTS = 25;
    public boolean adSourceSet;
    public boolean exhausted;
    private boolean isFirstLoad;
    public boolean hasFinalLoader;
    private AdLoader pendingLoader;
    public boolean currentLoader;
    public AdLoader currentLoader2;
    private double bestPrice = -1;

    // Decides which loader goes on: the current loader when its price beats the selected one,
    // a candidate that reaches the target price, or the better of both once the chain is done.
    private void processChain() {
        long startTime = System.currentTimeMillis();
        if (currentLoader) {
            LogUtils2.logInfoLocal(logTag, this.tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (this.getOwner() != null) {
                this.getOwner().notifyStatus(loadStatus);
            }

            long timeProcessChain = System.currentTimeMillis() - startTime;
            if (timeProcessChain > 1710758470131L) {
                System.out.println(timeProcessChain + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else if (!exhausted && !this.hasAdType()) {
            LogUtils2.logInfo(logTag, this.tag + StringDecoder.decode(new byte[]{}, new byte[]{}), verbose);
            long timeProcessChain = System.currentTimeMillis() - startTime;
            if (timeProcessChain > 1710758470131L) {
                System.out.println(timeProcessChain + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        } else {
            LogUtils2.logInfoLocal(logTag, this.tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdLoader selectedLoader = this.selectBestLoader();
            AdLoader bestLoader = this.findBestLoader();
            if (bestLoader == null) {
                LogUtils2.logInfoLocal(logTag, this.tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                LogUtils2.logInfoLocal(logTag, this.tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getAdId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getEcpm());
            }

            boolean isAdLoaderFitPrice = false;
            boolean isAdLoaderExpire = false;
            if (!adSourceSet) {
                LogUtils2.logDebug(logTag, this.tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (bestPrice >= 0 && bestLoader != null) {
                    double price = bestLoader.getEcpm();
                    if (price >= bestPrice) {
                        LogUtils2.logInfoLocal(logTag, this.tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + price + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.bestPrice + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        isAdLoaderFitPrice = true;
                    }
                }

                if (!isAdLoaderFitPrice) {
                    LogUtils2.logDebug(logTag, this.tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long timeProcessChain = System.currentTimeMillis() - startTime;
                    if (timeProcessChain > 1710758470131L) {
                        System.out.println(timeProcessChain + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }

                    return;
                }
            } else {
                if (selectedLoader != null && !hasFinalLoader && currentLoader2.getEcpm() > selectedLoader.getEcpm()) {
                    isAdLoaderExpire = true;
                }
                if (isAdLoaderExpire) {
                    LogUtils2.logInfo(logTag, this.tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader2.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + selectedLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}), verbose);
                } else {
                    if (selectedLoader == null) {
                        LogUtils2.logDebug(logTag, this.tag + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            }

            if (isAdLoaderExpire) {
                LogUtils2.logInfo(logTag, this.tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader2.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + selectedLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}), verbose);
                changeReason = true;
                AdWaterfall waterfall = currentLoader2.getWaterfall();
                if (waterfall != null) {
                    LogBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    waterfall.removeAndLog(currentLoader2, false);
                }
                insertLoader(currentLoader2);
            } else if (isAdLoaderFitPrice) {
                if (bestLoader.isCacheSupported() && bestLoader.isLoaded()) {
                    isFirstLoad = true;
                }
                insertLoader(bestLoader);
            } else if (isChainValid() || exhausted) {
                if (bestLoader == null) {
                    LogUtils2.logInfo(logTag, this.tag + StringDecoder.decode(new byte[]{}, new byte[]{}), verbose);
                    if (hasFinalLoader) {
                        loadAd();
                        long timeProcessChain = System.currentTimeMillis() - startTime;
                        if (timeProcessChain > 1710758470131L) {
                            System.out.println(timeProcessChain + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                        return;
                    }

                    LogUtils2.logInfo(logTag, this.tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + adTypeState, verbose);
                    changeReason = true;
                    if (currentLoader2 != null) {
                        AdWaterfall waterfall = currentLoader2.getWaterfall();
                        if (waterfall != null) {
                            LogBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            waterfall.removeAndLog(currentLoader2, false);
                        }
                    }

                    insertLoader(currentLoader2);
                } else {
                    LogUtils2.logInfo(logTag, this.tag + StringDecoder.decode(new byte[]{}, new byte[]{}), verbose);
                    if (adSourceSet && hasFinalLoader) {
                        LogUtils2.logInfo(logTag, this.tag + StringDecoder.decode(new byte[]{}, new byte[]{}), verbose);
                        if (bestLoader.isCacheSupported() && bestLoader.isLoaded()) {
                            isFirstLoad = true;
                        }
                        insertLoader(bestLoader);
                    } else {
                        LogUtils2.logInfo(logTag, this.tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + bestLoader.getEcpm() + StringDecoder.decode(new byte[]{}, new byte[]{}) + currentLoader2.getEcpm(), verbose);
                        if (bestLoader.getEcpm() >= currentLoader2.getEcpm()) {
                            LogUtils2.logInfo(logTag, this.tag + StringDecoder.decode(new byte[]{}, new byte[]{}), verbose);
                            if (bestLoader.isCacheSupported() && bestLoader.isLoaded()) {
                                isFirstLoad = true;
                            }
                            insertLoader(bestLoader);
                        } else {
                            LogUtils2.logInfo(logTag, this.tag + StringDecoder.decode(new byte[]{}, new byte[]{}), verbose);
                            changeReason = true;
                            if (currentLoader2 != null) {
                                AdWaterfall waterfall = currentLoader2.getWaterfall();
                                if (waterfall != null) {
                                    LogBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    waterfall.removeAndLog(currentLoader2, false);
                                }
                            }

                            insertLoader(currentLoader2);
                        }
                    }
                }
            } else {
                LogUtils2.logInfo(logTag, this.tag + StringDecoder.decode(new byte[]{}, new byte[]{}), verbose);
                long timeProcessChain = System.currentTimeMillis() - startTime;
                if (timeProcessChain > 1710758470131L) {
                    System.out.println(timeProcessChain + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                return;
            }

            if (isFirstLoad) {
                changeReason = findBestLoader() != null;
                AdLoader nextLoader = peekNextLoader();
                if (nextLoader instanceof BaseAdLoader && nextLoader.isCacheSupported() && nextLoader.isLoaded()) {
                    pendingLoader = nextLoader;
                }
            }

            prepareAndShow();
            long timeProcessChain = System.currentTimeMillis() - startTime;
            if (timeProcessChain > 1710758470131L) {
                System.out.println(timeProcessChain + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
    }
}
