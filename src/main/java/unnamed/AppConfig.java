/*
 * Declares one getter per host setting: the Application plus numbered values, most of them String,
 * a few int, one long and one Float. Each implementation must supply every getter, since none has
 * a default body.
 */
package unnamed;

import android.app.Application;

/**
 * The host app's settings for the SDK (AppConfigImpl gives them); StatConstants reads them once.
 */
public interface AppConfig {

    /**
     * The only member that returns the Application rather than a setting value.
     */
    Application getApplication();

    String getSetting01();

    String getSetting02();

    String getSetting03();

    String getSetting04();

    String getSetting05();

    String getSetting07();

    String getSetting08();

    String getSetting09();

    String getSetting10();

    String getSetting11();

    String getSetting12();

    String getSetting13();

    String getSetting14();

    String getSetting15();

    /**
     * One of the int-typed settings, with 18, 21 and 24.
     */
    int getSetting16();

    String getSetting17();

    int getSetting18();

    String getSetting19();

    String getSetting20();

    int getSetting21();

    String getSetting22();

    /**
     * The only long-typed setting.
     */
    long getSetting23();

    int getSetting24();

    String getSetting25();

    String getSetting26();

    String getSetting27();

    String getSetting28();

    String getSetting29();

    String getSetting30();

    String getSetting31();

    String getSetting32();

    String getSetting33();

    String getSetting34();

    String getSetting35();

    String getSetting36();

    String getSetting37();

    String getSetting38();

    String getSetting39();

    String getSetting40();

    String getSetting41();

    String getSetting42();

    String getSetting43();

    String getSetting44();

    /**
     * A boxed Float, so unlike the int and long settings it can come back null.
     */
    Float getSetting45();

    String getSetting46();

    String getSetting47();

    String getSetting48();

    String getSetting49();

    String getSetting50();

    String getSetting51();

    String getSetting52();

    String getSetting53();

    String getSetting54();

    String getSetting55();

    String getSetting56();

    String getSetting57();

    String getSetting58();

    String getSetting59();

    String getSetting60();

    String getSetting61();

    String getSetting62();

    String getSetting63();

    String getSetting64();

    String getSetting65();

    String getSetting66();

    /**
     * Adding a setting here forces every implementation to add the matching getter.
     */
    String getSetting67();
}
