package unnamed;

/** Told how the main framework's permission request went. */
public interface PermissionCallback {

    void onNeedPermission();

    void onPermissionGranted();

    void onPermissionDenied();
}
