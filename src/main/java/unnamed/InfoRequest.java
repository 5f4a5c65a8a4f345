package unnamed;

/** A content feed channel to load: its channel and Baidu sub channel. */
public class InfoRequest {
    public String channelId;
    public String subChannelId;
}
