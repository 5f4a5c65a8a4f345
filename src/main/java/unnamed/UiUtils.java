/*
 * UI helpers: one appends a StringDecoder suffix to a string only if it contains one marker and
 * neither of two others, and one loads a drawable with bounds set to its intrinsic size.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class UiUtils {
    public static String appendSuffixIfNeeded(String str) {
        // A null str throws NullPointerException at the first contains call.
        if (!str.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || str.contains(StringDecoder.decode(new byte[]{}, new byte[]{})) || str.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return str;
        }
        return str + StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static Drawable loadDrawableWithBounds(Context context, int i) {
        Drawable drawable = context.getResources().getDrawable(i);
        // A drawable loaded this way starts with empty bounds, so its bounds are set before any
        // caller draws it.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }
}
