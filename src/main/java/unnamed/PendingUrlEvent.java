package unnamed;

/** Posted (sticky) once MainActivity is ready: the URL its launching intent carried. */
public class PendingUrlEvent {

    public final String url;

    public PendingUrlEvent(String url) {
        this.url = url;
    }
}
