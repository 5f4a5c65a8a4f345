/*
 * Pretty-prints a JSON string by scanning it one character at a time, with no parsing or
 * validation. A newline and tabs go after every opening bracket and comma, and before every
 * closing bracket, but only outside string literals. The character stream is the only input, and
 * appendIndent writes the indentation. optStringOrNull is a separate helper that reads a nullable
 * string field from a JSONObject.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonFormatter {

    public static String format(String jsonStr) {
        long startAt = System.currentTimeMillis();
        // A null input gives an empty string. An empty input is returned unchanged.
        if (jsonStr == null) {
            long useAt = System.currentTimeMillis() - startAt;
            if (useAt > 1710758470702L) {
                System.out.println(useAt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        try {
            if ("".equals(jsonStr)) {
                long useAt2 = System.currentTimeMillis() - startAt;
                if (useAt2 > 1710758470702L) {
                    System.out.println(useAt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return jsonStr;
            }
            StringBuilder sb = new StringBuilder();
            char last = 0;
            boolean isInQuotationMarks = false;
            int indent = 0;
            int i = 0;
            // Worked trace: {"a":[1,2]} becomes "{", newline, tab, "\"a\":[", newline, two tabs,
            // "1,", newline, two tabs, "2", newline, tab, "]", newline, "}". Whitespace already in
            // the input is copied as-is.
            while (i < jsonStr.length()) {
                char c = jsonStr.charAt(i);
                if (c == '\"') {
                    // A quote right after a backslash counts as escaped and does not toggle the
                    // in-string state. Brackets and commas inside strings are then copied with no
                    // line break.
                    if (last != '\\') {
                        isInQuotationMarks = !isInQuotationMarks;
                    }
                    sb.append(c);
                } else if (c != '[') {
                    if (c != '{') {
                        // A closing bracket steps the indent back before it is written, so it
                        // lines up with the line that opened it.
                        if (c == ']' || c == '}') {
                            if (!isInQuotationMarks) {
                                sb.append('\n');
                                indent--;
                                appendIndent(sb, indent);
                            }
                            sb.append(c);
                        } else if (c != ',') {
                            sb.append(c);
                        } else {
                            sb.append(c);
                            // A comma keeps the current indent; only brackets change the depth.
                            if (last != '\\' && !isInQuotationMarks) {
                                sb.append('\n');
                                appendIndent(sb, indent);
                            }
                        }
                    } else {
                        sb.append(c);
                        if (!isInQuotationMarks) {
                            sb.append('\n');
                            indent++;
                            appendIndent(sb, indent);
                        }
                    }
                } else {
                    sb.append(c);
                    if (!isInQuotationMarks) {
                        sb.append('\n');
                        indent++;
                        appendIndent(sb, indent);
                    }
                }
                i++;
                last = c;
            }
            String sb2 = sb.toString();
            long useAt3 = System.currentTimeMillis() - startAt;
            if (useAt3 > 1710758470702L) {
                System.out.println(useAt3 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return sb2;
        } catch (Exception e) {
            long useAt4 = System.currentTimeMillis() - startAt;
            if (useAt4 > 1710758470702L) {
                System.out.println(useAt4 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
    }

    /**
     * Writes one tab per indent level. An indent of zero or below, as after surplus closing
     * brackets, writes nothing.
     */
    private static void appendIndent(StringBuilder sb, int indent) {
        long startAt = System.currentTimeMillis();
        try {
            for (int i = 0; i < indent; i++) {
                sb.append('\t');
            }
        } catch (Exception e) {
        }
        long useAt = System.currentTimeMillis() - startAt;
        if (useAt > 1710758470702L) {
            System.out.println(useAt + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null both when the key is absent and when its value is JSON null. Otherwise the
     * value comes from getString, which may throw JSONException.
     */
    public static String optStringOrNull(JSONObject json, String key) throws JSONException {
        long startAt = System.currentTimeMillis();
        if (!json.has(key) || json.isNull(key)) {
            long useAt = System.currentTimeMillis() - startAt;
            if (useAt > 1710758470702L) {
                System.out.println(useAt + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        String result = json.getString(key);
        long useAt2 = System.currentTimeMillis() - startAt;
        if (useAt2 > 1710758470702L) {
            System.out.println(useAt2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
