/*
 * Receives the result of a cached-ad lookup, which may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface CachedAdCallback {
    void onResult(@Nullable ValueHolder result);
}
