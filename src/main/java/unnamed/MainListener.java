package unnamed;

/** A listener the main framework may set on its business service. */
public interface MainListener {
}
