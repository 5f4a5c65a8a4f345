/*
 * Key-value store held in a Properties object and saved to kv.properties under
 * StorageConstants.StoragePaths.appRoot. The lazily created singleton reads the file once when it
 * is built. get reads only memory, while put updates memory and then rewrites the whole file. Both
 * are synchronized on the instance.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Key-value store kept in a file under the app's folder on shared storage, so that what the debug tools set
 * outlives the app's own data.
 */
public class MediaStoreKv {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile MediaStoreKv instance;

    private final Properties values = new Properties();

    /**
     * False only when the file existed but could not be read at construction; put then merges the
     * file in before it writes.
     */
    private boolean loaded;

    public static MediaStoreKv getInstance() {
        if (instance == null) {
            synchronized (MediaStoreKv.class) {
                if (instance == null) {
                    instance = new MediaStoreKv();
                }
            }
        }
        return instance;
    }

    private MediaStoreKv() {
        File file = file();
        if (file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                values.load(in);
                loaded = true;
            } catch (IOException ignored) {
            }
        } else {
            loaded = true;
        }
    }

    private static File file() {
        return new File(StorageConstants.StoragePaths.appRoot, "kv.properties");
    }

    public synchronized String get(String key, String defaultValue) {
        return values.getProperty(key, defaultValue);
    }

    public synchronized void put(String key, String value) {
        values.setProperty(key, value);
        File file = file();
        if (!loaded && file.exists()) {
            Properties saved = new Properties();
            try (FileInputStream in = new FileInputStream(file)) {
                saved.load(in);
            } catch (IOException e) {
                // If the read fails again, the new value stays in memory only and the file is left
                // untouched.
                return;
            }
            // Memory wins over the file, and keys found only in the file are added: file a=1,b=2
            // with memory a=3 ends as a=3,b=2.
            saved.putAll(values);
            values.putAll(saved);
        }
        loaded = true;
        // Creates the folder before the write; a failed write is ignored, and the value is still
        // held in memory.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
        } catch (IOException ignored) {
        }
    }
}
