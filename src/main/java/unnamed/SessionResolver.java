/*
 * Abstract hook turning an entry name into UpdateInfo; implementations may throw.
 */
package unnamed;

public abstract class SessionResolver {
    public abstract UpdateInfo resolveEntry(String entryName) throws Exception;
}
