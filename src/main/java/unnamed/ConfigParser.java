/*
 * Turns a JSON object whose values are encrypted strings into decrypted data. parseConfigMap gives
 * a map from each key to a four-field list, and uploadConfig replaces each value in place with its
 * decrypted object and logs the result. uploadConfig does this only when AppBootstrap reports a
 * debug config. Both decrypt through decryptText, which calls ConvertR with the class's fixed key,
 * and parseConfigMap then reads the fields through parseFieldList. Each method measures its own
 * running time and prints it with a message only past a fixed bound.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.convert.ConvertR;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigParser {
    /**
     * Built once when the class loads and used by decryptText for every decryption.
     */
    private static final String privateKey = StringDecoder.iIll(new byte[]{}, new byte[]{});

    /**
     * Parses a JSON object whose values are encrypted JSON objects and maps each key
     * to the four fields read from its decrypted value.
     */
    public static Map<String, List<String>> parseConfigMap(String json) {
        long startTime = System.currentTimeMillis();
        // Returned as is on empty input, so callers get an empty map rather than null.
        Map<String, List<String>> mapCode = new HashMap<>();
        if (TextUtils.isEmpty(json)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470120L) {
                System.out.println(elapsed
                        + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
            return mapCode;
        }
        try {
            JSONObject root = new JSONObject(json);
            Iterator<String> iterator = root.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                // optString gives the value's string form, so a value that is not a string is
                // still passed to decryptText.
                String value = root.optString(key);
                List<String> codeItem = new ArrayList<>();
                if (!TextUtils.isEmpty(value)) {
                    String content = decryptText(value);
                    if (!TextUtils.isEmpty(content)) {
                        codeItem.addAll(parseFieldList(content));
                    }
                }
                // Every key is put in the map, even when its value is empty or does not decrypt;
                // for example, {"a":""} gives a mapped to an empty list.
                mapCode.put(key, codeItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470120L) {
            System.out.println(elapsed
                    + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return mapCode;
    }
    public static void uploadConfig(String json){
        long startTime = System.currentTimeMillis();
        // Returns at once when isDebugConfig is false, so nothing is decrypted or logged.
        if (!AppBootstrap.isDebugConfig()){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470120L) {
                System.out.println(elapsed
                        + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (TextUtils.isEmpty(json)){
            // Empty input is logged as a warning and ends the method.
            LogUtils2.logWarn(null,
                    StringDecoder.iIll(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470120L) {
                System.out.println(elapsed
                        + StringDecoder.iIll(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject root;
        try {
            root = new JSONObject(json);
            Iterator<String> iterator = root.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                String value = root.optString(key);
                if (TextUtils.isEmpty(value)){
                    continue;
                }
                // Replace the encrypted value with its decrypted JSON object
                String content = decryptText(value);
                // Unlike parseConfigMap, a decrypted value that is not valid JSON throws here, and
                // the catch below drops every replacement made so far.
                JSONObject detail = new JSONObject(content);
                // Overwriting an existing key adds or removes no keys, so the running iteration
                // over root.keys() carries on.
                root.put(key,detail);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // After any JSON error the log shows an empty object rather than partly decrypted
            // data.
            root = new JSONObject();
        }
        String jsonStr = root.toString();
        // The combined JSON is only logged after the message; the method returns nothing.
        LogUtils2.logInfoLocal(null,
                StringDecoder.iIll(new byte[]{}, new byte[]{}) + jsonStr);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470120L) {
            System.out.println(elapsed
                    + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Decrypts the given text with the private key.
     */
    public static String decryptText(String encryText) {
        long startTime = System.currentTimeMillis();
        // The result comes straight from ConvertR.decryptByPrivate, and parseConfigMap skips an
        // empty result.
        String decryText = ConvertR.decryptByPrivate(encryText, privateKey);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470120L) {
            System.out.println(elapsed
                    + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return decryText;
    }

    /**
     * Reads four string fields from the given JSON object, in a fixed order.
     *
     * @param content decrypted JSON text
     * @return the four field values, empty strings for missing fields
     */
    private static List<String> parseFieldList(String content) {
        long startTime = System.currentTimeMillis();
        // Stays empty if content is not a JSON object, so the caller's list gets no entries rather
        // than four blanks.
        List<String> listItem = new ArrayList<>();
        try {
            JSONObject object = new JSONObject(content);
            String firstValue = object.optString(StringDecoder.iIll(new byte[]{},
                    new byte[]{}), "");
            String secondValue = object.optString(StringDecoder.iIll(new byte[]{},
                    new byte[]{}), "");
            String thirdValue = object.optString(StringDecoder.iIll(new byte[]{},
                    new byte[]{}), "");
            String fourthValue = object.optString(StringDecoder.iIll(new byte[]{},
                    new byte[]{}), "");
            // The order of the adds fixes each field at index 0 to 3 of the list.
            listItem.add(firstValue);
            listItem.add(secondValue);
            listItem.add(thirdValue);
            listItem.add(fourthValue);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470120L) {
            System.out.println(elapsed
                    + StringDecoder.iIll(new byte[]{}, new byte[]{}));
        }
        return listItem;
    }

}
