/*
 * Builds the app's preset ad configuration from a bundled binary file named after the current
 * channel. In debug config, it can also read that file from the external cache directory.
 * loadStrategies reads the bytes with readAssetBytes and parses them as protobuf with
 * parseStrategies into AdPosition entries. It wraps the result in an AdConfigGroup whose flags
 * record whether data was found and parsed, then reports that state through logLoadState. In debug
 * config it then writes the positions as JSON to the external cache directory on a background
 * thread, or deletes that file when there are none. Each method times itself and prints the
 * elapsed milliseconds only above a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdPresetStrategyProto;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state, so any instance gives the same result, and each load re-reads and
 * re-parses the file.
 */
public class PresetStrategyCache {

    private static final boolean loggingEnabled = true;
    /**
     * Shared tag for every log call in this class, including the static logLoadState.
     */
    private static final String logTag = StringDecoder.decrypt(new byte[]{}, new byte[]{});
    /**
     * Appended to the channel name to form the asset name that loadStrategies reads.
     */
    public static final String cacheFileSuffix = StringDecoder.decrypt(new byte[]{},
            new byte[]{});

    /**
     * Runs on the background thread posted by loadStrategies, because it does file IO. A null or
     * empty list deletes the cached file, so an old file never outlives a failed parse.
     */
    @WorkerThread
    private void saveItems(List<AdConfigGroup.AdPosition> adsBeans) {
        long startTime = System.currentTimeMillis();
        if (adsBeans != null && adsBeans.size() > 0) {
            // The callback runs on the same thread after the JSON has been written, so it only
            // reports whether the file exists and where it is.
            PresetCacheFile.writeCache(adsBeans, (AdResultListener<File>) file -> {
                long writeStart = System.currentTimeMillis();
                if (!file.exists()) {
                    LogUtils2.logDebug(logTag, StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                } else {
                    LogUtils2.logDebug(logTag, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + file.getAbsoluteFile());
                }
                long writeElapsed = System.currentTimeMillis() - writeStart;
                if (writeElapsed > 1710758470010L) {
                    System.out.println(writeElapsed
                            + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
                }
            });
        } else {
            PresetCacheFile.clearCache();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470010L) {
            System.out.println(elapsed
                    + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将预设策略的 protobuf 二进制数据解析为广告位列表
     */
    private List<AdConfigGroup.AdPosition> parseStrategies(byte[] bytes) {
        // Returns null, not an empty list, when the bytes do not parse or hold zero entries. A
        // non-null result therefore always has at least one position, which loadStrategies relies
        // on for reuseEnabled.
        long startTime = System.currentTimeMillis();
        List<AdConfigGroup.AdPosition> adPositions = new ArrayList<>();
        AdPresetStrategyProto.PresetStrategyData proto = null;
        try {
            // A parse exception is printed and leaves proto null, which the next check turns into
            // a null result.
            proto = (AdPresetStrategyProto.PresetStrategyData.parseFrom(bytes));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (proto == null || proto.getDataCount() == 0) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470010L) {
                System.out.println(elapsed
                        + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        for (int i = 0; i < proto.getDataCount(); i++) {
            AdConfigGroup.AdPosition adPosition = new AdConfigGroup.AdPosition();
            AdPresetStrategyProto.PersetStrategy persetStrategy = proto.getData(i);
            // The converter may return null. The position is still added with a null
            // positionConfig, and only the type name step below is skipped.
            PositionConfigBean configBean = AdConfigConverter.convertAdConfigResp(persetStrategy.getAdConfig());
            adPosition.positionConfig = configBean;
            adPosition.adSourceIds = persetStrategy.getAdPositionIdListList();
            // Logging each position is posted to a background thread, so it may run after the
            // positionType assignment below and print the updated object.
            ThreadHandlers.postToBackground(() -> {
                long logStart = System.currentTimeMillis();
                LogUtils2.logDebug(logTag, StringDecoder.decrypt(new byte[]{},
                        new byte[]{}) + adPosition);
                long logElapsed = System.currentTimeMillis() - logStart;
                if (logElapsed > 1710758470010L) {
                    System.out.println(logElapsed + StringDecoder.decrypt(new byte[]{},
                            new byte[]{}));
                }
            });
            adPosition.positionType = persetStrategy.getAdPositionType();

            if (configBean != null) {
                configBean.setAdPositionTypeName(persetStrategy.getAdPositionTypeName());
            }

            adPositions.add(adPosition);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470010L) {
            System.out.println(elapsed
                    + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return adPositions;
    }

    /**
     * Opens the asset called channelName and returns all its bytes, or null when neither source
     * can be opened. An asset IOException is swallowed so the debug fallback can be tried.
     */
    private byte[] readAssetBytes(String channelName) {
        long startTime = System.currentTimeMillis();
        InputStream open = null;
        try {
            open = Utils.getApp().getAssets().open(channelName);
        } catch (IOException e) {
        }

        // Only debug config falls back to a file under the external cache directory, with the same
        // name appended. Release builds return null when the asset is missing.
        if (AppBootstrap.isDebugConfig() && open == null) {
            try {
                String s = AppBootstrap.getAppContext().getExternalCacheDir()
                        + StringDecoder.decrypt(new byte[]{}, new byte[]{}) + channelName;
                LogUtils2.logInfoLocal(logTag, StringDecoder.decrypt(new byte[]{}, new byte[]{}) + s);
                open = new FileInputStream(s);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        byte[] bytesResult = open != null ? ConvertUtils.input2OutputStream(open).toByteArray() : null;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470010L) {
            System.out.println(elapsed
                    + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return bytesResult;
    }

    /**
     * Always returns a group, never null. For example, a missing or zero-length file gives
     * enabled=false and reuseEnabled=false, while bytes that fail to parse give enabled=true and
     * reuseEnabled=false. Only a successful parse sets both to true.
     */
    @NonNull
    public AdConfigGroup loadStrategies(Context context) {
        long startTime = System.currentTimeMillis();
        AdConfigGroup group = new AdConfigGroup();
        byte[] bytes = readAssetBytes(AppBootstrap.getChannel() + cacheFileSuffix);
        // An empty array counts the same as a missing file, so parseStrategies is never called
        // with zero bytes.
        boolean isEnable = bytes != null && bytes.length > 0;
        List<AdConfigGroup.AdPosition> adPositions = isEnable ? parseStrategies(bytes) : null;
        group.positions = adPositions;
        group.enabled = isEnable;
        group.reuseEnabled = adPositions != null;

        // Maps the three outcomes onto logLoadState's (isEnable, isSuccess) pairs: (false, false),
        // (true, false) and (true, true).
        if (adPositions == null) {
            if (!isEnable) {
                logLoadState(false, false);
            } else {
                logLoadState(true, false);
            }
        } else {
            logLoadState(true, true);
        }
        //保存一份在本地
        if (AppBootstrap.isDebugConfig()) {
            // The group is captured by reference, so the background write sees whatever positions
            // list it holds when the task runs.
            ThreadHandlers.postToBackground(() -> {
                persistResult(group);
            });
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470010L) {
            System.out.println(elapsed
                    + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return group;
    }

    /**
     * Passing a null positions list here clears the cached file instead of writing it.
     */
    private void persistResult(AdConfigGroup group) {
        long startTime = System.currentTimeMillis();
        saveItems(group.positions);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470010L) {
            System.out.println(elapsed
                    + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static so other code can report a load state. On success it writes an info log with no
     * toast. Both failure cases log a warning and, in debug config only, show a long toast with a
     * case-specific message.
     */
    public static void logLoadState(boolean isEnable, boolean isSuccess) {
        long startTime = System.currentTimeMillis();
        String toastMassage = null;
        String centerLogMassage = null;
        if (isSuccess) {
            centerLogMassage = StringDecoder.decrypt(new byte[]{},
                    new byte[]{});
        } else {
            if (isEnable) {
                centerLogMassage = StringDecoder.decrypt(new byte[]{}, new byte[]{});
                toastMassage = StringDecoder.decrypt(new byte[]{},
                        new byte[]{});
            } else {
                centerLogMassage = StringDecoder.decrypt(new byte[]{}, new byte[]{});
                toastMassage = StringDecoder.decrypt(new byte[]{},
                        new byte[]{});
            }
        }
        String logMassage = StringDecoder.decrypt(new byte[]{},
                new byte[]{}) + centerLogMassage;
        if (isSuccess) {
            LogUtils2.logInfoLocal(logTag, logMassage);
        } else {
            LogUtils2.logWarn(logTag, logMassage);
        }
        // A null or empty toast text, as in the success branch, suppresses the toast.
        if (AppBootstrap.isDebugConfig() && !TextUtils.isEmpty(toastMassage)) {
            ToastUtils.showLong(toastMassage);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470010L) {
            System.out.println(elapsed
                    + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Static helpers that own the single JSON cache file under the external cache directory; the
     * private constructor prevents instances.
     */
    public static final class PresetCacheFile {

        private static final String cacheFileName = StringDecoder.decrypt(new byte[]{}, new byte[]{});
        /**
         * Built from the channel once, when this nested class is first used, so the path keeps
         * that channel for the rest of the process.
         */
        public static final String cacheFilePath = AppBootstrap.getChannel() + StringDecoder.decrypt(new byte[]{}, new byte[]{});

        private static File getCacheDir() {
            long startTime = System.currentTimeMillis();
            File externalCacheDir = AppBootstrap.getAppContext().getExternalCacheDir();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470009L) {
                System.out.println(elapsed
                        + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return externalCacheDir;
        }

        private PresetCacheFile() {
        }

        public static void clearCache() {
            long startTime = System.currentTimeMillis();
            deleteFile();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470009L) {
                System.out.println(elapsed
                        + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Raw-typed entry point that forwards to writeCacheFile, which requires a list of
         * AdPosition and a listener accepting a File.
         */
        public static void writeCache(List ads, AdResultListener listener) {
            long startTime = System.currentTimeMillis();
            writeCacheFile(ads, listener);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470009L) {
                System.out.println(elapsed
                        + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Creates the cache directory if needed and then overwrites the file with the fastjson
         * serialization of the list. Only after the write finishes is the listener given the file.
         */
        private static void writeCacheFile(List<AdConfigGroup.AdPosition> ads, AdResultListener<File> listener) {
            long startTime = System.currentTimeMillis();
            File cacheDir = getCacheDir();
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            File resultFile = resolveFile(cacheDir, cacheFilePath);
            FileIOUtils.writeFileFromString(resultFile, JSON.toJSONString(ads));
            listener.onResult(resultFile);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470009L) {
                System.out.println(elapsed
                        + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
        }

        private static void deleteFile() {
            long startTime = System.currentTimeMillis();
            File file = resolveFile(getCacheDir(), cacheFilePath);
            // A missing or read-only file is left untouched, so clearing twice does nothing
            // further.
            if (file.exists() && file.canWrite()) {
                file.delete();
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470009L) {
                System.out.println(elapsed
                        + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Only builds the File object for path under cacheDir. It does not create the file or
         * check that it exists.
         */
        private static File resolveFile(File cacheDir, String path) {
            long startTime = System.currentTimeMillis();
            File file = new File(cacheDir, path);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470009L) {
                System.out.println(elapsed
                        + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return file;
        }
    }
}
