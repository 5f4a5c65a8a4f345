/*
 * Groups int flags where enabled is 1 and disabled is 0; ModeFlags mirrors StateFlags.
 */
package unnamed;

public class ConstantHolder {

    public interface StateFlags {
        int ENABLED = 1;
        int DISABLED = 0;
    }

    public interface ModeFlags {
        int ENABLED = StateFlags.ENABLED;
        int DISABLED = StateFlags.DISABLED;
    }
}
