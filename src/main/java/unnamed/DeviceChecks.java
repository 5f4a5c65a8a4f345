/*
 * Answers two yes/no questions about the running app and exposes a fixed list of decoded strings.
 * isSupportedDevice first asks the component provider's config for an override and otherwise
 * compares the app's channel, read through ChannelReader, with decoded strings. isChannelAllowed
 * compares the app's package name with a list of sources. The methods share no state and can be
 * called in any order.
 */
package unnamed;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DeviceChecks {

    /**
     * Only a null override falls through to the channel checks, which return true on the first
     * decoded string equal to the channel and false when none match.
     */
    public static boolean isSupportedDevice() {
        // A value from the component provider overrides the channel check
        Boolean override = ComponentManager.Companion.getInstance().getConfigProvider().getSupportedOverride();
        if (null != override) {
            return override.booleanValue();
        }
        String channel = ChannelReader.getChannel(AppHelper.getApplication());
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }
        return false;
    }

    /**
     * Builds a fresh ArrayList of four decoded strings on every call, so a caller may change the
     * returned list without affecting later calls.
     */
    public static List<String> getKnownValues() {
        ArrayList<String> list = new ArrayList<>();
        list.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        list.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        list.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        list.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return list;
    }

    /**
     * Returns false as soon as the package name equals an entry in the list, and true once every
     * entry has been checked without a match.
     */
    public static boolean isChannelAllowed() {
        String packageName = AppHelper.getApplication().getPackageName();

        List<String> blockedSources = Arrays.asList(new String[]{});

        for (String source : blockedSources) {
            if (packageName.equals(source)) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName + StringDecoder.decode(new byte[]{}, new byte[]{});
                return false;
            }
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName + StringDecoder.decode(new byte[]{}, new byte[]{});
        return true;

    }


}
