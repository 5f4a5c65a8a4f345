/*
 * Converts strings to compressed byte arrays and back through two separate pairs of methods.
 * zipString and unzipString store the text's bytes as one entry of a zip archive. deflateString
 * and inflateString use a bare Deflater/Inflater stream, with the zlib header and checksum left
 * out when noWrap is true. All four methods encode or decode text with the shared CHARSET, so
 * output from one method can only be read back by its partner. When a method catches a failure, it
 * prints the stack trace and returns null instead of throwing.
 */
package unnamed;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * 压缩和解压缩的工具类
 */
public class CompressionUtils {

    /**
     * Charset name used by every method here for both getBytes and new String; bytes written with
     * one charset cannot be decoded correctly with another.
     */
    public static final String CHARSET = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 压缩字符串
     *
     * @param str 要压缩的字符串
     * @return zip格式的字节数组，失败时为null
     */
    public static byte[] zipString(String str) {
        // Null and empty input both return null instead of an empty archive, so callers cannot
        // tell "nothing to compress" from a failure.
        if (TextUtils.isEmpty(str)) {
            return null;
        } else {
            ByteArrayOutputStream byteOutput = null;
            ZipOutputStream zipOut = null;

            try {
                byteOutput = new ByteArrayOutputStream();
                zipOut = new ZipOutputStream(byteOutput);
                // Only this one entry is written, and unzipString reads only the first entry
                // without checking its name.
                zipOut.putNextEntry(new ZipEntry(StringDecoder.decode(new byte[]{}, new byte[]{})));
                zipOut.write(str.getBytes(CHARSET));
                zipOut.closeEntry();
            } catch (IOException e) {
                e.printStackTrace();
                // The finally block still runs before this return, so the stream is closed on the
                // failure path too.
                return null;
            } finally {
                if (zipOut != null) {
                    try {
                        zipOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            // 关闭流之后才写入完整的zip数据
            return byteOutput.toByteArray();
        }
    }

    /**
     * 解压缩字符串
     *
     * @param bytes zip格式的字节数组
     * @return 解压缩后的字符串，失败时为null
     */
    public static String unzipString(byte[] bytes) {
        // Only null is rejected; for an empty array or bytes with no entry, read returns -1 at
        // once and the result is an empty string.
        if (bytes == null) {
            return null;
        } else {

            String retStr = null;
            ZipInputStream zipIn = null;
            ByteArrayInputStream byteInput = null;
            ByteArrayOutputStream out = null;
            try {
                out = new ByteArrayOutputStream();
                byteInput = new ByteArrayInputStream(bytes);
                zipIn = new ZipInputStream(byteInput);
                // The returned entry is discarded; the reads below see only this first entry's
                // data, and -1 marks the end of that entry.
                zipIn.getNextEntry();
                byte[] buffer = new byte[1024];
                int offset = -1;

                while ((offset = zipIn.read(buffer)) != -1) {
                    out.write(buffer, 0, offset);
                }

                // Decoding happens once all bytes are collected, so a multi-byte character split
                // across two 1024-byte reads is still decoded whole.
                retStr = out.toString(CHARSET);
            } catch (IOException e) {
                // retStr stays null here, so a truncated or corrupt archive gives null.
                e.printStackTrace();
            } finally {
                if (zipIn != null) {
                    try {
                        zipIn.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (byteInput != null) {
                    try {
                        byteInput.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            return retStr;
        }
    }

    /**
     * 使用指定压缩级别压缩字符串
     *
     * @param str    要压缩的字符串
     * @param level  压缩级别
     * @param noWrap 是否省略zlib头和校验
     * @return 压缩的字节数组，失败时为null
     */
    public static byte[] deflateString(String str, int level, boolean noWrap) {
        byte[] output = null;
        if (!TextUtils.isEmpty(str)) {
            try {
                byte[] input = str.getBytes(CHARSET);
                // The buffer holds the input length plus a quarter of it (rounded up) plus 10
                // bytes; for example, 100 input bytes give 100 + 25 + 10 = 135. deflate is called
                // only once, so the result holds at most that many bytes.
                int byteLen = input.length + 10 + (new Double(Math.ceil((float) input.length * 0.25F))).intValue();
                byte[] temp = new byte[byteLen];
                Deflater compresser = new Deflater(level, noWrap);
                compresser.setInput(input);
                // finish() must come before deflate() so that this single call flushes all
                // remaining output and ends the stream.
                compresser.finish();
                int realLen = compresser.deflate(temp);
                compresser.end();
                // realLen is the number of bytes deflate actually wrote, so the copy trims the
                // unused tail of the buffer.
                output = Arrays.copyOf(temp, realLen);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return output;
    }

    /**
     * 解压缩字节数组
     *
     * @param bytes  要解压缩的字节
     * @param level  未使用
     * @param noWrap 是否省略zlib头和校验
     * @return 解压缩后的字符串，失败时为null
     */
    public static String inflateString(byte[] bytes, int level, boolean noWrap) {
        // The level parameter is never read; noWrap must match the value given to deflateString or
        // inflate fails on the header.
        if (null == bytes) {
            return null;
        }
        String outputString = null;

        try {
            Inflater decompresser = new Inflater(noWrap);
            decompresser.setInput(bytes);
            byte[] result = new byte[2955];
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int resultLen;
            // All input is supplied at once, so the loop drains output in 2955-byte chunks until
            // inflate produces no more bytes.
            while ((resultLen = decompresser.inflate(result)) > 0) {
                out.write(result, 0, resultLen);
            }
            decompresser.end();
            outputString = new String(out.toByteArray(), CHARSET);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return outputString;
    }

}
