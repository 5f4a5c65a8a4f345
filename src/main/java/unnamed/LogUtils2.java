/*
 * Wraps android.util.Log in static helpers for verbose, debug, info, warn and error output, and
 * the output helpers are gated by one static enabled flag plus LogConfigFilter through isLoggable.
 * Each gated helper runs the tag through formatTag and drops a null message. For debug, verbose
 * and info it also splits long text into 4000-character pieces before the final call. Info and
 * error can also append a CRLF-terminated line through FileUtils2.writeFileAsync, and the block
 * helpers emit five separately gated lines. Every method also records a start time and, on each
 * exit, prints the elapsed time to standard output when it exceeds a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

/**
 * 日志工具类，提供分级日志功能，支持日志开关控制
 * 主要功能：
 * 1. 提供DEBUG/INFO/WARN/ERROR/VERBOSE等不同级别的日志打印
 * 2. 支持全局日志开关和按标签过滤
 * 3. 支持将INFO/ERROR日志写入文件
 * 4. 提供日志分段打印和长文本自动分割功能
 */
public class LogUtils2 {

    /**
     * 单段日志的最大长度
     */
    public static final int MAX_CHUNK_LENGTH = 4000;

    /**
     * 长日志分段输出时的循环次数上限
     */
    public static final int MAX_CHUNK_COUNT = 4;

    /**
     * 日志标签的前缀，已带此前缀的标签不再拼接
     */
    private static final String TAG_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 日志开关
     */
    private static boolean enabled = false;

    /**
     * 信息日志,一些必要的和重要的信息
     * 伪代码:
     * 1. 检查是否允许打印日志。
     * 2. 如果允许，格式化日志标签。
     * 3. 输出信息日志数据，若字符串过长则分片输出。
     * 4. 如果需要，将日志数据写入文件。
     *
     * @param tag      日志的标签，用于标识日志的来源
     * @param msg      日志的内容
     * @param writeLog 是否将日志写入文件
     */
    public static void logInfo(String tag, String msg, boolean writeLog) {
        // Order matters here: the gate is checked before formatTag or any message test, so with
        // logging off a null or huge message costs only the isLoggable call.
        long threadId = System.currentTimeMillis();
        // 日志开关
        if (isLoggable(tag)) {
            // 格式化日志标签
            tag = formatTag(tag);
            // 如果日志为空，则不输出
            if (msg == null) {
                // A null message returns here, so nothing is printed and nothing is written to the
                // file even when writeLog is true.
                long dur = System.currentTimeMillis() - threadId;
                if (dur > 1710758470707L) {
                    System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // 如果日志数据过长，则分片输出
            if (msg.length() > MAX_CHUNK_LENGTH) {
                // Worked example: a 9000-char message prints 4000, then 4000, and leaves 1000 for
                // the final Log.i. The counter runs from 0 to MAX_CHUNK_COUNT inclusive, so at
                // most five pieces are cut. A 25000-char message prints five 4000-char pieces and
                // passes the remaining 5000 in one call.
                int i = 0;
                // 循环输出日志数据
                while (msg.length() > MAX_CHUNK_LENGTH && i <= MAX_CHUNK_COUNT) {
                    String sub = msg.substring(0, MAX_CHUNK_LENGTH);
                    Log.i(tag, sub);
                    // 移除已输出的日志数据
                    msg = msg.substring(MAX_CHUNK_LENGTH);
                    i++;
                }
            }
            // 输出剩余日志数据
            Log.i(tag, msg);
            // 如果需要，将日志数据写入文件
            if (writeLog) {
                // msg has been shortened by the loop above, so for a message over 4000 chars only
                // the last unprinted part reaches the file line. The write itself is asynchronous.
                FileUtils2.writeFileAsync(((StorageConstants.StoragePaths) null).packageRoot, StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + "\r\n");
            }
        }
        long dur = System.currentTimeMillis() - threadId;
        if (dur > 1710758470707L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 错误日志,网络的一些错误信息、逻辑异常
     * 伪代码:
     * 1. 如果日志可打印，则格式化日志标签
     * 2. 如果日志消息为空，则不输出
     * 3. 打印错误日志到控制台
     * 4. 如果需要保存日志，则将日志写入文件
     *
     * @param tag           日志的标签，用于标识日志的来源
     * @param msg           日志的内容
     * @param saveToLocalDB 是否将日志写入文件
     */
    public static void logError(String tag, String msg, boolean saveToLocalDB) {
        // Unlike logInfo, the message goes to Log.e in one call with no chunking, whatever its
        // length.
        long threadId = System.currentTimeMillis();
        // 日志开关
        if (isLoggable(tag)) {
            // 格式化日志标签
            tag = formatTag(tag);
            // 如果日志为空，则不输出
            if (msg == null) {
                long dur = System.currentTimeMillis() - threadId;
                if (dur > 1710758470707L) {
                    System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // 输出日志
            Log.e(tag, msg);
            // 如果需要，将日志数据写入文件
            if (saveToLocalDB) {
                // Here msg is still the full text, since no chunk loop precedes this write.
                FileUtils2.writeFileAsync(((StorageConstants.StoragePaths) null).packageRoot, StringDecoder.decode(new byte[]{}, new byte[]{}) + tag + StringDecoder.decode(new byte[]{}, new byte[]{}) + msg + "\r\n");
            }
        }
        long dur = System.currentTimeMillis() - threadId;
        if (dur > 1710758470707L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 简单的在控制台中输出错误日志,不保存到本地
     *
     * @param tag 日志的标签，用于标识日志的来源
     * @param msg 日志的内容
     */
    public static void logErrorLocal(String tag, String msg) {
        long threadId = System.currentTimeMillis();
        // Gating and tag formatting happen inside logError, and passing false keeps the message
        // out of the file.
        logError(tag, msg, false);
        long dur = System.currentTimeMillis() - threadId;
        if (dur > 1710758470707L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 返回一个使用指定标签创建的CacheFileWriter实例
     *
     * @param tag 日志的标签，用于标识日志的来源
     * @return 返回一个CacheFileWriter实例
     */
    public static CacheFileWriter createTagLogger(@Nullable String tag) {
        long threadId = System.currentTimeMillis();
        // Built whether or not logging is enabled, and the possibly null tag is handed to the
        // writer as given.
        CacheFileWriter cacheFileWriter = new CacheFileWriter(tag);
        long dur = System.currentTimeMillis() - threadId;
        if (dur > 1710758470707L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cacheFileWriter;
    }

    /**
     * 以警告级别输出一个多行的日志块
     * 伪代码:
     *     1. 输出起始行
     *     2. 输出带内容的行
     *     3. 输出结束行
     *
     * @param tag 日志的标签，用于标识日志的来源
     * @param msg 日志的内容
     */
    public static void logBlock(String tag, String msg) {
        long threadId = System.currentTimeMillis();
        // Each of the five lines goes through logWarn on its own, so each is separately gated and
        // its tag formatted. A null msg does not suppress the third line, since concatenation
        // turns it into the text null.
        logWarn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        logWarn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        logWarn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
        logWarn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        logWarn(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long dur = System.currentTimeMillis() - threadId;
        if (dur > 1710758470707L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 记录异常信息到错误日志
     * 伪代码:
     *     1. 检查日志是否可记录
     *     2. 获取异常的消息
     *     3. 如果消息为空，则打印异常堆栈
     *     4. 如果消息不为空，则将其记录为错误日志
     *
     * @param tag       日志的标签，用于标识日志的来源
     * @param throwable 需要记录的异常
     */
    public static void logException(String tag, Throwable throwable) {
        // When logging is allowed the throwable is dereferenced for its message, so it must be
        // non-null. When logging is off it is never touched.
        long threadId = System.currentTimeMillis();
        // 检查日志是否可记录
        if (isLoggable(tag)) {
            // 获取异常的消息
            String errorMessage = throwable.getMessage();
            // 如果消息为空，则打印异常堆栈
            if (errorMessage == null) {
                // printStackTrace writes to standard error, not through Log, so the tag and
                // formatTag play no part in this branch.
                throwable.printStackTrace();
                // 如果消息不为空，则记录错误日志
            } else {
                // logErrorLocal repeats the isLoggable check and never writes the message to the
                // file.
                logErrorLocal(tag, errorMessage);
            }
        }
        long dur = System.currentTimeMillis() - threadId;
        if (dur > 1710758470707L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 检查日志是否可打印
     * 伪代码:
     *   1. 检查是否启用了日志功能
     *   2. 如果启用了日志功能，则返回日志配置过滤器结果的反值
     *   3. 如果未启用日志功能，则直接返回false
     *
     * @param tag 标签，用于标记日志的来源或分类
     * @return 如果日志可打印返回true，否则返回false
     */
    private static boolean isLoggable(String tag) {
        long threadId = System.currentTimeMillis();
        if (enabled) {
            // The filter result is negated: a tag is printable only when the flag is on and
            // shouldLog returns false. With the flag off the filter is never consulted.
            boolean log = !LogConfigFilter.getInstance().shouldLog(tag);
            long dur = System.currentTimeMillis() - threadId;
            if (dur > 1710758470707L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return log;
        }
        long dur = System.currentTimeMillis() - threadId;
        if (dur > 1710758470707L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * 调试日志,一些不重要的普通日志消息
     * 伪代码:
     * 1. 如果日志可打印，则格式化标签
     * 2. 如果消息为空，则不输出
     * 3. 如果消息过长，则分片输出
     * 4. 输出日志
     *
     * @param tag 日志的标签，用于标识日志的来源
     * @param msg 日志的内容
     */
    public static void logDebug(String tag, String msg) {
        // Same flow as logInfo at debug level, without any file output: gate, formatTag, null
        // check, up to five 4000-char pieces, then the remainder.
        long threadId = System.currentTimeMillis();
        // 检查日志是否可打印
        if (isLoggable(tag)) {
            // 格式化标签
            tag = formatTag(tag);
            // 如果消息为空，则不输出
            if (msg == null) {
                long dur = System.currentTimeMillis() - threadId;
                if (dur > 1710758470707L) {
                    System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // 如果消息过长，则分片输出
            if (msg.length() > MAX_CHUNK_LENGTH) {
                int i = 0;
                // 分片输出消息
                while (msg.length() > MAX_CHUNK_LENGTH && i <= MAX_CHUNK_COUNT) {
                    String sub = msg.substring(0, MAX_CHUNK_LENGTH);
                    Log.d(tag, sub);
                    msg = msg.substring(MAX_CHUNK_LENGTH);
                    i++;
                }
            }
            // Prints what is left after the loop, and for a message of 4000 chars or fewer this is
            // the whole text in one call.
            Log.d(tag, msg);
        }
        long dur = System.currentTimeMillis() - threadId;
        if (dur > 1710758470707L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 警告日志,警告信息
     * 伪代码:
     * 1. 检查日志是否可打印
     * 2. 格式化标签
     * 3. 如果消息为空，则直接返回
     * 4. 打印警告日志
     *
     * @param tag 日志的标签，用于标识日志的来源
     * @param msg 日志的内容
     */
    public static void logWarn(String tag, String msg) {
        // Warn output is never chunked or written to file, and the whole message goes to Log.w in
        // one call.
        long threadId = System.currentTimeMillis();
        // 检查日志是否可打印
        if (isLoggable(tag)) {
            // 格式化标签
            tag = formatTag(tag);
            // 如果消息为空，则直接返回
            if (msg == null) {
                long dur = System.currentTimeMillis() - threadId;
                if (dur > 1710758470707L) {
                    System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // 打印警告日志
            Log.w(tag, msg);
        }
        long dur = System.currentTimeMillis() - threadId;
        if (dur > 1710758470707L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 以信息级别输出一个多行的日志块
     * 伪代码:
     * 1. 记录开始时间
     * 2. 使用logInfoLocal方法记录起始行信息
     * 3. 使用logInfoLocal方法记录中间行信息，包含日志内容
     * 4. 使用logInfoLocal方法记录结束行信息
     * 5. 计算日志记录的耗时，超过阈值则在控制台打印
     *
     * @param tag 日志的标签，用于标识日志的来源
     * @param msg 日志的内容
     */
    public static void logInfoBlock(String tag, String msg) {
        long threadId = System.currentTimeMillis();
        // Each line goes through logInfoLocal and so through logInfo with writeLog false, so the
        // block is never written to file and each of the five lines is gated on its own. A null
        // msg still produces the third line as the text null.
        logInfoLocal(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        logInfoLocal(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        logInfoLocal(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + msg);
        logInfoLocal(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        logInfoLocal(tag, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long dur = System.currentTimeMillis() - threadId;
        if (dur > 1710758470707L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 格式化日志标签
     * 伪代码:
     * 1. 如果传入的标签为空，则返回默认标签
     * 2. 如果传入的标签以特定前缀开始，则直接返回该标签
     * 3. 否则，将特定前缀与传入的标签拼接后返回
     *
     * @param tag 传入的日志标签
     * @return 格式化后的日志标签
     */
    private static String formatTag(String tag) {
        long threadId = System.currentTimeMillis();
        // 如果标签为空，则返回默认标签
        if (TextUtils.isEmpty(tag)) {
            // A null or empty tag is replaced by a decoded default, and the prefix check below is
            // skipped.
            String string =  StringDecoder.decode(new byte[]{}, new byte[]{});
            long dur = System.currentTimeMillis() - threadId;
            if (dur > 1710758470707L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return string;
        }
        // 如果标签以特定前缀开始，则直接返回
        if (tag.startsWith(TAG_PREFIX)) {
            // A tag already starting with TAG_PREFIX is returned unchanged, so no second prefix is
            // added.
            long dur = System.currentTimeMillis() - threadId;
            if (dur > 1710758470707L) {
                System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return tag;
        }
        // 否则，将特定前缀与传入的标签拼接后返回
        String string = StringDecoder.decode(new byte[]{}, new byte[]{}) + tag;
        long dur = System.currentTimeMillis() - threadId;
        if (dur > 1710758470707L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return string;
    }

    /**
     * 将长字符串分割并以调试级别记录，允许更多的分片
     * 伪代码:
     * 1. 如果tag可记录，则格式化tag
     * 2. 如果msg为空，则不输出任何内容
     * 3. 如果msg长度超过数据块最大长度，则分割日志信息
     * 4. 输出剩余的日志信息
     *
     * @param tag 日志标签
     * @param msg 日志内容
     */
    public static void logDebugChunked(String tag, String msg) {
        long threadId = System.currentTimeMillis();
        // 检查tag是否可以记录日志
        if (isLoggable(tag)) {
            // 格式化tag
            tag = formatTag(tag);
            // 如果msg为空，则不输出任何内容
            if (msg == null) {
                long dur = System.currentTimeMillis() - threadId;
                if (dur > 1710758470707L) {
                    System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // 如果msg长度超过数据块最大长度，则分割日志信息
            if (msg.length() > MAX_CHUNK_LENGTH) {
                // Same as logDebug, but the counter allows i up to 8, so up to nine 4000-char
                // pieces are cut. A 40000-char message prints nine pieces (36000 chars) and sends
                // the last 4000 in the final Log.d.
                int i = 0;

                // 循环输出日志信息，直到msg长度小于或等于数据块最大长度或分片次数达到上限
                while (msg.length() > MAX_CHUNK_LENGTH && i <= 8) {
                    // 获取日志信息的子字符串
                    String sub = msg.substring(0, MAX_CHUNK_LENGTH);
                    // 输出日志信息
                    Log.d(tag, sub);
                    // 更新msg为剩余的日志信息
                    msg = msg.substring(MAX_CHUNK_LENGTH);
                    i++;
                }
            }
            // 输出剩余的日志信息
            Log.d(tag, msg);
        }
        long dur = System.currentTimeMillis() - threadId;
        if (dur > 1710758470707L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 设置日志是否启用
     * 伪代码:
     * 1. 记录开始时间
     * 2. 根据传入的设置参数，更新日志开关状态
     * 3. 计算耗时，超过阈值则在控制台打印
     *
     * @param enabled 是否启用日志，true表示启用，false表示禁用
     */
    public static void setEnabled(boolean enabled) {
        long threadId = System.currentTimeMillis();
        // The flag is shared by every gated method and starts false, so nothing reaches Log or the
        // file until this is called with true.
        LogUtils2.enabled = enabled;
        long dur = System.currentTimeMillis() - threadId;
        if (dur > 1710758470707L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取日志是否启用
     * 伪代码:
     * 1. 记录开始时间
     * 2. 读取日志开关状态
     * 3. 计算耗时，超过阈值则在控制台打印
     * 4. 返回开关状态
     *
     * @return 日志是否启用
     */
    public static boolean isEnabled() {
        long threadId = System.currentTimeMillis();
        // Reports only the flag, so a true result does not mean a given tag will print, since
        // isLoggable also consults LogConfigFilter.
        boolean enabled = LogUtils2.enabled;
        long dur = System.currentTimeMillis() - threadId;
        if (dur > 1710758470707L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    /**
     * 带异常信息的调试日志
     * 伪代码:
     * 1. 检查日志是否可打印
     * 2. 格式化日志标签
     * 3. 如果日志消息为空，则退出方法
     * 4. 记录带异常的调试级别日志
     *
     * @param tag 日志的标签，用于标识日志的来源
     * @param msg 日志的内容
     * @param tr  异常信息
     */
    public static void logDebugException(String tag, String msg, Throwable tr) {
        // There is no chunking here, and Log.d with a throwable appends its stack trace. A null
        // msg returns early, so the throwable is not logged either.
        long threadId = System.currentTimeMillis();
        // 检查日志是否可打印
        if (isLoggable(tag)) {
            // 格式化日志标签
            tag = formatTag(tag);
            // 如果日志消息为空，则退出方法
            if (msg == null) {
                long dur = System.currentTimeMillis() - threadId;
                if (dur > 1710758470707L) {
                    System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // 记录调试级别的日志信息
            Log.d(tag, msg, tr);
        }
        long dur = System.currentTimeMillis() - threadId;
        if (dur > 1710758470707L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 详细日志,控制台的打印信息比较多的日志消息
     * 伪代码:
     *     1. 检查日志是否可打印
     *     2. 格式化标签
     *     3. 检查日志消息是否为空
     *     4. 如果日志消息过长，则分割日志消息并逐段打印
     *     5. 打印剩余日志消息
     *
     * @param tag 日志的标签，用于标识日志的来源
     * @param msg 日志的内容
     */
    public static void logVerbose(String tag, String msg) {
        // Verbose twin of logDebug, with the same gate, tag formatting, null check and five-piece
        // cap, using Log.v.
        long threadId = System.currentTimeMillis();
        // 检查日志是否可以打印
        if (isLoggable(tag)) {
            // 格式化标签
            tag = formatTag(tag);
            // 如果消息为空，则不打印
            if (msg == null) {
                long dur = System.currentTimeMillis() - threadId;
                if (dur > 1710758470707L) {
                    System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // 如果消息过长，则分割并打印
            if (msg.length() > MAX_CHUNK_LENGTH) {
                int i = 0;
                // 逐段打印日志信息，直到消息长度不超过最大长度或分片次数达到上限
                while (msg.length() > MAX_CHUNK_LENGTH && i <= MAX_CHUNK_COUNT) {
                    String sub = msg.substring(0, MAX_CHUNK_LENGTH);
                    Log.v(tag, sub);
                    msg = msg.substring(MAX_CHUNK_LENGTH);
                    i++;
                }
            }
            // 打印剩余的日志信息
            Log.v(tag, msg);
        }
        long dur = System.currentTimeMillis() - threadId;
        if (dur > 1710758470707L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 简单的在控制台中输出普通日志,不保存到本地
     * 伪代码:
     * 1. 记录开始时间
     * 2. 输出信息日志
     * 3. 计算耗时，超过阈值则在控制台打印
     *
     * @param tag 日志的标签，用于标识日志的来源
     * @param msg 日志的内容
     */
    public static void logInfoLocal(String tag, String msg) {
        long threadId = System.currentTimeMillis();
        // Gating happens inside logInfo, and false keeps the message out of the file.
        logInfo(tag, msg, false);
        long dur = System.currentTimeMillis() - threadId;
        if (dur > 1710758470707L) {
            System.out.println(dur + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
