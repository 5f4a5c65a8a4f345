/*
 * Static wrappers that get the system Vibrator from a Context and vibrate either for a duration or
 * with a pattern.
 */
package unnamed;

import android.content.Context;
import android.os.Vibrator;

public class VibratorHelper {
    /**
     * Passing -1 plays the pattern once; otherwise it loops from repeatIndex.
     */
    public static void vibratePattern(Context context, long[] pattern, boolean repeat, int repeatIndex) {
        ((Vibrator) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).vibrate(pattern, repeat ? repeatIndex : -1);
    }

    public static void vibrate(Context context, long millis) {
        ((Vibrator) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}))).vibrate(millis);
    }
}
