/*
 * Subclasses implement load to handle a key, given a context and UpdateInfo callback.
 */
package unnamed;

import android.content.Context;

public abstract class AsyncLoader{
    public abstract void load(Context context, String key, UpdateInfo callback);
}
