/*
 * Toast subclass with a static helper that replaces the Handler inside a toast's inner object with
 * a ForwardingHandler wrapping the original one. A static block resolves two private fields by
 * reflection once, when the class loads. hookHandler then reads the inner object from a given
 * toast, reads its handler and writes the wrapper back.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * Toast compat
 */
public class ToastCompat extends Toast {

    public ToastCompat(Context context) {
        super(context);
    }

    static {
        // A failed lookup is swallowed and leaves the fields null, so the NullPointerException in
        // a later hookHandler call is caught by that method's own catch block.
        try {
            Field field = Toast.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            tnField = field;
            field.setAccessible(true);
            field = field.getType().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            handlerField = field;
            field.setAccessible(true);
        } catch (Exception e) {
        }
    }

    private static Field tnField;
    private static Field handlerField;

    public static void hookHandler(Toast toast) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            Object tn = tnField.get(toast);
            Handler preHandler = (Handler) handlerField.get(tn);
            // The previous handler is passed in so that ForwardingHandler can delegate to it.
            handlerField.set(tn, new ForwardingHandler(preHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1710758470710L) {
            System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
