/*
 * Uses reflection to replace the Handler inside a Toast's internal field object with a
 * HandlerWrapper around the original handler. The static block looks up both fields once. If that
 * lookup fails, the fields stay null, and wrapHandler catches and prints the resulting exception.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ToastHook extends Toast {
    private static Field handlerField;
    private static Field tnField;

    public ToastHook(Context context) {
        super(context);
    }

    public static void wrapHandler(Toast toast) {
        try {
            Object obj = tnField.get(toast);
            handlerField.set(obj, new HandlerWrapper((Handler) handlerField.get(obj)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static {
        try {
            Field declaredField = Toast.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            tnField = declaredField;
            declaredField.setAccessible(true);
            Field declaredField2 = tnField.getType().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            handlerField = declaredField2;
            declaredField2.setAccessible(true);
        } catch (Exception e) {
        }
    }
}
