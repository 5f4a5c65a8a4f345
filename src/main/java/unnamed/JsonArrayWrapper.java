package unnamed;

import androidx.annotation.RequiresApi;

import com.syvetor.basis.utils.orderjson.JSONStringer;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;

public class JsonArrayWrapper {

    private final List<Object> values;

    public JsonArrayWrapper() {
        values = new ArrayList<Object>();
    }

    @RequiresApi(api = 19)
    public JsonArrayWrapper(Object array) throws JSONException {
        if (!array.getClass().isArray()) {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + array.getClass());
        }
        int length = Array.getLength(array);
        values = new ArrayList<Object>(length);
        for (int i = 0; i < length; ++i) {
            this.add(JsonObject.wrap(Array.get(array, i)));
        }
    }

    /**
     * Constructs a new JsonArrayWrapper by copying all values from the given
     * collection.
     *
     * @param copyFrom
     *            a collection whose elements will be added to the JSON array.
     */
    @RequiresApi(api = 19)
    public JsonArrayWrapper(Collection copyFrom) {
        this();
        if (copyFrom != null) {
            for (Object o : copyFrom) {
                add(JsonObject.wrap(o));
            }
        }
    }

    /**
     * Creates a new {@code JSONArray} with values from the given encoded string;
     * the string is parsed using {@link JsonTokener#nextValue()}.
     *
     * @param jsonArray
     *            the encoded array.
     *
     * @throws JSONException
     *             if the parse fails or doesn't yield a {@code JSONArray}.
     */
    public JsonArrayWrapper(String jsonArray) throws JSONException {
        this(new JsonTokener(jsonArray));
    }

    /**
     * Create a {@code JSONArray} from a tokener.
     *
     * @throws JSONException
     *             if there is a syntax error, or the next value isn't a {@code
     *             JSONArray}.
     */
    public JsonArrayWrapper(JsonTokener readFrom) throws JSONException {
        Object object = readFrom.nextValue();
        if (object instanceof JsonArrayWrapper) {
            this.values = ((JsonArrayWrapper) object).values;
        } else {
            throw JsonTypeUtils.createTypeException(object, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the number of values in this array.
     */
    public int length() {
        return values.size();
    }

    /**
     * Appends {@code value} to the end of this array.
     *
     * @return this array.
     */
    public JsonArrayWrapper add(Object value) {
        values.add(value);
        return this;
    }

    /**
     * Appends {@code value} to the end of this array.
     *
     * @return this array.
     */
    public JsonArrayWrapper add(boolean value) {
        values.add(value);
        return this;
    }

    /**
     * Appends {@code value} to the end of this array.
     *
     * @return this array.
     */
    public JsonArrayWrapper add(int value) {
        values.add(value);
        return this;
    }

    /**
     * Appends {@code value} to the end of this array.
     *
     * @return this array.
     */
    public JsonArrayWrapper add(long value) {
        values.add(Long.valueOf(value));
        return this;
    }

    /**
     * Sets the value at {@code index} to {@code value}, null padding this array
     * to the required length if necessary. If a value already exists at {@code
     * index}, it will be replaced.
     *
     * @return this array.
     */
    public JsonArrayWrapper put(int index, Object value) throws JSONException {
        if (value instanceof Number) {
            JsonTypeUtils.checkDouble(((Number) value).doubleValue());
        }
        while (this.values.size() <= index) {
            this.values.add(null);
        }
        this.values.set(index, value);
        return this;
    }

    /**
     * Sets the value at {@code index} to {@code value}, null padding this array
     * to the required length if necessary. If a value already exists at {@code
     * index}, it will be replaced.
     *
     * @return this array.
     */
    public JsonArrayWrapper put(int index, boolean value) throws JSONException {
        return put(index, Boolean.valueOf(value));
    }

    /**
     * Sets the value at {@code index} to {@code value}, null padding this array
     * to the required length if necessary. If a value already exists at {@code
     * index}, it will be replaced.
     *
     * @return this array.
     */
    public JsonArrayWrapper put(int index, long value) throws JSONException {
        return put(index, Long.valueOf(value));
    }

    public JsonArrayWrapper put(int index, int value) throws JSONException {
        return put(index, Integer.valueOf(value));
    }

    public JsonArrayWrapper put(int index, double value) throws JSONException {
        return put(index, Double.valueOf(value));
    }

    /**
     * Returns the value at {@code index}.
     *
     * @throws JSONException
     *             if this array has no value at {@code index}, or if that value
     *             is the {@code null} reference.
     */
    public Object get(int index) throws JSONException {
        try {
            Object value = values.get(index);
            if (value == null) {
                throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return value;
        } catch (IndexOutOfBoundsException e) {
            throw new JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) + index + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + values.size() + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the value at {@code index}, or null if there is no such value.
     */
    public Object opt(int index) {
        if (index < 0 || index >= values.size()) {
            return null;
        }
        return values.get(index);
    }

    /**
     * Returns true if this array has no value at {@code index}, or if its value
     * is the {@code null} reference.
     */
    public boolean isNull(int index) {
        Object value = opt(index);
        return value == null || value == JsonObject.NULL;
    }

    /**
     * Returns the value at {@code index} as a string.
     *
     * @throws JSONException
     *             if the value at {@code index} doesn't exist or cannot be
     *             coerced to a string.
     */
    public String getString(int index) throws JSONException {
        Object valueToConvert = get(index);
        String stringValue = JsonTypeUtils.toStringOrNull(valueToConvert);
        if (stringValue != null) {
            return stringValue;
        }
        throw JsonTypeUtils.createKeyTypeException(index, valueToConvert,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the value at {@code index} as a string, or "" if the value does
     * not exist or cannot be coerced to a string.
     */
    public String optString(int index) {
        return optString(index, "");
    }

    /**
     * Returns the value at {@code index} as a string, or {@code fallback} if
     * the value does not exist or cannot be coerced to a string.
     */
    public String optString(int index, String fallback) {
        Object object = opt(index);
        String result = JsonTypeUtils.toStringOrNull(object);
        return result != null ? result : fallback;
    }

    /**
     * Returns the value at {@code index} as a JsonObject.
     *
     * @throws JSONException
     *             if the value doesn't exist or is not an {@code JSONObject}.
     */
    public JsonObject getJSONObject(int index) throws JSONException {
        Object value = get(index);
        if (value instanceof JsonObject) {
            return (JsonObject) value;
        }
        throw JsonTypeUtils.createKeyTypeException(index, value, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the value at {@code index} as a JsonObject, or null if the value
     * does not exist or is not an {@code JSONObject}.
     */
    public JsonObject optJSONObject(int index) {
        Object value = opt(index);
        return value instanceof JsonObject ? (JsonObject) value : null;
    }

    /**
     * Returns the value at {@code index} as a {@code JSONArray}.
     *
     * @throws JSONException
     *                       if the value at {@code index} doesn't exist or is
     *                       not a {@code JSONArray}.
     */
    public JsonArrayWrapper getArray(int index) throws JSONException {
        Object value = get(index);
        if (value instanceof JsonArrayWrapper) {
            return (JsonArrayWrapper) value;
        }
        throw JsonTypeUtils.createKeyTypeException(index, value, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the value at {@code index} as a {@code JSONArray}, or {@code null}
     * if the value does not exist or is not a {@code JSONArray}.
     */
    public JsonArrayWrapper optArray(int index) {
        Object value = opt(index);
        return value instanceof JsonArrayWrapper ? (JsonArrayWrapper) value : null;
    }

    /**
     * Returns the value at {@code index} as an {@code int}.
     *
     * @throws JSONException
     *             if the value doesn't exist or cannot be coerced to an {@code
     *             int}.
     */
    public int getInt(int index) throws JSONException {
        Object objectToConvert = get(index);
        Integer integerToReturn = JsonTypeUtils.toIntegerObject(objectToConvert);
        if (integerToReturn != null) {
            return integerToReturn;
        }
        throw JsonTypeUtils.createKeyTypeException(index, objectToConvert, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the value at {@code index} as an {@code int}, or 0 if the value
     * does not exist or cannot be coerced to an {@code int}.
     */
    public int optInt(int index) {
        return optInt(index, 0);
    }

    /**
     * Returns the value at {@code index} as an {@code int}, or {@code fallback}
     * if the value does not exist or cannot be coerced to an {@code int}.
     */
    public int optInt(int index, int fallback) {
        Object object = opt(index);
        Number result = JsonTypeUtils.toIntegerObject(object);
        return result != null ? result.intValue() : fallback;
    }

    /**
     * Returns the value at {@code index} as a boolean.
     *
     * @throws JSONException
     *             if the value doesn't exist or cannot be coerced to a boolean.
     */
    public boolean getBoolean(int index) throws JSONException {
        Object objectToConvert = get(index);
        Boolean booleanToReturn = JsonTypeUtils.toBooleanObject(objectToConvert);
        if (booleanToReturn != null) {
            return booleanToReturn;
        }
        throw JsonTypeUtils.createKeyTypeException(index, objectToConvert, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the value at {@code index} as a boolean, or false if the value
     * does not exist or cannot be coerced to a boolean.
     */
    public boolean optBoolean(int index) {
        return optBoolean(index, false);
    }

    /**
     * Returns the value at {@code index} as a boolean, or {@code fallback} if
     * the value does not exist or cannot be coerced to a boolean.
     */
    public boolean optBoolean(int index, boolean fallback) {
        Object object = opt(index);
        Boolean result = JsonTypeUtils.toBooleanObject(object);
        return result != null ? result : fallback;
    }

    /**
     * Returns the value at {@code index} as a double, or {@code NaN} if the
     * value does not exist or cannot be coerced to a double.
     */
    public double getDouble(int index) {
        return optDouble(index, Double.NaN);
    }

    /**
     * Returns the value at {@code index} as a double.
     *
     * @throws JSONException
     *             if the value doesn't exist or cannot be coerced to a double.
     */
    public double requireDouble(int index) throws JSONException {
        Object objectToConvert = get(index);
        Double doubleToReturn = JsonTypeUtils.toDoubleObject(objectToConvert);
        if (doubleToReturn != null) {
            return doubleToReturn;
        }
        throw JsonTypeUtils.createKeyTypeException(index, objectToConvert, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the value at {@code index} as a double, or {@code fallback} if
     * the value does not exist or cannot be coerced to a double.
     */
    public double optDouble(int index, double fallback) {
        Object object = opt(index);
        Number result = JsonTypeUtils.toDoubleObject(object);
        return result != null ? result.doubleValue() : fallback;
    }

    /**
     * Returns the value at {@code index} as a long.
     *
     * @throws JSONException
     *             if the value doesn't exist or cannot be coerced to a long.
     */
    public long getLong(int index) throws JSONException {
        Object objectToConvert = get(index);
        Long toReturn = JsonTypeUtils.toLongObject(objectToConvert);
        if (toReturn != null) {
            return toReturn;
        }
        throw JsonTypeUtils.createKeyTypeException(index, objectToConvert, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns the value at {@code index} as a long, or 0 if the value does not
     * exist or cannot be coerced to a long.
     */
    public long optLong(int index) {
        return optLong(index, 0L);
    }

    /**
     * Returns the value at {@code index} as a long, or {@code fallback} if the
     * value does not exist or cannot be coerced to a long.
     */
    public long optLong(int index, long fallback) {
        Object object = opt(index);
        Number result = JsonTypeUtils.toLongObject(object);
        return result != null ? result.longValue() : fallback;
    }

    /**
     * Returns a new object whose values are the values in this array, and whose
     * names are the values in {@code names}. Names are matched with values
     * positionally: the first name corresponds to the first value, and so on.
     * Extra names or extra values are ignored.
     *
     * @param names A JsonArrayWrapper containing a list of key strings. These will be
     *              paired with the values.
     * @return A JsonObject, or null if there are no names in either
     */
    public JsonObject toJSONObject(JsonArrayWrapper names) throws JSONException {
        JsonObject result = new JsonObject();
        int length = Math.min(names.length(), values.size());
        if (length == 0) {
            return null;
        }
        for (int i = 0; i < length; i++) {
            String name = JsonTypeUtils.toStringOrNull(names.opt(i));
            result.putValue(name, opt(i));
        }
        return result;
    }

    /**
     * Returns a new string by alternating this array's values with {@code
     * separator}. If this array has only one value, it is returned and
     * {@code separator} is ignored.
     */
    public String join(String separator) throws JSONException {
        JSONStringer stringer = new JSONStringer();
        stringer.open(JSONStringer.Scope.NULL, "");

        for (int i = 0, size = values.size(); i < size; i++) {
            if (i > 0) {
                stringer.out.append(separator);
            }
            stringer.value(values.get(i));
        }

        stringer.close(JSONStringer.Scope.NULL, JSONStringer.Scope.NULL, "");

        return stringer.out.toString();
    }

    /**
     * Encodes this array as a compact JSON string, such as: <pre>{@code [94043,90210]}</pre>
     */
    @Override
    public String toString() {
        try {
            JSONStringer stringer = new JSONStringer();
            writeTo(stringer);
            return stringer.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Encodes this array as a human-readable JSON string for debugging, such
     * as: <pre>{@code
     * [
     * 94043,
     * 90210
     * ]}</pre>
     *
     * @param indentSpaces the number of spaces to indent for each level of
     *                     nesting.
     */
    public String toString(int indentSpaces) throws JSONException {
        JSONStringer stringer = new JSONStringer(indentSpaces);
        writeTo(stringer);
        return stringer.toString();
    }

    public void writeTo(JSONStringer stringer) throws JSONException {
        stringer.array();
        for (Object value : values) {
            stringer.value(value);
        }
        stringer.endArray();
    }

    /**
     * Returns true if {@code other} is a {@code JSONArray} that has the same
     * values as this one. In other words, the arrays' iteration order and the
     * elements therein must be equal.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof JsonArrayWrapper && ((JsonArrayWrapper) other).values.equals(this.values);
    }

    /**
     * Returns the hash code for this object.
     */
    @Override
    public int hashCode() {
        return values.hashCode();
    }

    public JsonArrayWrapper add(double value) throws JSONException {
        values.add(JsonTypeUtils.checkDouble(value));
        return this;
    }

    public void putChecked(Object value) throws JSONException {
        if (value instanceof Number) {
            JsonTypeUtils.checkDouble(((Number) value).doubleValue());
        }
        add(value);
    }

    public Object remove(int index) {
        if (index >= 0 && index < values.size()) {
            return values.remove(index);
        }
        return null;
    }


}
