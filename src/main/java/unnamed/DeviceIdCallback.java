package unnamed;

/** Told whether the device id was fetched, with the id. */
public interface DeviceIdCallback {

    void onResult(boolean success, String id);
}
