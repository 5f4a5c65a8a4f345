/*
 * Collects memory statistics for the current process and formats them as one string. The
 * constructor caches a system service cast to ActivityManager, a one-element array holding this
 * process id, and a reflectively found method taking an int array. getProcessMemoryInfo calls that
 * method, and describeMemory appends its Debug.MemoryInfo fields plus runtime and native heap
 * figures. Failures yield null rather than an exception. The static forceCloseInputMethod works on
 * its own, applying reflection on InputMethodManager to a given activity.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemoryProbe{

    /**
     * Stays null if reflection fails in the constructor; getProcessMemoryInfo checks it before
     * each use.
     */
    private Method processMemoryInfoMethod = null;

    private ActivityManager activityManager = null;

    /**
     * Holds only this process id, so the reflected call asks about exactly one process.
     */
    private int[] pids = null;

    public MemoryProbe(Context context){
        try {
            // Exceptions are swallowed, so assignments made before a failure remain and later
            // fields stay null; an unset method makes describeMemory return null.
            this.activityManager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.pids = new int[]{android.os.Process.myPid()};
            this.processMemoryInfoMethod = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{int[].class});
        }catch (Exception ignore){
        }
    }

    private Debug.MemoryInfo getProcessMemoryInfo(){
        if(this.processMemoryInfoMethod != null){
            try {
                // The pid array is wrapped in an Object array so it is passed as the single int[]
                // argument rather than spread as varargs; index 0 matches the only pid.
                Debug.MemoryInfo temp[] = (Debug.MemoryInfo[])this.processMemoryInfoMethod.invoke(this.activityManager, new Object[]{pids});
                return temp[0];
            }catch (Exception ignore){
            }
        }
        return null;
    }

    // Invokes a reflected input method manager method with the window token and clears one of its fields,
    // retrying a few times until the field is found.
    public static void forceCloseInputMethod(Activity context){
        if(null == context){
            return;
        }
        // The pre-increment test runs the body with i from 1 to 4, so there are at most four
        // attempts; only a successful field write returns early, and a thrown exception moves on
        // to the next attempt.
        for(int i = 0; ++i != 5;) {
            try {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (imm != null) {
                    Method method = InputMethodManager.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), new Class[]{IBinder.class});
                    if (method != null) {
                        // The decor view's window token identifies this activity's window to the
                        // reflected call.
                        method.invoke(imm, new Object[]{context.getWindow().getDecorView().getWindowToken()});
                    }
                    Field field = InputMethodManager.class.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (field != null) {
                        field.setAccessible(true);
                        // Setting the field to null replaces whatever object the manager stored
                        // there.
                        field.set(imm, null);
                        return;
                    }
                }
            } catch (Exception ignore) {
            }
        }
    }

    public String describeMemory(){
        String result = null;

        Debug.MemoryInfo memoryInfo = this.getProcessMemoryInfo();
        if(memoryInfo != null) {
            // Starting from an empty string only when info exists keeps null as the signal that
            // nothing could be read.
            result = "";
            result += StringDecoder.decode(new byte[]{}
                    , new byte[]{}) + memoryInfo.dalvikPss;
            result += StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.dalvikSharedDirty;
            result += StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.dalvikPrivateDirty;
            result += StringDecoder.decode(new byte[]{}
                    , new byte[]{}) + memoryInfo.nativePss;
            result += StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.nativeSharedDirty;
            result += StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.nativePrivateDirty;
            result += StringDecoder.decode(new byte[]{}
                    , new byte[]{}) + memoryInfo.otherPss;
            result += StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.otherSharedDirty;
            result += StringDecoder.decode(new byte[]{}, new byte[]{}) + memoryInfo.otherPrivateDirty;
            result += StringDecoder.decode(new byte[]{}
                    , new byte[]{});

            // Both values are in bytes; dividing by 1024 twice gives megabytes, e.g. 8388608 bytes
            // becomes 8.0.
            long total = Runtime.getRuntime().totalMemory();
            long freeMemory = Runtime.getRuntime().freeMemory();
            result += StringDecoder.decode(new byte[]{}
                    , new byte[]{}) + (total / 1024f) / 1024f + StringDecoder.decode(new byte[]{}, new byte[]{});
            result += StringDecoder.decode(new byte[]{}
                    , new byte[]{}) + ((total - freeMemory) / 1024f) / 1024f + StringDecoder.decode(new byte[]{}, new byte[]{});
            result += StringDecoder.decode(new byte[]{}
                    , new byte[]{}) + (freeMemory / 1024f) + StringDecoder.decode(new byte[]{}, new byte[]{});

            // Shifting right by 10 divides by 1024, turning bytes into kilobytes, e.g. 3145728 >>
            // 10 = 3072.
            long h = Debug.getNativeHeapSize() >> 10;
            long a = Debug.getNativeHeapAllocatedSize() >> 10;
            long f = Debug.getNativeHeapFreeSize() >> 10;
            result += StringDecoder.decode(new byte[]{}
                    , new byte[]{}) + h + StringDecoder.decode(new byte[]{}, new byte[]{}) + a + StringDecoder.decode(new byte[]{}, new byte[]{}) + f + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        // Null when getProcessMemoryInfo returned null, otherwise the full concatenated report.
        return result;
    }
}
