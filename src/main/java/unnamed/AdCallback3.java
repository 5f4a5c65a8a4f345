package unnamed;

/** The callback that AdRequester2's requests take; nothing calls a member of it. */
public interface AdCallback3 {
}
