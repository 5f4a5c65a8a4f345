package unnamed;

/** A key/value the host hands the ad SDK, reported as an event of its type. */
public class RemoteConfig {
    public String type;
    public String key;
    public String value;
}
