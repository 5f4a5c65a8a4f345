/*
 * Holds one shared default value, decoded once when Keys initializes.
 */
package unnamed;

public interface ConfigConstants {

    interface Keys {
        public static final String DEFAULT_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}
