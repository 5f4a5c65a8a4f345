package unnamed;

/** Callback receiving a success flag and a string result. */
public interface ResultCallback8 {
    void onResult(boolean success, String json);
}
