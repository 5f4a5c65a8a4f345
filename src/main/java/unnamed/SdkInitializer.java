package unnamed;

import android.content.Context;

/** A component started with a context that answers its result through a callback. */
public interface SdkInitializer {

    void initialize(Context context);

    void setResultCallback(ResultCallback4<Boolean> callback);
}
