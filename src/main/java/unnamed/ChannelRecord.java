package unnamed;

import java.util.Map;

/**
 * The channel an APK was packed for, with the other values packed beside it.
 */
public final class ChannelRecord {

    private final String channel;
    private final Map<String, String> extras;

    public ChannelRecord(String channel, Map<String, String> extras) {
        this.channel = channel;
        this.extras = extras;
    }

    public String getChannel() {
        return channel;
    }

    public Map<String, String> getExtras() {
        return extras;
    }
}
