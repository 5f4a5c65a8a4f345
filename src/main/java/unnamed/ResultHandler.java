package unnamed;

/** The answer a web page waits for while the page it opened is away (PendingRequestStore keeps it). */
public interface ResultHandler {
}
