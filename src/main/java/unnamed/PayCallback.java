package unnamed;

import android.util.Pair;

/** A WeChat payment's outcome: its code (0 paid, 1 cancelled, 2 failed, 3 other) and message. */
public interface PayCallback {
    void onResult(Pair<Integer, String> result);
}
