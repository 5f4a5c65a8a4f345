package unnamed;

import android.os.Build;

public class StatConstants {

    public static final String brand = Build.BRAND;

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
    public static final int statNum01 = ConfigProvider.getInstance().getConfig().getStatNum01();
    public static final String statAppName = ConfigProvider.getInstance().getConfig().getStatAppName();
    public static final String statChannel = ConfigProvider.getInstance().getConfig().getStatChannel();
    public static final String statSdkVersion = ConfigProvider.getInstance().getConfig().getStatSdkVersion();
    public static final String statBuild = ConfigProvider.getInstance().getConfig().getStatBuild();
    public static final String statConst14 = ConfigProvider.getInstance().getConfig().getStatConst14();
    public static final String statConst15 = ConfigProvider.getInstance().getConfig().getStatConst15();
    public static final String statConst16 = ConfigProvider.getInstance().getConfig().getStatConst16();
    public static final String statConst17 = ConfigProvider.getInstance().getConfig().getStatConst17();
    public static final String statConst18 = ConfigProvider.getInstance().getConfig().getStatConst18();
    public static final String statConst19 = ConfigProvider.getInstance().getConfig().getStatConst19();
    public static final String statConst20 = ConfigProvider.getInstance().getConfig().getStatConst20();
    public static final String statConst21 = ConfigProvider.getInstance().getConfig().getStatConst21();
    public static final String statConst22 = ConfigProvider.getInstance().getConfig().getStatConst22();
    public static final String statConst23 = ConfigProvider.getInstance().getConfig().getStatConst23();
    public static final String statConst24 = ConfigProvider.getInstance().getConfig().getStatConst24();
    public static final String statConst25 = ConfigProvider.getInstance().getConfig().getStatConst25();
    public static final String statConst26 = ConfigProvider.getInstance().getConfig().getStatConst26();
    public static final String statConst27 = ConfigProvider.getInstance().getConfig().getStatConst27();
    public static final String statConst28 = ConfigProvider.getInstance().getConfig().getStatConst28();
    public static final String statConst29 = ConfigProvider.getInstance().getConfig().getStatConst29();
    public static final String statConst30 = ConfigProvider.getInstance().getConfig().getStatConst30();
    public static final String statConst31 = ConfigProvider.getInstance().getConfig().getStatConst31();
    public static final String statConst32 = ConfigProvider.getInstance().getConfig().getStatConst32();
    public static final String statConst33 = ConfigProvider.getInstance().getConfig().getStatConst33();
    public static final String statConst34 = ConfigProvider.getInstance().getConfig().getStatConst34();
    public static final String statConst35 = ConfigProvider.getInstance().getConfig().getStatConst35();
    public static final long statLong01 = ConfigProvider.getInstance().getConfig().getStatLong01();
    public static final String statConst36 = ConfigProvider.getInstance().getConfig().getStatConst36();
    public static final String statConst37 = ConfigProvider.getInstance().getConfig().getStatConst37();
    public static final String statConst38 = ConfigProvider.getInstance().getConfig().getStatConst38();
    public static final String statConst39 = ConfigProvider.getInstance().getConfig().getStatConst39();
    public static final String statConst40 = ConfigProvider.getInstance().getConfig().getStatConst40();
    public static final String statConst41 = ConfigProvider.getInstance().getConfig().getStatConst41();
    public static final String statConst42 = ConfigProvider.getInstance().getConfig().getStatConst42();
    public static final int statNum02 = ConfigProvider.getInstance().getConfig().getStatNum02();
    public static final String statConst43 = ConfigProvider.getInstance().getConfig().getStatConst43();
    public static final String statConst44 = ConfigProvider.getInstance().getConfig().getStatConst44();
    public static final String statConst45 = ConfigProvider.getInstance().getConfig().getStatConst45();
    public static final String statConst46 = ConfigProvider.getInstance().getConfig().getStatConst46();
    public static final String statConst47 = ConfigProvider.getInstance().getConfig().getStatConst47();
    public static final String statConst48 = ConfigProvider.getInstance().getConfig().getStatConst48();
    public static final String statConst49 = ConfigProvider.getInstance().getConfig().getStatConst49();
    public static final String statConst50 = ConfigProvider.getInstance().getConfig().getStatConst50();
    public static final String statConst51 = ConfigProvider.getInstance().getConfig().getStatConst51();
    public static final String statConst52 = ConfigProvider.getInstance().getConfig().getStatConst52();
    public static final String statConst53 = ConfigProvider.getInstance().getConfig().getStatConst53();
    public static final String statConst54 = ConfigProvider.getInstance().getConfig().getStatConst54();
    public static final String statConst55 = ConfigProvider.getInstance().getConfig().getStatConst55();
    public static final String statConst56 = ConfigProvider.getInstance().getConfig().getStatConst56();
    public static final String statConst57 = ConfigProvider.getInstance().getConfig().getStatConst57();
    public static final String statConst58 = ConfigProvider.getInstance().getConfig().getStatConst58();
    public static final String statConst59 = ConfigProvider.getInstance().getConfig().getStatConst59();
    public static final String statConst60 = ConfigProvider.getInstance().getConfig().getStatConst60();
    public static final String statConst61 = ConfigProvider.getInstance().getConfig().getStatConst61();
    public static final String statConst62 = ConfigProvider.getInstance().getConfig().getStatConst62();
    public static final String statConst63 = ConfigProvider.getInstance().getConfig().getStatConst63();
    public static final String statConst64 = ConfigProvider.getInstance().getConfig().getStatConst64();
    public static final String statConst65 = ConfigProvider.getInstance().getConfig().getStatConst65();
    public static final int statNum03 = ConfigProvider.getInstance().getConfig().getStatNum03();
    public static final String statConst66 = ConfigProvider.getInstance().getConfig().getStatConst66();
    public static final String statConst67 = ConfigProvider.getInstance().getConfig().getStatConst67();

    public static class Settings2 {
        public static final String appKey = ConfigProvider.getInstance().getConfig().getAppKey();
        public static final int appVersion = ConfigProvider.getInstance().getConfig().getAppVersion();
    }
}
