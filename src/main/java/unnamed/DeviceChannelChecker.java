/*
 * Classifies the running install by its distribution channel, read through
 * ChannelReader.getChannel, and by device brand and manufacturer, comparing them with string
 * constants produced by StringDecoder.decode. Single-channel predicates compare the channel with
 * one constant, and the group predicates each test it against eight constants.
 * isBlockedEnvironment combines the static knownChannels list with five of those groups, while the
 * brand lookups map StatConstants.brand to a channel string that buildChannelList pairs with
 * secondaryChannel. All state is static and filled once at class load, so every method can be
 * called without prior setup.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import com.syvetor.basis.componentprovider.ComponentManager;

import java.util.ArrayList;
import java.util.List;

public class DeviceChannelChecker {

    /**
     * Decoded once during class initialisation; compared in isSecondaryChannel and appended as the
     * second element by buildChannelList.
     */
    public static final String secondaryChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Compared only by isDefaultChannel; isDefaultChannelOnly decodes its own constant in place
     * instead of reading this field.
     */
    public static final String defaultChannel = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Filled only by the static block below and read only by isBlockedEnvironment through
     * contains; being private, its contents stay fixed after class load.
     */
    private static final List<String> knownChannels = new ArrayList<>();
    /**
     * Static initialisers run in textual order, but since this field is read only inside methods,
     * its position after knownChannels has no effect.
     */
    public static final String primaryChannel = StringDecoder.decode(new byte[]{}, new byte[]{});

    // Channels matched directly by isBlockedEnvironment
    static {
        // Twelve entries; insertion order and duplicates do not matter because only membership is
        // tested.
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        knownChannels.add(StringDecoder.decode(new byte[]{}, new byte[]{}));

    }

    /**
     * equals is called on the constant, so a null channel from ChannelReader yields false rather
     * than an exception.
     */
    public static boolean isPrimaryChannel(Context context) {
        return primaryChannel.equals(ChannelReader.getChannel(context));
    }

    public static boolean isDefaultChannel(Context context) {
        return defaultChannel.equals(ChannelReader.getChannel(context));
    }

    /**
     * equals is called on the returned channel here, so if getChannel ever returned null this
     * would throw, unlike isPrimaryChannel and isDefaultChannel; the group checks below share that
     * behaviour.
     */
    public static boolean isSecondaryChannel(Context context) {
        return ChannelReader.getChannel(context).equals(secondaryChannel);
    }

    /**
     * Builds a new two-element list on every call: first the brand-mapped channel for the
     * application from AppHelper, then secondaryChannel. For example, a brand matching none of the
     * seven lookups gives the fallback constant followed by secondaryChannel.
     */
    public static List<String> buildChannelList() {
        List<String> list = new ArrayList<>();
        list.add(getChannelForBrand(AppHelper.getApplication()));
        list.add(secondaryChannel);
        return list;
    }

    /**
     * Delegates to the config provider of the ComponentManager singleton on each call; nothing
     * here caches the answer.
     */
    public static boolean isComponentEnabled() {
        return ComponentManager.Companion.getInstance().getConfigProvider().isEnabled();
    }

    /**
     * Exact, case-sensitive comparison of StatConstants.brand with four constants, stopping at the
     * first match; a null brand gives false because equals is called on the constants.
     */
    public static boolean matchesKnownBrand() {
        String brand = StatConstants.brand;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) return true;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) return true;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) return true;
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) return true;
        return false;
    }

    /**
     * Reads the channel once and short-circuits through eight exact comparisons, so the first
     * equal constant makes the result true. Groups B to F share this shape and differ only in
     * their constants.
     */
    public static boolean matchesChannelGroupB(Context context) {
        String channel = ChannelReader.getChannel(context);
        boolean match = channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (match) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String detailMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            return true;
        }
        return false;
    }

    /**
     * Same eight-way comparison against its own constants; consulted by isBlockedEnvironment after
     * groups F and D.
     */
    public static boolean matchesChannelGroupC(Context context) {
        String channel = ChannelReader.getChannel(context);
        boolean match = channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (match) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String detailMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            return true;
        }
        return false;
    }

    /**
     * Besides isBlockedEnvironment, isAdwareRestricted also depends on this group, so editing its
     * constants changes both results.
     */
    public static boolean matchesChannelGroupD(Context context) {
        String channel = ChannelReader.getChannel(context);
        boolean match = channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (match) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String detailMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            return true;
        }
        return false;
    }

    /**
     * Checked last by isBlockedEnvironment, so it only runs when every other check has failed.
     */
    public static boolean matchesChannelGroupE(Context context) {
        String channel = ChannelReader.getChannel(context);
        boolean match = channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (match) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String detailMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            return true;
        }
        return false;
    }

    /**
     * Checked first among the groups in isBlockedEnvironment, right after the knownChannels
     * lookup.
     */
    public static boolean matchesChannelGroupF(Context context) {
        String channel = ChannelReader.getChannel(context);
        boolean match = channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (match) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String detailMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            return true;
        }
        return false;
    }

    /**
     * A one-constant form of the group checks; true only when the channel equals that single
     * decoded value.
     */
    public static boolean isDefaultChannelOnly(Context context) {
        String channel = ChannelReader.getChannel(context);
        if (channel.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String detailMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + channel;
            return true;
        }
        return false;
    }

    /**
     * The result is the OR of the list lookup and groups F, D, C, B and E, so their order affects
     * only how soon it returns. Each group re-reads the channel through ChannelReader, giving up
     * to six reads per call.
     */
    public static boolean isBlockedEnvironment(Context context) {
        String channel = ChannelReader.getChannel(context);
        // The single contains lookup runs first and returns before any group comparison is made.
        if (knownChannels.contains(channel)) {
            return true;
        }

        if (matchesChannelGroupF(context)) return true;
        if (matchesChannelGroupD(context)) return true;
        if (matchesChannelGroupC(context)) return true;
        if (matchesChannelGroupB(context)) return true;
        if (matchesChannelGroupE(context)) return true;

        return false;
    }

    /**
     * Exact, case-sensitive match of Build.MANUFACTURER against one constant; since that value is
     * fixed for the device, the answer cannot change during a run.
     */
    public static boolean matchesKnownManufacturer() {
        String generic = StringDecoder.decode(new byte[]{}, new byte[]{});

        return generic.equals(Build.MANUFACTURER);
    }

    /**
     * Reads the FlagStore switch once, then builds a state string from all four conditions, which
     * means matchesKnownBrand and matchesChannelGroupD are each evaluated twice per call. Example:
     * brand matches, switch on and channel in group D, but a different manufacturer gives false.
     */
    public static boolean isAdwareRestricted(Context context) {
        boolean switchEnabled = FlagStore.getInstance().isEnabled();
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String stateMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + matchesKnownBrand()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + switchEnabled
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + matchesChannelGroupD(context)
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + matchesKnownManufacturer();
        // Short-circuit AND: if the brand check fails, the switch, channel and manufacturer terms
        // on this line are not evaluated.
        return matchesKnownBrand() && switchEnabled && matchesChannelGroupD(context) && matchesKnownManufacturer();
    }

    /**
     * Walks seven brand constants in order and returns the channel constant paired with the first
     * equal one; the result depends only on StatConstants.brand, not on the installed channel.
     */
    public static String getChannelForBrand(Context context) {
        String brand = StatConstants.brand;

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) return StringDecoder.decode(new byte[]{}, new byte[]{});

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) return StringDecoder.decode(new byte[]{}, new byte[]{});

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) return StringDecoder.decode(new byte[]{}, new byte[]{});

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) return StringDecoder.decode(new byte[]{}, new byte[]{});

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) return StringDecoder.decode(new byte[]{}, new byte[]{});

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) return StringDecoder.decode(new byte[]{}, new byte[]{});

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) return StringDecoder.decode(new byte[]{}, new byte[]{});

        // Fallback for any brand that matched none of the seven, including a null brand.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * Same seven-step, first-match lookup shape as getChannelForBrand, using its own constant
     * pairs and taking no context.
     */
    public static String getBrandChannelName() {
        String brand = StatConstants.brand;

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) return StringDecoder.decode(new byte[]{}, new byte[]{});

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) return StringDecoder.decode(new byte[]{}, new byte[]{});

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) return StringDecoder.decode(new byte[]{}, new byte[]{});

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) return StringDecoder.decode(new byte[]{}, new byte[]{});

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) return StringDecoder.decode(new byte[]{}, new byte[]{});

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) return StringDecoder.decode(new byte[]{}, new byte[]{});

        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(brand)) return StringDecoder.decode(new byte[]{}, new byte[]{});

        // Returned for any brand outside the seven pairs above, null included.
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }


}
