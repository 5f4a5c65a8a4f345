package unnamed;

/** The scope a ScopeProvider hands out. */
public interface IiIii1li<T> {
}
