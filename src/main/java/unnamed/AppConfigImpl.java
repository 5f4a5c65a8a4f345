/*
 * Serves the AppConfig settings from values fixed in code, with no file or network read. String
 * settings come from one of three sources: a StringDecoder.decode call in the getter, a manifest
 * meta-data lookup whose key is itself decoded, or a literal empty string or null. Numeric
 * settings return constants from ConfigValues.Values and AdConstants3 or inline literals. The only
 * field is the Application given to the constructor, which getApplication hands back unchanged.
 */
package unnamed;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.MetaDataUtils;

public class AppConfigImpl implements AppConfig {

    /**
     * Read only by getApplication; no setting getter uses it, and getSetting17 looks up meta-data
     * through MetaDataUtils rather than through this field.
     */
    private Application application;

    /**
     * Stored as given with no null check, so getApplication returns null if null was passed in.
     */
    public AppConfigImpl(Application application) {
        this.application = application;
    }

    @Override
    public String getSetting01() {
        // No value is cached in this class, so every call to a decoding getter runs
        // StringDecoder.decode again.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSetting02() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSetting03() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSetting04() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    // Falls back to getSetting13() when the primary value is empty
    @Override
    public String getSetting05() {
        // Decoded only to pick a branch; TextUtils.isEmpty counts both null and a zero-length
        // string as empty.
        String primary = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (TextUtils.isEmpty(primary)) {
            // Because this delegates to getSetting13, any change to that getter also changes this
            // result whenever the primary value is empty.
            return getSetting13();
        }
        // The returned value comes from its own decode call, not from primary, which only decides
        // the branch.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSetting09() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSetting08() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSetting07() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSetting10() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSetting11() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSetting12() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSetting13() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSetting14() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSetting15() {
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }


    @Override
    public Application getApplication() {
        return application;
    }

    @Override
    public int getSetting16() {
        // The value lives in ConfigValues.Values, so editing that constant changes this setting
        // without touching this class.
        return ConfigValues.Values.F;
    }

    @Override
    public String getSetting17() {
        // The meta-data key is decoded first and passed to MetaDataUtils, so the result depends on
        // what the app's manifest declares under that key.
        return MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public int getSetting18() {
        // Both this and getSetting21 read AdConstants3, so those constants, not this class, set
        // the numbers.
        return AdConstants3.ERROR_CODE;
    }

    @Override
    public String getSetting19() {
        // Empty rather than null, so callers can call string methods on it directly, and
        // TextUtils.isEmpty reports it as empty.
        return "";
    }

    @Override
    public String getSetting20() {
        return "";
    }

    @Override
    public int getSetting21() {
        return AdConstants3.DEFAULT_LIMIT;
    }

    @Override
    public String getSetting22() {
        return "";
    }

    @Override
    public long getSetting23() {
        return 600000L;
    }

    @Override
    public int getSetting24() {
        return 100;
    }

    @Override
    public String getSetting25() {
        return "";
    }

    @Override
    public String getSetting26() {
        return "";
    }

    @Override
    public String getSetting27() {
        return "";
    }

    @Override
    public String getSetting28() {
        return "";
    }

    @Override
    public String getSetting29() {
        return "";
    }

    @Override
    public String getSetting30() {
        return "";
    }

    @Override
    public String getSetting31() {
        return "";
    }

    @Override
    public String getSetting32() {
        return "";
    }

    @Override
    public String getSetting33() {
        return "";
    }

    @Override
    public String getSetting34() {
        // Unlike most string settings here, this returns null rather than an empty string, so
        // callers must null-check it before calling methods on it.
        return null;
    }

    @Override
    public String getSetting35() {
        return "";
    }

    @Override
    public String getSetting36() {
        return "";
    }

    @Override
    public String getSetting37() {
        return "";
    }

    @Override
    public String getSetting38() {
        return "";
    }

    @Override
    public String getSetting39() {
        return "";
    }

    @Override
    public String getSetting40() {
        return "";
    }

    @Override
    public String getSetting41() {
        return "";
    }

    @Override
    public String getSetting42() {
        return "";
    }

    @Override
    public String getSetting43() {
        return "";
    }

    @Override
    public String getSetting44() {
        // Also null rather than empty, like getSetting34 and getSetting53.
        return null;
    }

    @Override
    public Float getSetting45() {
        // A boxed null, so unboxing it into a primitive float throws NullPointerException.
        return null;
    }

    @Override
    public String getSetting46() {
        return "";
    }

    @Override
    public String getSetting47() {
        return "";
    }

    @Override
    public String getSetting48() {
        return "";
    }

    @Override
    public String getSetting49() {
        return "";
    }

    @Override
    public String getSetting50() {
        return "";
    }

    @Override
    public String getSetting51() {
        return "";
    }

    @Override
    public String getSetting52() {
        return "";
    }

    @Override
    public String getSetting53() {
        // Null, not empty; a caller that calls methods on it without a null check fails.
        return null;
    }

    @Override
    public String getSetting54() {
        return "";
    }

    @Override
    public String getSetting55() {
        return "";
    }

    @Override
    public String getSetting56() {
        return "";
    }

    @Override
    public String getSetting57() {
        return "";
    }

    @Override
    public String getSetting58() {
        return "";
    }

    @Override
    public String getSetting59() {
        return "";
    }

    @Override
    public String getSetting60() {
        return "";
    }

    @Override
    public String getSetting61() {
        return "";
    }

    @Override
    public String getSetting62() {
        return "";
    }

    @Override
    public String getSetting63() {
        return "";
    }

    @Override
    public String getSetting64() {
        return "";
    }

    @Override
    public String getSetting65() {
        return "";
    }

    @Override
    public String getSetting66() {
        return "";
    }

    @Override
    public String getSetting67() {
        return "";
    }
}
