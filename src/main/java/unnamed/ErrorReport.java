package unnamed;

/** The report of a failed fetch: what kind of fetch, and why it failed. */
public class ErrorReport {
    public String type;
    public String message;
}
