/*
 * Adds start and stop callbacks, each given a Context, to BaseListener.
 */
package unnamed;

import android.content.Context;

public interface Lifecycle extends BaseListener {
    void onStart(Context context);

    void onStop(Context context);
}
