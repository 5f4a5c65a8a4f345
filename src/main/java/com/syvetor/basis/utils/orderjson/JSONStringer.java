/*
 * Builds JSON text in a StringBuilder while a stack of Scope values records, for each open array
 * or object, whether it is empty, non-empty or waiting for a key's value. Callers open with array
 * or beginObject, write keys and values, and close with endArray or endObject. Each step checks
 * the top scope and throws JSONException when the order is wrong. JsonArrayWrapper and JsonObject
 * values write themselves back into this same writer.
 */
package com.syvetor.basis.utils.orderjson;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import unnamed.JsonArrayWrapper;
import unnamed.JsonObject;

/** Writes JSON text for the ordered {@link JsonObject}/{@link JsonArrayWrapper}, compact or indented. */
public class JSONStringer {

    /** Where the writer stands inside the text; NULL is the top level, outside any array or object. */
    public enum Scope { EMPTY_ARRAY, NONEMPTY_ARRAY, EMPTY_OBJECT, DANGLING_KEY, NONEMPTY_OBJECT, NULL }

    /**
     * Public, so a caller can read the text directly, including the empty builder that toString
     * reports as null.
     */
    public final StringBuilder out = new StringBuilder();
    private final List<Scope> stack = new ArrayList<>();
    /**
     * Null means compact output, with no newlines and no space after a colon.
     */
    private final String indent;

    public JSONStringer() {
        indent = null;
    }

    /**
     * An indentSpaces of 2 gives a two-space indent; 0 gives an empty but non-null indent, so
     * newlines still appear; a negative count makes the array allocation throw
     * NegativeArraySizeException.
     */
    public JSONStringer(int indentSpaces) {
        char[] spaces = new char[indentSpaces];
        java.util.Arrays.fill(spaces, ' ');
        indent = new String(spaces);
    }

    public JSONStringer array() throws JSONException {
        return open(Scope.EMPTY_ARRAY, "[");
    }

    public JSONStringer endArray() throws JSONException {
        return close(Scope.EMPTY_ARRAY, Scope.NONEMPTY_ARRAY, "]");
    }

    public JSONStringer beginObject() throws JSONException {
        return open(Scope.EMPTY_OBJECT, "{");
    }

    public JSONStringer endObject() throws JSONException {
        return close(Scope.EMPTY_OBJECT, Scope.NONEMPTY_OBJECT, "}");
    }

    public JSONStringer open(Scope empty, String openBracket) throws JSONException {
        // After a root closes, the stack is empty but out is not, so a second root is refused; the
        // first open passes because out is still empty.
        if (stack.isEmpty() && out.length() > 0) {
            throw new JSONException("Nesting problem: multiple top-level roots");
        }
        // Runs before the push so that a nested array or object first gets the comma or colon its
        // parent needs.
        beforeValue();
        stack.add(empty);
        out.append(openBracket);
        return this;
    }

    public JSONStringer close(Scope empty, Scope nonempty, String closeBracket) throws JSONException {
        Scope context = peek();
        // Closing an array while an object is open fails here, and so does closing an object whose
        // last key still waits for its value (DANGLING_KEY).
        if (context != nonempty && context != empty) {
            throw new JSONException("Nesting problem");
        }
        stack.remove(stack.size() - 1);
        // The pop comes first, so the closing bracket's newline is indented one level out; an
        // empty scope gets no newline and stays {} or [] even when indenting.
        if (context == nonempty) {
            newline();
        }
        out.append(closeBracket);
        return this;
    }

    public JSONStringer value(Object value) throws JSONException {
        // Unlike open, a bare value needs an enclosing array or object.
        if (stack.isEmpty()) {
            throw new JSONException("Nesting problem");
        }
        // These return before beforeValue because their own array or beginObject call already
        // writes the separator; running it here too would write it twice.
        if (value instanceof JsonArrayWrapper) {
            ((JsonArrayWrapper) value).writeTo(this);
            return this;
        } else if (value instanceof JsonObject) {
            ((JsonObject) value).writeTo(this);
            return this;
        }
        beforeValue();
        if (value == null || value == JsonObject.NULL) {
            out.append("null");
        } else if (value instanceof Boolean) {
            out.append(value);
        } else if (value instanceof Number) {
            out.append(JsonObject.numberToString((Number) value));
        } else {
            // Any other object is written as the quoted, escaped text of its toString.
            string(value.toString());
        }
        return this;
    }

    public JSONStringer key(String name) throws JSONException {
        if (name == null) {
            throw new JSONException("Names must be non-null");
        }
        Scope context = peek();
        // A key after earlier pairs gets a comma and the first key gets none; anywhere else,
        // including straight after another key, it fails.
        if (context == Scope.NONEMPTY_OBJECT) {
            out.append(',');
        } else if (context != Scope.EMPTY_OBJECT) {
            throw new JSONException("Nesting problem");
        }
        newline();
        // DANGLING_KEY makes the next value write the colon and mark the object NONEMPTY_OBJECT;
        // another key or endObject before that value fails.
        replaceTop(Scope.DANGLING_KEY);
        string(name);
        return this;
    }

    private Scope peek() throws JSONException {
        if (stack.isEmpty()) {
            throw new JSONException("Nesting problem");
        }
        return stack.get(stack.size() - 1);
    }

    private void replaceTop(Scope topOfStack) {
        stack.set(stack.size() - 1, topOfStack);
    }

    private void newline() {
        if (indent == null) {
            return;
        }
        out.append('\n');
        // One indent per open scope: with two spaces, a key inside [ { starts four spaces in.
        for (int i = 0; i < stack.size(); i++) {
            out.append(indent);
        }
    }

    private void beforeValue() throws JSONException {
        if (stack.isEmpty()) {
            return;
        }
        Scope context = peek();
        if (context == Scope.EMPTY_ARRAY) {
            replaceTop(Scope.NONEMPTY_ARRAY);
            newline();
        } else if (context == Scope.NONEMPTY_ARRAY) {
            out.append(',');
            newline();
        } else if (context == Scope.DANGLING_KEY) {
            // Compact output writes "a":1, indented output writes "a": 1.
            out.append(indent == null ? ":" : ": ");
            replaceTop(Scope.NONEMPTY_OBJECT);
        } else if (context != Scope.NULL) {
            throw new JSONException("Nesting problem");
        }
    }

    private void string(String value) {
        out.append('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '"':
                case '\\':
                // The slash is escaped as well, so </ in a string is written as <\/, which is
                // still valid JSON.
                case '/':
                    out.append('\\').append(c);
                    break;
                case '\t':
                    out.append("\\t");
                    break;
                case '\b':
                    out.append("\\b");
                    break;
                case '\n':
                    out.append("\\n");
                    break;
                case '\r':
                    out.append("\\r");
                    break;
                case '\f':
                    out.append("\\f");
                    break;
                default:
                    if (c <= 0x1F) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
                    break;
            }
        }
        out.append('"');
    }

    @Override
    public String toString() {
        // An untouched writer gives null rather than an empty string.
        return out.length() == 0 ? null : out.toString();
    }
}
