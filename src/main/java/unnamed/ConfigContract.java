/*
 * Combines AppContextProvider and SdkInitializer into one contract with a constant configKey.
 */
package unnamed;

public interface ConfigContract extends AppContextProvider,
        SdkInitializer {
    static String configKey = StringDecoder.decode(new byte[]{}, new byte[]{});

}
