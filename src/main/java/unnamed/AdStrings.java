/*
 * Holds the shared String constants of the ad loader, each built by StringDecoder.decode from a
 * pair of byte arrays when the interface is first initialized. Classes get them by implementing
 * the interface, as AdTimingLoader does, and use them as log tags, pieces of log text and map
 * keys.
 */
package unnamed;

public interface AdStrings {

    String Separator = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    String LabelPrefix = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    String StatusLabel = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    String StartLabel = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    String VersionText = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    String CodeText = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    String UnusedText = StringDecoder.decode(
            new byte[]{}, new byte[]{});

    /**
     * AdTimingLoader uses this as the cache key when it puts back a loader that failed the price
     * check and counts a retry for it.
     */
    String PositionKey = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    String ShowTag = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String FallbackText = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    String ChannelKey = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    String ErrorLabel = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    String LogTag = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String LogPrefix = StringDecoder.decode(
            new byte[]{}, new byte[]{});
    String SuffixText = StringDecoder.decode(
            new byte[]{}, new byte[]{});
}
