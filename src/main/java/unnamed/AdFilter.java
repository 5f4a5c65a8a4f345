package unnamed;

/** When the update flow asks the user: before the download, during it, and before the install. */
public abstract class AdFilter {

    /** Whether the found update is offered in a dialog first (else it downloads at once). */
    public abstract boolean filter(UpdateInfo updateInfo);

    /** Whether the downloaded APK installs without asking. */
    public abstract boolean isAllowed();

    /** Whether the download shows its progress. */
    public abstract boolean isEnabled();
}
