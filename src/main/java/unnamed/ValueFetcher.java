package unnamed;

import android.util.Pair;

/** Hands the device's risk token (BlackBoxManager's, the fresh one first) to the report that adds it; null before one came. */
public final class ValueFetcher {

    public interface Callback {
        void onValue(String value);
    }

    private ValueFetcher() {
    }

    public static void fetch(Callback callback) {
        Pair<String, Integer> pair = BlackBoxManager.freshBlackBoxPair != null ? BlackBoxManager.freshBlackBoxPair : BlackBoxManager.cachedBlackBoxPair;
        callback.onValue(pair != null ? pair.first : null);
    }
}
