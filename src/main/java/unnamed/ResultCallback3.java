package unnamed;

/** Told whether the device id was fetched, with the id. */
public interface ResultCallback3 {

    void onResult(boolean success, String id);
}
