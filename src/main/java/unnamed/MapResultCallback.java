/*
 * Callback that receives a map from integer keys to AdLoaderWrapper values.
 */
package unnamed;

import java.util.HashMap;

public interface MapResultCallback {
    public void onMapResult(HashMap<Integer, AdLoaderWrapper> resultMap);
}
