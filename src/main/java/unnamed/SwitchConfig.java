package unnamed;

/** A stored on/off switch. */
public interface SwitchConfig {

    boolean isEnabled();

    boolean setEnabled(boolean enable);
}
