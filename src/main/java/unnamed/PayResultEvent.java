package unnamed;

/** A payment's outcome, posted on the event bus. */
public class PayResultEvent {
    public int code;
    public String message;
}
