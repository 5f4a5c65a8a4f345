package unnamed;

/** The settings page model the main framework asks its business service for. */
public abstract class SettingsBase {
}
