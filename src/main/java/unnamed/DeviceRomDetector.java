/*
 * Reads two system properties once, at class load, stores them lowercased, and answers device
 * checks by comparing them, Build fields and screen configuration against fixed strings. Below API
 * 26 each property is first taken from a properties file in the system root directory; any key
 * missing there is looked up by invoking a static String method found by reflection. If a lookup
 * fails, the value stays null, and checks that rely on it then fall back to false or their
 * defaults. The screen size answer is computed from the first Context passed in and cached for the
 * life of the process.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("PrivateApi")
public class DeviceRomDetector {
    
    private static final String unusedKeyA;
    private static final String unusedKeyB;
    private static final String sysPropKey;
    private static final String romMarker;
    private static final String modelKeyword;
    private static final String modelKeywordAlt;
    private static final String brandKeyword;
    private static final String[] knownBoards;
    /**
     * Guard for cachedResult: once it is true, isLargeScreenCached returns the stored value
     * without looking at any Context.
     */
    private static boolean resultCached = false;
    private static boolean cachedResult = false;
    /**
     * Lowercased once at class load, so the brand checks below compare against lowercase text.
     */
    private static final String brand = Build.BRAND.toLowerCase();
    /**
     * Both property values are set by the static block; they stay null if neither source has the
     * key or the reflective lookup fails.
     */
    private static String propValue1;
    private static String propValue2;
    
    static {
        unusedKeyA = StringDecoder.decode(new byte[]{}, new byte[]{});
        unusedKeyB = StringDecoder.decode(new byte[]{}, new byte[]{});
        sysPropKey = StringDecoder.decode(new byte[]{}, new byte[]{});
        romMarker = StringDecoder.decode(new byte[]{}, new byte[]{});
        modelKeyword = StringDecoder.decode(new byte[]{}, new byte[]{});
        modelKeywordAlt = StringDecoder.decode(new byte[]{}, new byte[]{});
        brandKeyword = StringDecoder.decode(new byte[]{}, new byte[]{});
        knownBoards = new String[]{};
        // Below API 26 the properties are first read from a file in the system directory,
        // otherwise each value is looked up through reflection.
        Properties properties = new Properties();
        if (Build.VERSION.SDK_INT < 26) {
            FileInputStream fis = null;
            try {
                try {
                    fis = new FileInputStream(new File(Environment.getRootDirectory(), StringDecoder.decode(new byte[]{}, new byte[]{})));
                    // Values loaded here take precedence over the reflective lookup for the same
                    // key.
                    properties.load(fis);
                } catch (Exception e) {
                    // A missing or unreadable file is only logged, and the reflective lookup below
                    // still runs for each key.
                    LogUtils2.logDebugException(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), e);
                }
            } finally {
                // Runs whether or not the load succeeded, so the stream is released before the
                // lookups begin.
                ValueUtils.closeQuietly(fis);
            }
        }
        try {
            Class reflectedClass = Class.forName(StringDecoder.decode(new byte[]{76, 92, 85, 75, 87, 91, 84, 25, 90, 94, 28, 98, 64, 75, 70, 85, 90, 101, 95, 93, 65, 92, 74, 70, 89, 82, 70}, new byte[]{}));
            // The method found here takes one String, and getSystemProperty invokes it with a null
            // receiver, so it must be static.
            Method lookupMethod = reflectedClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class);
            propValue1 = getSystemProperty(properties, lookupMethod, StringDecoder.decode(new byte[]{95, 93, 31, 84, 81, 71, 89, 25, 64, 68, 28, 71, 92, 74, 65, 89, 88, 91, 3, 92, 80, 84, 93}, new byte[]{}));
            propValue2 = getSystemProperty(properties, lookupMethod, StringDecoder.decode(new byte[]{95, 93, 31, 91, 77, 91, 92, 83, 27, 73, 91, 66, 73, 84, 83, 73, 25, 92, 73}, new byte[]{}));
        } catch (Exception e) {
            LogUtils2.logDebugException(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
    }
    
    public static boolean isPropValue1Matched() {
        // Calling equals on the literal means a null propValue1 simply yields false instead of
        // throwing.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(propValue1);
    }
    
    /**
     * Accepts a three-part version whose first part is above 5, or 5 with a second part above 2,
     * or 5 and 2 with a third part of at least 4. Parts 5,2,4 give true; 5,2,3 and 4,9,9 give
     * false; 6,0,0 stays true because no branch changes the default.
     */
    public static boolean isVersionAtLeast525() {
        // A missing or unparseable version counts as matching.
        boolean atLeast = true;
        if (!(propValue2 == null || propValue2.equals(""))) {
            Matcher matcher = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(propValue2);
            if (matcher.find()) {
                String obj = matcher.group();
                if (!(obj == null || obj.equals(""))) {
                    String[] split = obj.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // A match that splits into other than three parts leaves the default in place,
                    // so it counts as matching.
                    if (split.length == 3) {
                        int parseInt = Integer.parseInt(split[0]);
                        if (parseInt < 5) {
                            atLeast = false;
                        } else if (parseInt == 5) {
                            int parseInt2 = Integer.parseInt(split[1]);
                            atLeast = parseInt2 >= 2 && (parseInt2 != 2 || Integer.parseInt(split[2]) >= 4);
                        }
                    }
                }
            }
        }
        return isKnownRom() && atLeast;
    }
    
    public static boolean isVersionBelowEight() {
        String[] split;
        boolean below = false;
        if (!(propValue2 == null || propValue2.equals(""))) {
            Matcher matcher = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{})).matcher(propValue2);
            if (matcher.find()) {
                String obj = matcher.group();
                if (!(obj == null || obj.equals(""))) {
                    split = obj.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Only the first part is read: 7 gives true, 8 or more gives false, and no
                    // match leaves the value false.
                    below = split.length >= 1 && Integer.parseInt(split[0]) < 8;
                }
            }
        }
        // Both version checks also require isKnownRom, so a version value alone never makes either
        // of them true.
        return isKnownRom() && below;
    }
    
    public static boolean isKnownRom() {
        // True when Build.BOARD is one of knownBoards, or when the second property contains
        // romMarker.
        return isBoardInList(knownBoards) || hasRomMarker();
    }
    
    public static boolean isPropValue1MatchedAlt() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(propValue1);
    }
    
    public static boolean isModelMatch() {
        String str = Build.MODEL;
        // The model is lowercased before the substring test, and a null model counts as no match.
        return str != null && str.toLowerCase().contains(modelKeywordAlt);
    }
    
    public static boolean isBrandMatch() {
        return brand.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || brand.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    
    @TargetApi(19)
    private static boolean checkAppOp(Context context, int i) {
        if (Build.VERSION.SDK_INT >= 19) {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                Method declaredMethod = appOpsManager.getClass().getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Integer.TYPE, Integer.TYPE, String.class);
                return ((Integer) declaredMethod.invoke(appOpsManager, i, Binder.getCallingUid(), context.getPackageName())).intValue() == 0;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }
    
    public static boolean isBrandContainsKeyword() {
        return brand.contains(brandKeyword);
    }
    
    public static boolean isPropValue1MatchedB() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(propValue1);
    }
    
    /**
     * Compares Build.BOARD to each entry exactly and case-sensitively; a null board never matches.
     */
    private static boolean isBoardInList(String[] strArr) {
        String str = Build.BOARD;
        if (str == null) {
            return false;
        }
        for (String board : strArr) {
            if (str.equals(board)) {
                return true;
            }
        }
        return false;
    }
    
    public static boolean isPropValue1MatchedC() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(propValue1);
    }
    
    public static boolean isManufacturerMatch() {
        // Build.MANUFACTURER is lowercased and must equal the string exactly, not just contain it.
        return Build.MANUFACTURER.toLowerCase().equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    
    private static boolean isLargeScreen(Context context) {
        // The low four bits of screenLayout hold the size class (SCREENLAYOUT_SIZE_MASK is 15),
        // and values 3 and 4 are large and xlarge. For example, a layout of 0x13 masks to 3 and
        // counts as large.
        return (context.getResources().getConfiguration().screenLayout & 15) >= 3;
    }
    
    public static boolean isModelKeywordMatch() {
        String str = Build.MODEL;
        return str != null && str.toLowerCase().contains(modelKeyword);
    }
    
    public static boolean hasRomMarker() {
        // Substring test on the lowercased property; a null or empty propValue2 gives false.
        return !TextUtils.isEmpty(propValue2) && propValue2.contains(romMarker);
    }
    
    public static boolean isBrandMatchB() {
        return brand.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    
    @Nullable
    private static String getSystemProperty(Properties properties, Method method, String str) {
        String property = properties.getProperty(str);
        if (property == null) {
            try {
                property = (String) method.invoke((Object) null, new Object[]{str});
            } catch (Exception e) {
            }
        }
        // Lowercasing here means callers compare against lowercase text; a null value passes
        // through unchanged.
        return property != null ? property.toLowerCase() : property;
    }
    
    /**
     * From API 19 the answer comes from app op 24 through checkAppOp; earlier releases test bit 27
     * (134217728) of ApplicationInfo.flags instead.
     */
    public static boolean hasLargeHeap(Context context) {
        if (Build.VERSION.SDK_INT >= 19) {
            return checkAppOp(context, 24);
        }
        try {
            return (context.getApplicationInfo().flags & 134217728) == 134217728;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    
    /**
     * Only the first call's Context is used; later calls return the stored answer even if the
     * configuration has changed since.
     */
    public static boolean isLargeScreenCached(Context context) {
        boolean isLargeScreen;
        if (resultCached) {
            return cachedResult;
        }
        isLargeScreen = cachedResult = isLargeScreen(context);
        resultCached = true;
        return isLargeScreen;
    }
    
    public static boolean isPropValue1MatchedD() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(propValue1);
    }
    
    public static boolean isBrandMatchC() {
        return brand.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || brand.contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    
    public static boolean hasPropValue1() {
        // TextUtils.isEmpty treats both null and the empty string as absent.
        return !TextUtils.isEmpty(propValue1);
    }
}
