package unnamed;

/**
 * Final class whose only constructor is private, so it cannot be instantiated.
 */
public final class EmptyHolder {

    private EmptyHolder() {
    }
}
