package unnamed;

/** A callback the main framework may keep for later; the app hands none. */
public interface CachedCallback {
}
