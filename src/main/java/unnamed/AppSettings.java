package unnamed;

/** The app's settings model (SettingsBase). */
public class AppSettings extends SettingsBase {

    private static final AppSettings instance = new AppSettings();

    public static AppSettings getInstance() {
        return instance;
    }
}
