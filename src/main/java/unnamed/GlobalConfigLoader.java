/*
 * Gets the DebugManager for the given context, clears its models through the chained clearModels
 * call, and returns the instance that call gives back.
 */
package unnamed;

import android.content.Context;

public class GlobalConfigLoader {

    public static DebugManager loadGlobalConfig(Context context){long startTime = System.currentTimeMillis();
        DebugManager debugManager = DebugManager.getInstance(context).clearModels();
        long elapsed = System.currentTimeMillis() - startTime;if (elapsed > 1710758471111L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));return debugManager;
    }

}
