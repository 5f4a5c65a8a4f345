/*
 * Each value is kept under its key with a type prefix ("s:", "b:", "i:" or "l:"), so remove() and
 * encoding a null string clear all four forms of a key, and every change rewrites the whole
 * properties file, unlike MMKV, which appends to a memory-mapped file.
 */
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for Tencent's MMKV key-value store (com.tencent:mmkv), which ships only Android native code and so
 * cannot load under Robolectric. Each store id is one properties file under the root set by initialize(); every
 * write is saved at once, so values persist across instances and runs. A value is kept
 * under its type (string, boolean, int, long), so a read of another type finds none. Only the members the app calls.
 */
public class MMKV {

    private static File rootDir;
    private static final Map<String, MMKV> stores = new HashMap<>();

    private final File file;
    private final Properties values = new Properties();

    private MMKV(File file) {
        this.file = file;
        if (file.exists()) {
            try (FileInputStream in = new FileInputStream(file)) {
                values.load(in);
            } catch (IOException ignored) {
            }
        }
    }

    public static String initialize(Context context) {
        rootDir = new File(context.getFilesDir(), "mmkv");
        rootDir.mkdirs();
        return rootDir.getAbsolutePath();
    }

    public static synchronized MMKV mmkvWithID(String mmapID) {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        MMKV kv = stores.get(mmapID);
        if (kv == null) {
            kv = new MMKV(new File(rootDir, mmapID));
            stores.put(mmapID, kv);
        }
        return kv;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID("mmkv.default");
    }

    private synchronized boolean set(String key, Object value) {
        values.setProperty(key, String.valueOf(value));
        return save();
    }

    private synchronized boolean save() {
        try (FileOutputStream out = new FileOutputStream(file)) {
            values.store(out, null);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean encode(String key, String value) {
        if (value == null) {
            remove(key);
            return true;
        }
        return set("s:" + key, value);
    }

    public boolean encode(String key, boolean value) {
        return set("b:" + key, value);
    }

    public boolean encode(String key, int value) {
        return set("i:" + key, value);
    }

    public boolean encode(String key, long value) {
        return set("l:" + key, value);
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        return values.getProperty("s:" + key, defaultValue);
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        String v = values.getProperty("b:" + key);
        return v == null ? defaultValue : Boolean.parseBoolean(v);
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public long decodeLong(String key, long defaultValue) {
        String v = values.getProperty("l:" + key);
        return v == null ? defaultValue : Long.parseLong(v);
    }

    public String getString(String key, String defValue) {
        return decodeString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return decodeBool(key, defValue);
    }

    public int getInt(String key, int defValue) {
        String v = values.getProperty("i:" + key);
        return v == null ? defValue : Integer.parseInt(v);
    }

    public long getLong(String key, long defValue) {
        return decodeLong(key, defValue);
    }

    public MMKV putString(String key, String value) {
        encode(key, value);
        return this;
    }

    public MMKV putBoolean(String key, boolean value) {
        encode(key, value);
        return this;
    }

    public synchronized MMKV remove(String key) {
        values.remove("s:" + key);
        values.remove("b:" + key);
        values.remove("i:" + key);
        values.remove("l:" + key);
        save();
        return this;
    }

    public synchronized void clearAll() {
        values.clear();
        save();
    }
}
