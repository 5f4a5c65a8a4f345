/*
 * Abstract test that accepts or rejects an UpdateInfo, and may throw.
 */
package unnamed;

public abstract class ItemFilter {
	public abstract boolean accept(UpdateInfo info) throws Exception;
}
