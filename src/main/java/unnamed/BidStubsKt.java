/*
 * Provides static placeholder methods that take codes, longs and objects but do no work. Each
 * resolve method returns 0 and each fetch method returns null for any type argument, while consume
 * and notifyCode do nothing.
 */
package unnamed;

import kotlin.SinceKotlin;

@SinceKotlin(version = "1.2")
public class BidStubsKt {
    /**
     * Callers get 0 for every input, so no result from the resolve methods depends on their
     * arguments.
     */
    public static int resolveCode(int i) {
        return 0;
    }

    public static int resolveObject(Object obj) {
        return 0;
    }

    public static int resolveWithLong(int i, long j, Object obj) {
        return 0;
    }

    public static int resolveWithTwoArgs(int i, Object obj, Object obj2) {
        return 0;
    }

    public static int resolveWithTwoLongs(int i, long j, long j2, Object obj) {
        return 0;
    }

    public static int resolveFiveArgs(int i, Object obj, Object obj2, Object obj3, Object obj4) {
        return 0;
    }

    /**
     * The generic return lets the null be assigned to any reference type at the call site;
     * assigning it to a primitive would unbox it and throw NullPointerException.
     */
    public static <T> T fetchByCode(int i) {
        return null;
    }

    public static <T> T fetchByObject(Object obj) {
        return null;
    }

    public static <T> T fetchFiveArgs(int i, Object obj, Object obj2, Object obj3, Object obj4) {
        return null;
    }

    public static <T> T fetchWithLong(int i, long j, Object obj) {
        return null;
    }

    public static <T> T fetchWithTwoArgs(int i, Object obj, Object obj2) {
        return null;
    }

    public static <T> T fetchWithTwoLongs(int i, long j, long j2, Object obj) {
        return null;
    }

    public static void consume(Object obj) {
    }

    public static void notifyCode(int i) {
    }
}
