/*
 * Holds eight string constants, each built by StringDecoder.decode from a pair of byte arrays. The
 * decoding runs once, when the interface is first initialized, and each result is then shared as
 * an implicitly public static final field.
 */
package unnamed;

public interface DownloadConstants {

    String packageReceiverAction = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String packageDataScheme = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String downloadFieldName = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String downloadReceiverAction = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String downloadIdExtra = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String downloadColumnName = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String fileSuffix = StringDecoder.decode(new byte[]{},
            new byte[]{});
    String appendedSuffix = StringDecoder.decode(new byte[]{},
            new byte[]{});
}
