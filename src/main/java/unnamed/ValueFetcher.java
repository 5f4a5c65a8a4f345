package unnamed;

/** Hands the device's risk token to the report that adds it: BlackBoxManager's fetch (cached, stored or awaited). */
public final class ValueFetcher {

    private ValueFetcher() {
    }

    public static void fetch(BlackBoxManager.ResultListener listener) {
        BlackBoxManager.fetchBlackBox(listener);
    }
}
