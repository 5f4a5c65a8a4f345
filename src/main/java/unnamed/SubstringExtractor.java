/*
 * Extracts the text after a start marker, beginning six characters past the marker's index. It
 * stops at the first end marker beyond that point, else at the last one, else at the end of the
 * string.
 */
package unnamed;

public class SubstringExtractor {
    /**
     * 从字符串中提取起始标记之后的子字符串。
     * 如果字符串中不存在起始标记，则方法返回null。
     *
     * @param s 输入的字符串
     * @return 返回提取的子字符串，如果字符串中不存在起始标记则返回null。
     */
    public static String extractValue(String s) {
        int start = s.indexOf(StringDecoder.iIll(new byte[]{}, new byte[]{}));
        if (start != -1) {
            int end = s.indexOf(StringDecoder.iIll(new byte[]{}, new byte[]{}));
            if (end != -1) {
                // 确保start < end之前才执行subString操作
                if (start + 6 < end) {
                    return s.substring(start + 6, end);
                }
                // 第一个结束标记不在起始标记之后时，尝试最后一个结束标记
                end = s.lastIndexOf(StringDecoder.iIll(new byte[]{}, new byte[]{}));
                if (end != -1 && start + 6 < end) {
                    return s.substring(start + 6, end);
                }
            }
            // 找不到合适的结束标记时，返回到字符串末尾的子串
            return s.substring(start + 6);
        } else {
            return null;
        }
    }
}
