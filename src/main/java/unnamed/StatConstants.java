/*
 * Gathers values for statistics reporting into static fields: the device brand, ten strings
 * decoded through StringDecoder, and many values copied from the ConfigProvider configuration.
 * Every field is computed once, in declaration order, when the class is first initialized. Later
 * changes to the configuration are therefore not reflected, and ConfigProvider must be ready
 * before any field is read. Each config field calls ConfigProvider.getInstance().getConfig() anew
 * rather than sharing one result. The nested Settings2 class is initialized on its own, only when
 * one of its fields is first read.
 */
package unnamed;

import android.os.Build;

public class StatConstants {

    /**
     * Build.BRAND is set at runtime, so this field is not inlined into callers, and reading it
     * initializes the whole class, config reads included.
     */
    public static final String brand = Build.BRAND;

    /**
     * Decoded at class initialization; as method results these are not compile-time constants and
     * are not inlined either.
     */
    public static final String statConst01 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String statConst02 = StringDecoder.decode(new byte[]{},
            new byte[]{});

    public static final String statConst03 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statConst04 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statConst05 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statConst06 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statConst07 = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String statConst08 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String statConst09 = StringDecoder.decode(new byte[]{},
            new byte[]{});
    public static final String statConst10 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * If ConfigProvider or getConfig throws here or below, class initialization fails: the first
     * access raises ExceptionInInitializerError and every later access raises
     * NoClassDefFoundError.
     */
    public static final int statNum01 = ConfigProvider.getInstance().getConfig().getSetting16();
    /**
     * Field names do not follow getter numbers: statAppName, statChannel, statSdkVersion and
     * statBuild come from getSetting01 to 04, and then statConst14 takes getSetting05.
     */
    public static final String statAppName = ConfigProvider.getInstance().getConfig().getSetting01();
    public static final String statChannel = ConfigProvider.getInstance().getConfig().getSetting02();
    public static final String statSdkVersion = ConfigProvider.getInstance().getConfig().getSetting03();
    public static final String statBuild = ConfigProvider.getInstance().getConfig().getSetting04();
    public static final String statConst14 = ConfigProvider.getInstance().getConfig().getSetting05();
    /**
     * getSetting07 follows getSetting05 here, so a getter's number cannot be inferred from its
     * field's position; check the getter when renaming or moving a field.
     */
    public static final String statConst15 = ConfigProvider.getInstance().getConfig().getSetting07();
    public static final String statConst16 = ConfigProvider.getInstance().getConfig().getSetting08();
    public static final String statConst17 = ConfigProvider.getInstance().getConfig().getSetting09();
    public static final String statConst18 = ConfigProvider.getInstance().getConfig().getSetting10();
    public static final String statConst19 = ConfigProvider.getInstance().getConfig().getSetting11();
    public static final String statConst20 = ConfigProvider.getInstance().getConfig().getSetting12();
    public static final String statConst21 = ConfigProvider.getInstance().getConfig().getSetting13();
    public static final String statConst22 = ConfigProvider.getInstance().getConfig().getSetting14();
    public static final String statConst23 = ConfigProvider.getInstance().getConfig().getSetting15();
    /**
     * The string sequence skips getSetting16 and 18, which feed the int fields statNum01 and
     * statNum02, and continues with 17, 19, 20 and 22.
     */
    public static final String statConst24 = ConfigProvider.getInstance().getConfig().getSetting17();
    public static final String statConst25 = ConfigProvider.getInstance().getConfig().getSetting19();
    public static final String statConst26 = ConfigProvider.getInstance().getConfig().getSetting20();
    public static final String statConst27 = ConfigProvider.getInstance().getConfig().getSetting22();
    public static final String statConst28 = ConfigProvider.getInstance().getConfig().getSetting25();
    public static final String statConst29 = ConfigProvider.getInstance().getConfig().getSetting26();
    public static final String statConst30 = ConfigProvider.getInstance().getConfig().getSetting27();
    public static final String statConst31 = ConfigProvider.getInstance().getConfig().getSetting28();
    public static final String statConst32 = ConfigProvider.getInstance().getConfig().getSetting29();
    public static final String statConst33 = ConfigProvider.getInstance().getConfig().getSetting30();
    public static final String statConst34 = ConfigProvider.getInstance().getConfig().getSetting31();
    public static final String statConst35 = ConfigProvider.getInstance().getConfig().getSetting32();
    /**
     * The only long field here, read from getSetting23.
     */
    public static final long statLong01 = ConfigProvider.getInstance().getConfig().getSetting23();
    public static final String statConst36 = ConfigProvider.getInstance().getConfig().getSetting33();
    public static final String statConst37 = ConfigProvider.getInstance().getConfig().getSetting34();
    public static final String statConst38 = ConfigProvider.getInstance().getConfig().getSetting35();
    public static final String statConst39 = ConfigProvider.getInstance().getConfig().getSetting36();
    public static final String statConst40 = ConfigProvider.getInstance().getConfig().getSetting37();
    public static final String statConst41 = ConfigProvider.getInstance().getConfig().getSetting38();
    public static final String statConst42 = ConfigProvider.getInstance().getConfig().getSetting39();
    /**
     * An int from getSetting18, placed between string fields; the three int fields use
     * getSetting16, 18 and 21.
     */
    public static final int statNum02 = ConfigProvider.getInstance().getConfig().getSetting18();
    public static final String statConst43 = ConfigProvider.getInstance().getConfig().getSetting40();
    public static final String statConst44 = ConfigProvider.getInstance().getConfig().getSetting41();
    public static final String statConst45 = ConfigProvider.getInstance().getConfig().getSetting42();
    public static final String statConst46 = ConfigProvider.getInstance().getConfig().getSetting43();
    public static final String statConst47 = ConfigProvider.getInstance().getConfig().getSetting44();
    /**
     * getSetting45 is skipped: statConst47 reads getSetting44 and statConst48 reads getSetting46.
     */
    public static final String statConst48 = ConfigProvider.getInstance().getConfig().getSetting46();
    public static final String statConst49 = ConfigProvider.getInstance().getConfig().getSetting47();
    public static final String statConst50 = ConfigProvider.getInstance().getConfig().getSetting48();
    public static final String statConst51 = ConfigProvider.getInstance().getConfig().getSetting49();
    public static final String statConst52 = ConfigProvider.getInstance().getConfig().getSetting50();
    public static final String statConst53 = ConfigProvider.getInstance().getConfig().getSetting51();
    public static final String statConst54 = ConfigProvider.getInstance().getConfig().getSetting52();
    public static final String statConst55 = ConfigProvider.getInstance().getConfig().getSetting53();
    public static final String statConst56 = ConfigProvider.getInstance().getConfig().getSetting54();
    public static final String statConst57 = ConfigProvider.getInstance().getConfig().getSetting55();
    public static final String statConst58 = ConfigProvider.getInstance().getConfig().getSetting56();
    public static final String statConst59 = ConfigProvider.getInstance().getConfig().getSetting57();
    public static final String statConst60 = ConfigProvider.getInstance().getConfig().getSetting58();
    public static final String statConst61 = ConfigProvider.getInstance().getConfig().getSetting59();
    public static final String statConst62 = ConfigProvider.getInstance().getConfig().getSetting60();
    public static final String statConst63 = ConfigProvider.getInstance().getConfig().getSetting61();
    public static final String statConst64 = ConfigProvider.getInstance().getConfig().getSetting62();
    public static final String statConst65 = ConfigProvider.getInstance().getConfig().getSetting63();
    /**
     * statNum03 from getSetting21 is the last int; the strings resume with getSetting64 and 65,
     * and 66 goes to Settings2.appKey.
     */
    public static final int statNum03 = ConfigProvider.getInstance().getConfig().getSetting21();
    public static final String statConst66 = ConfigProvider.getInstance().getConfig().getSetting64();
    public static final String statConst67 = ConfigProvider.getInstance().getConfig().getSetting65();

    /**
     * Initialized separately, so appKey and appVersion are read from the configuration only on
     * first access, possibly later than the outer fields and after the configuration has changed.
     */
    public static class Settings2 {
        /**
         * Reading appKey does not initialize StatConstants, because a nested class is initialized
         * on its own.
         */
        public static final String appKey = ConfigProvider.getInstance().getConfig().getSetting66();
        public static final int appVersion = ConfigProvider.getInstance().getConfig().getSetting24();
    }
}
