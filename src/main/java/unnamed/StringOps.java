package unnamed;

import java.util.List;

public class StringOps {
    public static int findPosition(String str, String pattern, String replacement, boolean isCaseSensitive, boolean isRegex) {
        long startTime = System.currentTimeMillis();
        int result = ListenerHub.getInstance().handleEvent(str, pattern, replacement, isCaseSensitive, isRegex);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1710758470123L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void applyReplacement(String str, String pattern, String replacement) {
        long startTime = System.currentTimeMillis();
        ListenerHub.getInstance().notifyStatus(str, pattern, replacement);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1710758470123L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void insertText(String text, String searchPattern, String replacePattern, int count, String options) {
        long startTime = System.currentTimeMillis();
        ListenerHub.getInstance().dispatchRecord(text, searchPattern, replacePattern, count, options);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1710758470123L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void saveEntries(int x1, int y1, int x2, List<String> stringList) {
        long startTime = System.currentTimeMillis();
        ListenerHub.getInstance().dispatchBatch(x1, y1, x2, stringList);
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1710758470123L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
