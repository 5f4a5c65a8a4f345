/*
 * Opens the body of a cached HTTP response for a URL, or returns null if none can be read. The
 * cache key is the lowercase hex MD5 of the URL. The header file (key + ".0") is scanned for a
 * gzip Content-Encoding line, and the body file (key + ".1") is returned either raw or through a
 * gzip decoder. An empty URL, a missing file or any exception yields null.
 */
package unnamed;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStream;

import okio.ByteString;
import okio.GzipSource;
import okio.Okio;
import okio.Source;

public class CacheReader {

    //缓存读取器
    //获取缓存的输入流
    public static InputStream readCachedStream(File cacheFile, String url) {

        if(TextUtils.isEmpty(url)) {
            return null;
        }

        ByteString md5ByteString = ByteString.encodeUtf8(url.toString());
        // The key has 32 hex characters, so both files are found by name without any index.
        String ckey = md5ByteString.md5().hex();
        File fileHeader = new File(cacheFile.getAbsolutePath(), ckey + ".0");
        File fileBody = new File(cacheFile.getAbsolutePath(), ckey + ".1");
        if (!fileHeader.exists() || !fileBody.exists()) return null;
        try {
            int loadType = 0;
            BufferedReader reader = new BufferedReader(new FileReader(fileHeader), 1024);
            String line = "";
            while ((line = reader.readLine()) != null) {
                // Both words must appear on the same line, and the check is case-sensitive.
                if (line.contains("Content-Encoding") &&
                        (line.contains("gzip"))) {
                    loadType = 1;
                    break;
                }
            }
            reader.close();

            switch (loadType) {
                case plainFlag:
                    return new FileInputStream(fileBody);
                case gzipFlag:
                    Source source = Okio.source(fileBody);
                    // Decompresses as the caller reads; the caller must close the returned stream.
                    return Okio.buffer(new GzipSource(source)).inputStream();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


        return null;
    }


    private static final int gzipFlag = 1;//压缩型的mark
    private static final int plainFlag = 0;//普通文本的mark


}
