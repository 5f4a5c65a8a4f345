/*
 * Callback that receives a single AdInfo2 result through onResult.
 */
package unnamed;

public interface ResultCallback5 {
    void onResult(AdInfo2 adInfo);
}
