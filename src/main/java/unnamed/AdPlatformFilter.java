/*
 * A single-method callback that decides from a platform code string whether that platform is
 * allowed.
 */
package unnamed;

public interface AdPlatformFilter {

    boolean isAllowed(String platformCode);

}
