/*
 * A recursive-descent parser over one string and one cursor. nextValue skips whitespace and
 * dispatches on the first character to an object, array, quoted string or bare literal, and the
 * object and array readers call nextValue again for each nested value. It is lenient: it accepts
 * single quotes, ';' as a separator and unquoted text. Null input is treated as empty, so
 * nextValue then throws "End of input".
 */
package unnamed;

import org.json.JSONException;

/** Reads JSON text into the ordered {@link JsonObject} and {@link JsonArrayWrapper}, keeping the names' order. */
public class JsonTokener {
    private final String in;
    /**
     * The index of the next unread character, shared and advanced by every reader.
     */
    private int pos;

    public JsonTokener(String in) {
        this.in = in == null ? "" : in;
    }

    /**
     * In the default case, pos-- un-reads the character nextClean consumed so readLiteral sees the
     * whole literal; e.g. for "12", nextClean returns '1' with pos at 1, and pos-- moves back to
     * 0.
     */
    public Object nextValue() throws JSONException {
        char c = nextClean();
        switch (c) {
            case '{':
                return readObject();
            case '[':
                return readArray();
            case '"':
            case '\'':
                return readString(c);
            case 0:
                throw new JSONException("End of input at character " + pos);
            default:
                pos--;
                return readLiteral();
        }
    }

    /**
     * Returns char 0 once the input is used up, which every caller treats as end of input.
     */
    private char nextClean() {
        while (pos < in.length()) {
            char c = in.charAt(pos++);
            if (!Character.isWhitespace(c)) {
                return c;
            }
        }
        return 0;
    }

    /**
     * Names are read with nextValue, so {a:1} gives the name "a" and {1:2} the name "1" through
     * String.valueOf. A trailing comma as in {"a":1,} throws, because the next name starts at '}'
     * and reads as an empty literal.
     */
    private JsonObject readObject() throws JSONException {
        JsonObject result = new JsonObject();
        char first = nextClean();
        if (first == '}') {
            return result;
        } else if (first == 0) {
            throw new JSONException("Unterminated object at character " + pos);
        }
        pos--;
        while (true) {
            Object name = nextValue();
            if (nextClean() != ':') {
                throw new JSONException("Expected ':' after " + name + " at character " + pos);
            }
            result.putValue(String.valueOf(name), nextValue());
            char c = nextClean();
            if (c == '}') {
                return result;
            } else if (c != ',' && c != ';') {
                throw new JSONException("Unterminated object at character " + pos);
            }
        }
    }

    /**
     * An empty slot as in [1,,2] throws, because nextValue meets ',' and reads an empty literal.
     */
    private JsonArrayWrapper readArray() throws JSONException {
        JsonArrayWrapper result = new JsonArrayWrapper();
        char first = nextClean();
        if (first == ']') {
            return result;
        } else if (first == 0) {
            throw new JSONException("Unterminated array at character " + pos);
        }
        pos--;
        while (true) {
            result.add(nextValue());
            char c = nextClean();
            if (c == ']') {
                return result;
            } else if (c != ',' && c != ';') {
                throw new JSONException("Unterminated array at character " + pos);
            }
        }
    }

    private String readString(char quote) throws JSONException {
        StringBuilder sb = new StringBuilder();
        while (pos < in.length()) {
            char c = in.charAt(pos++);
            if (c == quote) {
                return sb.toString();
            }
            if (c == '\\' && pos < in.length()) {
                char e = in.charAt(pos++);
                switch (e) {
                    case 'u':
                        if (pos + 4 > in.length()) {
                            throw new JSONException("Unterminated escape at character " + pos);
                        }
                        try {
                            sb.append((char) Integer.parseInt(in.substring(pos, pos + 4), 16));
                        } catch (NumberFormatException ex) {
                            throw new JSONException("Invalid escape sequence at character " + pos);
                        }
                        pos += 4;
                        break;
                    case 't': sb.append('\t'); break;
                    case 'b': sb.append('\b'); break;
                    case 'n': sb.append('\n'); break;
                    case 'r': sb.append('\r'); break;
                    case 'f': sb.append('\f'); break;
                    default: sb.append(e); break;
                }
            } else {
                sb.append(c);
            }
        }
        throw new JSONException("Unterminated string at character " + pos);
    }

    /**
     * A literal runs until a delimiter or one of the listed whitespace characters. null/true/false
     * match in any case, so TRUE gives Boolean.TRUE. Text with no '.', 'e' or 'E' goes through
     * parseLong and is narrowed when it fits: "42" gives Integer 42, "3000000000" gives Long. Text
     * that fails to parse comes back as a String, e.g. "0x1F", "abc", or "99999999999999999999",
     * which overflows long.
     */
    private Object readLiteral() throws JSONException {
        int start = pos;
        while (pos < in.length() && "{}[]/\\:,=;# \t\n\r\f\"'".indexOf(in.charAt(pos)) < 0) {
            pos++;
        }
        String literal = in.substring(start, pos);
        if (literal.isEmpty()) {
            throw new JSONException("Expected literal value at character " + pos);
        } else if ("null".equalsIgnoreCase(literal)) {
            return JsonObject.NULL;
        } else if ("true".equalsIgnoreCase(literal)) {
            return Boolean.TRUE;
        } else if ("false".equalsIgnoreCase(literal)) {
            return Boolean.FALSE;
        }
        try {
            if (literal.indexOf('.') < 0 && literal.indexOf('e') < 0 && literal.indexOf('E') < 0) {
                long l = Long.parseLong(literal);
                return l == (int) l ? (Object) (int) l : (Object) l;
            }
            return Double.valueOf(literal);
        } catch (NumberFormatException e) {
            return literal;
        }
    }
}
