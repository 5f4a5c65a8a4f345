/*
 * Reads one field by name through reflection and returns null instead of throwing when the class
 * is null or the read fails.
 */
package unnamed;

import java.lang.reflect.Field;

public class ReflectUtil {
    public static Object getFieldValue(Object obj, Class<?> cls, String fieldName) {
        long currentTimeMillis = System.currentTimeMillis();
        Object value;
        if (cls == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1710758470505L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        try {
            // getDeclaredField finds only fields declared on cls itself, not inherited ones; for a
            // static field, obj may be null.
            Field declaredField = cls.getDeclaredField(fieldName);
            declaredField.setAccessible(true);
            value = declaredField.get(obj);
        } catch (Throwable th) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1710758470505L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470505L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }
}
