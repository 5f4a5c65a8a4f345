/*
 * Decides whether an eCPM string is high enough, using the cached ad configuration. It first finds
 * the video range holding the configured reward-video finish count and passes when the eCPM
 * reaches that range's price; failing that, it averages the most recent stored eCPMs, scales the
 * average by the exposure stat's percentage and a fixed factor, and passes when the eCPM reaches
 * that. A missing config, too little history or a number that does not parse leads to false.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.List;

/**
 * 价格阈值判断类
 */
public class PriceThresholdChecker {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static boolean meetsThreshold(List<AdVideoInfo> videoList, ExposureStat exposureStat, String ecpm) {
        if (Flags.isDebugMode) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            if (videoList != null) {
                videoList.toString();
            }
            if (exposureStat != null) {
                exposureStat.toString();
            }
        }

        // 获取广告配置
        AdStats config = ConfigCache.loadConfig();
        // A null config skips both checks and returns false.
        if (config != null) {
            String configInfo = StringDecoder.decode(new byte[]{}, new byte[]{}) + config.toString();

            AdVideoInfo matchedVideo = null;

            // 查找完成次数所在的视频区间
            if (videoList != null) {
                // Ranges are inclusive at both ends and the first match in list order wins: with
                // count 5 and ranges 0-3, 4-10, 5-8, the second is chosen.
                long videoCount = config.rewardVideoFinishCount;
                for (AdVideoInfo adVideoInfo : videoList) {
                    if (adVideoInfo.startVideoTimes <= videoCount && videoCount <= adVideoInfo.endVideoTimes) {
                        matchedVideo = adVideoInfo;
                        break;
                    }
                }
            }

            if (matchedVideo != null) {
                if (Flags.isDebugMode) {
                    String videoInfo = StringDecoder.decode(new byte[]{}, new byte[]{}) + matchedVideo.toString();
                }
                try {
                    // 如果满足视频策略，直接比较价格
                    if (new BigDecimal(ecpm).compareTo(new BigDecimal(matchedVideo.ecpm)) >= 0) {
                        if (Flags.isDebugMode) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                        }
                        return true;
                    }
                } catch (Exception e) {
                }
            }

            if (Flags.isDebugMode) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            if (exposureStat != null) {
                // 检查历史数据是否充足
                String lastEcpms = config.lastRewardVideoEcpms;
                if (lastEcpms != null) {
                    List<String> ecpmList = Arrays.asList(lastEcpms.split(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    int times = exposureStat.recentTimes;

                    if (Flags.isDebugMode) {
                        String sizeInfo = StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmList.size();
                    }

                    if (ecpmList.size() >= times) {
                        if (Flags.isDebugMode) {
                            StringDecoder.decode(new byte[]{}, new byte[]{});
                        }

                        if (ecpmList.size() > times) {
                            // Only the newest recentTimes entries are kept, taken from the end:
                            // five stored values with recentTimes 3 keep the last three.
                            ecpmList = ecpmList.subList(ecpmList.size() - times, ecpmList.size());
                        }
                        try {
                            // The average is divided at the sum's scale with HALF_UP, so entries 3
                            // and 4 give 4, not 3.5, while 1.20, 1.35 and 1.50 give 1.35; with
                            // recentTimes 0 the list is empty and the division by zero is caught,
                            // giving false.
                            BigDecimal sum = new BigDecimal(0);
                            for (String ecpms : ecpmList) {
                                sum = sum.add(new BigDecimal(ecpms));
                            }

                            // 最近价格的平均值乘以超出比例
                            BigDecimal distance = sum.divide(new BigDecimal(ecpmList.size()), RoundingMode.HALF_UP)
                                    .multiply(new BigDecimal(exposureStat.beyondPercent).multiply(new BigDecimal(StringDecoder.decode(new byte[]{}, new byte[]{}))));

                            if (Flags.isDebugMode) {
                                String distanceInfo = StringDecoder.decode(new byte[]{}, new byte[]{}) + distance.toString();
                            }

                            int concluson = new BigDecimal(ecpm).compareTo(distance);
                            if (concluson >= 0) {
                                if (Flags.isDebugMode) {
                                    StringDecoder.decode(new byte[]{}, new byte[]{});
                                }
                                return true;
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
        
        if (Flags.isDebugMode) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        
        return false;
    }
}
