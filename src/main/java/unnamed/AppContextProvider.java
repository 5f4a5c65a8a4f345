/*
 * Contract exposing a Context plus a settable, readable Application instance.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public interface AppContextProvider {
    Context getContext();
    void setApplication(Application app);
    Application getApplication();
}
