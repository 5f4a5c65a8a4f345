package unnamed;

/** An int posted on the event bus: 1 when the app's first activity starts, 2 when its last one stops. */
public class IntSetting {
    public final int value;

    public IntSetting(int value) {
        this.value = value;
    }
}
