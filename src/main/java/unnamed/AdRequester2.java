/*
 * Asks for an ad by activity id, directly or asynchronously, and checks and caches an ad config.
 */
package unnamed;

public interface AdRequester2 {

    boolean requestAd(String activityId, AdCallback3 callback3);

    boolean isConfigValid(AdConfig4 adConfig4);

    void cacheConfig(AdConfig4 adConfig4);

    boolean requestAdAsync(String activityId, AdCallback3 callback3);

}
