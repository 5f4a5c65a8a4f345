package unnamed;

import androidx.annotation.RequiresApi;

import com.syvetor.basis.utils.orderjson.JSONStringer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

/**
 * A modifiable set of name/value mappings that keeps its names in insertion order. Names are
 * unique, non-null strings. Values may be a {@link JsonArrayWrapper}, {@code JsonObject},
 * {@link Number}, {@link String}, {@link Boolean} or {@link JsonObject#NULL}.
 *
 * <p>Instances of this class are not thread safe.
 */
public class JsonObject {

  /**
   * A sentinel value used to explicitly define a name with no value. Unlike {@code null}, names
   * with this value:
   * <ul>
   *   <li>show up in {@link #keys()} and {@link #keySet()},
   *   <li>cause {@link #has(String)} to return true,
   *   <li>are included in the result of {@link #toJsonArray()},
   *   <li>do not throw on {@link #get(String)},
   *   <li>are included in the encoded output.
   * </ul>
   */
  public static final Object NULL = new Object() {
    @Override public String toString() {
      return StringDecoder.decode(new byte[]{},
          new byte[]{});
    }
    @Override public boolean equals(Object o) {
      return o == this || o == null; // also equal to null
    }
  };

  // Negative zero, which gets its own string form in numberToString.
  private static final Double NEGATIVE_ZERO = -0d;

  private final LinkedHashMap<String, Object> map;

  /**
   * Creates a {@code JsonObject} with no name/value mappings.
   */
  public JsonObject() {
    map = new LinkedHashMap<String, Object>();
  }

  /**
   * Creates a new {@code JsonObject} by copying all name/value mappings from the given map.
   * Values are passed through {@link #wrap(Object)}.
   *
   * @param copyFrom a map whose keys are of type {@link String}.
   * @throws NullPointerException if any of the map's keys are null.
   */
  @RequiresApi(api = 19)
  public JsonObject(Map copyFrom) {
    this();
    Map<?, ?> contentsTyped = (Map<?, ?>) copyFrom;
    for (Map.Entry<?, ?> entry : contentsTyped.entrySet()) {
      String key = (String) entry.getKey();
      if (key == null) {
        throw new NullPointerException(StringDecoder.decode(new byte[]{},
            new byte[]{}));
      }
      map.put(key, wrap(entry.getValue()));
    }
  }

  /**
   * Creates a new {@code JsonObject} with values from the next object in the tokener.
   *
   * @param readFrom a tokener whose next value must be a {@code JsonObject}.
   * @throws JSONException if the parse fails or doesn't yield a {@code JsonObject}.
   */
  public JsonObject(JsonTokener readFrom) throws JSONException {
    // Parse to a temporary object and take over its mappings.
    Object object = readFrom.nextValue();
    if (object instanceof JsonObject) {
      this.map = ((JsonObject) object).map;
    } else {
      throw JsonTypeUtils.createTypeException(object, StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }
  }

  /**
   * Creates a new {@code JsonObject} from a JSON string.
   *
   * @param json a {@code JsonObject} formatted as a string.
   * @throws JSONException if the parse fails or doesn't yield a {@code JsonObject}.
   */
  public JsonObject(String json) throws JSONException {
    this(new JsonTokener(json));
  }

  /**
   * Creates a new {@code JsonObject} by copying mappings for the listed names from the given
   * object. Names that aren't present in {@code copyFrom} will be skipped.
   */
  public JsonObject(JsonObject copyFrom, String[] names) throws JSONException {
    this();
    for (String name : names) {
      Object value = copyFrom.opt(name);
      if (value != null) {
        map.put(name, value);
      }
    }
  }

  /**
   * Returns a JSON string literal for {@code data}.
   */
  public static String quote(String data) {
    if (data == null) {
      return StringDecoder.decode(new byte[]{}, new byte[]{});
    }
    try {
      JSONStringer stringer = new JSONStringer();
      JSONStringer.Scope scope = JSONStringer.Scope.NULL;
      stringer.open(scope, "");
      stringer.value(data);
      stringer.close(scope, scope, "");
      return stringer.toString();
    } catch (JSONException e) {
      throw new AssertionError();
    }
  }

  /**
   * Returns the number of name/value mappings in this object.
   */
  public int length() {
    return map.size();
  }

  /**
   * Maps {@code name} to {@code value}, clobbering any existing name/value mapping with the
   * same name.
   *
   * @return this object.
   */
  public JsonObject put(String name, boolean value) throws JSONException {
    this.map.put(checkName(name), value);
    return this;
  }

  /**
   * Maps {@code name} to the checked {@code value}.
   */
  public JsonObject put(String name, double value) throws JSONException {
    this.map.put(checkName(name), JsonTypeUtils.checkDouble(value));
    return this;
  }

  /**
   * Maps {@code name} to {@code value}.
   */
  public JsonObject put(String name, int value) throws JSONException {
    this.map.put(checkName(name), value);
    return this;
  }

  /**
   * Maps {@code name} to {@code value}.
   */
  public JsonObject put(String name, long value) throws JSONException {
    this.map.put(checkName(name), value);
    return this;
  }

  /**
   * Maps {@code name} to {@code value}, clobbering any existing name/value mapping with the
   * same name. If the value is {@code null}, any existing mapping for {@code name} is removed.
   * Numbers are checked with {@link JsonTypeUtils#checkDouble}.
   *
   * @return this object.
   */
  public JsonObject putValue(String name, Object value) throws JSONException {
    if (value == null) {
      map.remove(name);
      return this;
    }
    if (value instanceof Number) {
      JsonTypeUtils.checkDouble(((Number) value).doubleValue());
    }
    this.map.put(checkName(name), value);
    return this;
  }

  /**
   * Equivalent to {@code putValue(name, value)} when both are non-null; otherwise does nothing.
   *
   * @return this object.
   */
  public JsonObject putOpt(String name, Object value) throws JSONException {
    if (name == null || value == null) {
      return this;
    }
    return putValue(name, value);
  }

  /**
   * Appends {@code value} to the array mapped to {@code name}. If this object has no mapping
   * for {@code name}, a new array is inserted first. If the mapping exists but its value is
   * not an array, this throws.
   *
   * @return this object.
   */
  public JsonObject append(String name, Object value) throws JSONException {
    Object current = map.get(checkName(name));

    final JsonArrayWrapper array;
    if (current instanceof JsonArrayWrapper) {
      array = (JsonArrayWrapper) current;
    } else if (current == null) {
      array = new JsonArrayWrapper();
      map.put(name, array);
    } else {
      throw new JSONException(StringDecoder.decode(new byte[]{},
              new byte[]{}) + name + StringDecoder.decode(new byte[]{},
              new byte[]{}));
    }
    array.putChecked(value);
    return this;
  }

  /**
   * Adds {@code value} under {@code name}. If there is no mapping yet, it is stored directly;
   * if the mapping is an array, the value is appended; otherwise the existing value and the
   * new value are replaced by an array holding both.
   *
   * @return this object.
   */
  public JsonObject accumulate(String name, Object value) throws JSONException {
    Object current = map.get(checkName(name));
    if (current == null) {
      return putValue(name, value);
    }
    if (current instanceof JsonArrayWrapper) {
      ((JsonArrayWrapper) current).putChecked(value);
    } else {
      JsonArrayWrapper array = new JsonArrayWrapper();
      array.putChecked(current);
      array.putChecked(value);
      map.put(name, array);
    }
    return this;
  }

  /**
   * Returns the value mapped by {@code name}, or throws if no such mapping exists.
   *
   * @throws JSONException if no such mapping exists.
   */
  public Object get(String name) throws JSONException {
    Object result = map.get(name);
    if (result == null) {
      throw new JSONException(StringDecoder.decode(new byte[]{},
              new byte[]{}) + name);
    }
    return result;
  }

  /**
   * Returns the value mapped by {@code name}, or null if no such mapping exists.
   */
  public Object opt(String name) {
    return map.get(name);
  }

  /**
   * Removes and returns the value mapped from {@code name}, or null if no such mapping exists.
   */
  public Object remove(String name) {
    return map.remove(name);
  }

  /**
   * Returns true if this object has no mapping for {@code name} or if it has a mapping whose
   * value is {@link JsonObject#NULL}.
   */
  public boolean isNull(String name) {
    Object value = map.get(name);
    return value == null || value == NULL;
  }

  /**
   * Returns true if this object has a mapping for {@code name}. The mapping may be {@link
   * JsonObject#NULL}.
   */
  public boolean has(String name) {
    return map.containsKey(name);
  }

  /**
   * Returns the string value mapped by {@code name}, or throws if no such mapping exists or
   * it cannot be converted.
   *
   * @throws JSONException if no such mapping exists.
   */
  public String getString(String name) throws JSONException {
    Object object = get(name);
    String result = JsonTypeUtils.toStringOrNull(object);
    if (result == null) {
      throw JsonTypeUtils.createKeyTypeException(name, object, StringDecoder.decode(new byte[]{},
              new byte[]{}));
    }
    return result;
  }

  /**
   * Returns the string mapped by {@code name}, or the empty string if no such mapping exists.
   */
  public String optString(String name) {
    return optString(name, "");
  }

  /**
   * Returns the string mapped by {@code name}, or {@code fallback} if no such mapping exists.
   */
  public String optString(String name, String fallback) {
    String result = JsonTypeUtils.toStringOrNull(opt(name));
    return result != null ? result : fallback;
  }

  /**
   * Returns the array mapped by {@code name}, or throws if no such mapping exists or it is not
   * an array.
   */
  public JsonArrayWrapper getJsonArray(String name) throws JSONException {
    Object object = get(name);
    if (!(object instanceof JsonArrayWrapper)) {
      throw JsonTypeUtils.createKeyTypeException(name, object, StringDecoder.decode(new byte[]{},
              new byte[]{}));
    }
    return (JsonArrayWrapper) object;
  }

  /**
   * Returns the array mapped by {@code name}, or null if there is none.
   */
  public JsonArrayWrapper optJsonArray(String name) {
    Object object = opt(name);
    return object instanceof JsonArrayWrapper ? (JsonArrayWrapper) object : null;
  }

  /**
   * Returns the object mapped by {@code name}, or throws if no such mapping exists or it is
   * not a {@code JsonObject}.
   */
  public JsonObject getJsonObject(String name) throws JSONException {
    Object object = get(name);
    if (!(object instanceof JsonObject)) {
      throw JsonTypeUtils.createKeyTypeException(name, object, StringDecoder.decode(new byte[]{},
              new byte[]{}));
    }
    return (JsonObject) object;
  }

  /**
   * Returns the object mapped by {@code name}, or null if there is none.
   */
  public JsonObject optJsonObject(String name) {
    Object object = opt(name);
    return object instanceof JsonObject ? (JsonObject) object : null;
  }

  /**
   * Returns the int value mapped by {@code name}, or throws if no such mapping exists or it
   * cannot be converted.
   *
   * @throws JSONException if no such mapping exists.
   */
  public int getInt(String name) throws JSONException {
    Object object = get(name);
    Integer result = JsonTypeUtils.toIntegerObject(object);
    if (result == null) {
      throw JsonTypeUtils.createKeyTypeException(name, object, StringDecoder.decode(new byte[]{},
              new byte[]{}));
    }
    return result;
  }

  /**
   * Returns the int mapped by {@code name}, or zero if no such mapping exists.
   */
  public int optInt(String name) {
    return optInt(name, 0);
  }

  /**
   * Returns the int mapped by {@code name}, or {@code fallback} if no such mapping exists.
   */
  public int optInt(String name, int fallback) {
    Integer result = JsonTypeUtils.toIntegerObject(opt(name));
    return result != null ? result : fallback;
  }

  /**
   * Returns the long value mapped by {@code name}, or throws if no such mapping exists or it
   * cannot be converted.
   *
   * @throws JSONException if no such mapping exists.
   */
  public long getLong(String name) throws JSONException {
    Object object = get(name);
    Long result = JsonTypeUtils.toLongObject(object);
    if (result == null) {
      throw JsonTypeUtils.createKeyTypeException(name, object, StringDecoder.decode(new byte[]{},
              new byte[]{}));
    }
    return result;
  }

  /**
   * Returns the long mapped by {@code name}, or zero if no such mapping exists.
   */
  public long optLong(String name) {
    return optLong(name, 0L);
  }

  /**
   * Returns the long mapped by {@code name}, or {@code fallback} if no such mapping exists.
   */
  public long optLong(String name, long fallback) {
    Long result = JsonTypeUtils.toLongObject(opt(name));
    return result != null ? result : fallback;
  }

  /**
   * Returns the double value mapped by {@code name}, or throws if no such mapping exists or it
   * cannot be converted.
   *
   * @throws JSONException if no such mapping exists.
   */
  public double getDouble(String name) throws JSONException {
    Object object = get(name);
    Double result = JsonTypeUtils.toDoubleObject(object);
    if (result == null) {
      throw JsonTypeUtils.createKeyTypeException(name, object, StringDecoder.decode(new byte[]{},
              new byte[]{}));
    }
    return result;
  }

  /**
   * Returns the double mapped by {@code name}, or NaN if no such mapping exists.
   */
  public double optDouble(String name) {
    return optDouble(name, Double.NaN);
  }

  /**
   * Returns the double mapped by {@code name}, or {@code fallback} if no such mapping exists.
   */
  public double optDouble(String name, double fallback) {
    Double result = JsonTypeUtils.toDoubleObject(opt(name));
    return result != null ? result : fallback;
  }

  /**
   * Returns the boolean value mapped by {@code name}, or throws if no such mapping exists or it
   * cannot be converted.
   *
   * @throws JSONException if no such mapping exists.
   */
  public boolean getBoolean(String name) throws JSONException {
    Object object = get(name);
    Boolean result = JsonTypeUtils.toBooleanObject(object);
    if (result == null) {
      throw JsonTypeUtils.createKeyTypeException(name, object, StringDecoder.decode(new byte[]{},
              new byte[]{}));
    }
    return result;
  }

  /**
   * Returns the boolean mapped by {@code name}, or false if no such mapping exists.
   */
  public boolean optBoolean(String name) {
    return optBoolean(name, false);
  }

  /**
   * Returns the boolean mapped by {@code name}, or {@code fallback} if no such mapping exists.
   */
  public boolean optBoolean(String name, boolean fallback) {
    Boolean result = JsonTypeUtils.toBooleanObject(opt(name));
    return result != null ? result : fallback;
  }

  /**
   * Returns an array with the values mapped by {@code names}. This method returns null if
   * {@code names} is either null or empty.
   */
  public JsonArrayWrapper resolveNames(JsonArrayWrapper names) throws JSONException {
    JsonArrayWrapper result = new JsonArrayWrapper();
    if (names == null) {
      return null;
    }
    int length = names.length();
    if (length == 0) {
      return null;
    }
    for (int i = 0; i < length; i++) {
      result.add(opt(JsonTypeUtils.toStringOrNull(names.opt(i))));
    }
    return result;
  }

  /**
   * Returns an iterator of the {@code String} names in this object, in insertion order. The
   * returned iterator supports {@link Iterator#remove() remove}, which will remove the
   * corresponding mapping from this object.
   */
  public Iterator<String> keys() {
    return map.keySet().iterator();
  }

  /**
   * Returns the set of {@code String} names in this object. The returned set is a view of the keys
   * in this object. {@link Set#remove(Object)} will remove the corresponding mapping from this
   * object.
   *
   * See {@link #keys()}.
   */
  public Set<String> keySet() {
    return map.keySet();
  }

  /**
   * Returns an array containing the string names in this object. This method returns null if
   * this object contains no mappings.
   */
  public JsonArrayWrapper toJsonArray() {
    return map.isEmpty() ? null : new JsonArrayWrapper(new ArrayList<String>(map.keySet()));
  }

  public String checkName(String name) throws JSONException {
    if (name == null) {
      throw new JSONException(StringDecoder.decode(new byte[]{},
              new byte[]{}));
    }
    return name;
  }

  /**
   * Encodes this object as a compact JSON string, or returns null if encoding fails.
   */
  @Override public String toString() {
    try {
      JSONStringer stringer = new JSONStringer();
      writeTo(stringer);
      return stringer.toString();
    } catch (JSONException e) {
      return null;
    }
  }

  /**
   * Encodes this object as an indented JSON string.
   *
   * @param indentSpaces the number of spaces to indent for each level of nesting.
   */
  public String toString(int indentSpaces) throws JSONException {
    JSONStringer stringer = new JSONStringer(indentSpaces);
    writeTo(stringer);
    return stringer.toString();
  }

  public void writeTo(JSONStringer stringer) throws JSONException {
    stringer.beginObject();
    for (Map.Entry<String, Object> entry : map.entrySet()) {
      stringer.key(entry.getKey()).value(entry.getValue());
    }
    stringer.endObject();
  }

  public static String numberToString(Number number)
      throws JSONException {
    if (number == null) {
      throw new JSONException(StringDecoder.decode(new byte[]{},
          new byte[]{}));
    }

    double d = number.doubleValue();
    JsonTypeUtils.checkDouble(d);

    if (number.equals(NEGATIVE_ZERO)) {
      return StringDecoder.decode(new byte[]{},
          new byte[]{});
    }

    // Integral values are written without a fractional part.
    long l = number.longValue();
    if (d == l) {
      return Long.toString(l);
    }
    return number.toString();
  }

  /**
   * Wraps {@code o} as a {@code JsonObject}, {@code JsonArrayWrapper}, or returns it as is when
   * it is already a supported value. Returns {@code JsonObject.NULL} for null and null for
   * unsupported types.
   */
  @RequiresApi(api = 19)
  public static Object wrap(Object o) {
    if (o == null) {
      return JsonObject.NULL;
    }
    if (o instanceof JsonArrayWrapper || o instanceof JsonObject) {
      return o;
    }
    if (o.equals(JsonObject.NULL)) {
      return o;
    }
    try {
      if (o instanceof Collection) {
        return new JsonArrayWrapper((Collection) o);
      } else if (o.getClass().isArray()) {
        return new JsonArrayWrapper(o);
      }
      if (o instanceof Map) {
        return new JsonObject((Map) o);
      }
      if (o instanceof Boolean ||
          o instanceof Byte ||
          o instanceof Character ||
          o instanceof Double ||
          o instanceof Float ||
          o instanceof Integer ||
          o instanceof Long ||
          o instanceof Short ||
          o instanceof String) {
        return o;
      }
      if (o.getClass().getPackage().getName().startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
        return o.toString();
      }
    } catch (Exception ignored) {
    }
    return null;
  }
}
