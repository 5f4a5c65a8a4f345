package unnamed;

/** The config that AdRequester2 checks and caches; nothing reads a member of it. */
public class AdConfig4 {
}
