/*
 * Uses Java reflection to reach classes named only by decoded strings at run time, and returns
 * their results as plain values. fetchIntConfig and fetchStringConfig both go through
 * invokeRemoteString. That method gets an object from a static no-argument method of a bridge
 * class, then calls a two-String method on it. The other methods load their own classes directly.
 * Reflection failures are caught and printed, and the methods fall back to -1, null or doing
 * nothing, so callers must handle those values.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;

import com.talratra.guang.base.log.LogConfigE;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class ReflectInvoker {

    public static int fetchIntConfig() {
        long startTime = System.currentTimeMillis();
        // Stays -1 when the bridge call fails or returns null, or when Integer.parseInt rejects
        // the text. For example, "abc" raises NumberFormatException, which the catch turns into
        // -1.
        int result = -1;
        try {
            String output = invokeRemoteString(
                    StringDecoder.decrypt(new byte[]{}, new byte[]{}),
                    StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            if (output != null) {
                result = Integer.parseInt(output);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470241L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static String fetchStringConfig() {
        long startTime = System.currentTimeMillis();
        String output = invokeRemoteString(
                StringDecoder.decrypt(new byte[]{}, new byte[]{}),
                null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470241L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return output;
    }

    public static void initWithApplication(Application application) {
        long startTime = System.currentTimeMillis();
        try {
            // Loads a class by decoded name, gets an object from one of its static no-argument
            // methods and passes the Application to a method on it. Both methods are made
            // accessible first, so they need not be public.
            Class<?> launcherClass = Class.forName(
                    StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            Method getInstanceMethod = launcherClass.getDeclaredMethod(
                    StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            getInstanceMethod.setAccessible(true);
            // A null receiver requires the looked-up method to be static. An instance method would
            // raise NullPointerException, which the catch below swallows.
            Object instance = getInstanceMethod.invoke(null);

            Method initMethod = launcherClass.getDeclaredMethod(
                    StringDecoder.decrypt(new byte[]{}, new byte[]{}),
                    Application.class);
            initMethod.setAccessible(true);
            initMethod.invoke(instance, application);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470241L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    public static void startFromActivity(Activity activity) {
        long startTime = System.currentTimeMillis();
        try {
            Class<?> starterClass = Class.forName(
                    StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            Constructor<?> constructor = starterClass
                    .getDeclaredConstructor(Activity.class);
            // The declared constructor taking an Activity is not made accessible, so a private one
            // fails with IllegalAccessException and nothing is started.
            Object starter = constructor.newInstance(activity);

            Method startMethod = starterClass.getDeclaredMethod(
                    StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            startMethod.setAccessible(true);
            startMethod.invoke(starter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470241L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the array from a static method of a decoded class. It returns null if any reflection
     * step fails or if the result cannot be cast, since ClassCastException is caught too.
     */
    public static LogConfigE[] fetchLogConfigs() {
        long startTime = System.currentTimeMillis();
        LogConfigE[] result = null;
        try {
            Class<?> startupClass = Class.forName(
                    StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            Method configMethod = startupClass.getDeclaredMethod(
                    StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            configMethod.setAccessible(true);
            result = (LogConfigE[]) configMethod.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470241L) {
                System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470241L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Forwards methodName and payload as the two String arguments. Null is returned on any
     * failure, so callers cannot tell a failed call from a real null result.
     */
    private static String invokeRemoteString(String methodName, String payload) {
        long startTime = System.currentTimeMillis();
        String result;
        try {
            Class<?> bridgeClass = Class.forName(
                    StringDecoder.decrypt(new byte[]{}, new byte[]{}));

            Method getInstanceMethod = bridgeClass.getDeclaredMethod(
                    StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            // The receiver is null because the instance comes from a static method, and that
            // method is invoked without setAccessible.
            Object instance = getInstanceMethod.invoke(null);

            Method invokeMethod = bridgeClass.getDeclaredMethod(
                    StringDecoder.decrypt(new byte[]{}, new byte[]{}),
                    String.class, String.class);
            invokeMethod.setAccessible(true);
            // The cast to String turns a non-string result into a caught ClassCastException and a
            // null return.
            result = (String) invokeMethod.invoke(instance, methodName, payload);
        } catch (Exception e) {
            e.printStackTrace();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470241L) {
                System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470241L) {
            System.out.println(elapsed + StringDecoder.decrypt(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
