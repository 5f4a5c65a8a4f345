package unnamed;

public class JsonTypeUtils {
    /**
     * Always throws an exception describing a value that is not of the required type.
     */
    public static org.json.JSONException createTypeException(Object value, String requiredType) throws org.json.JSONException
    {
        if (value == null)
            throw new org.json.JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        throw new org.json.JSONException(StringDecoder.decode(new byte[]{}, new byte[]{})+value+(StringDecoder.decode(new byte[]{}, new byte[]{}))+value.getClass().getName()+
                StringDecoder.decode(new byte[]{}, new byte[]{})+requiredType);
    }

    /**
     * Always throws an exception describing a keyed value that is not of the required type.
     */
    public static org.json.JSONException createKeyTypeException(Object key, Object value, String requiredType) throws org.json.JSONException
    {
        if (value == null)
            throw new org.json.JSONException(StringDecoder.decode(new byte[]{}, new byte[]{}) +key
                    +StringDecoder.decode(new byte[]{}, new byte[]{}));
        throw new org.json.JSONException(StringDecoder.decode(new byte[]{}, new byte[]{})+value
                +StringDecoder.decode(new byte[]{}, new byte[]{})+key
                +StringDecoder.decode(new byte[]{}, new byte[]{})+value.getClass().getName()
                +StringDecoder.decode(new byte[]{}, new byte[]{})+requiredType);
    }

    /**
     * Return a boolean if we can easily convert the object to a boolean.
     */
    public static java.lang.Boolean toBooleanObject(Object value)
    {
        if (value instanceof java.lang.Boolean)
            return (Boolean) value;

        if (value instanceof java.lang.String)
        {
            String s = (String) value;

            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(s))
                return java.lang.Boolean.TRUE;
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(s))
                return java.lang.Boolean.FALSE;
        }

        return null;
    }

    /**
     * Return an Integer if we can easily convert the object to an integer.
     */
    public static java.lang.Integer toIntegerObject(Object value)
    {
        if (value instanceof java.lang.Integer)
            return (java.lang.Integer) value;

        if (value instanceof Number)
            return Integer.valueOf(((Number) value).intValue());

        if (value instanceof String)
        {
            try
            {
                return Integer.valueOf((int) Double.parseDouble((String) value));
            }
            catch (java.lang.NumberFormatException e)
            {
                return null;
            }
        }

        return null;
    }

    /**
     * Throws if the double is infinite or NaN.
     */
    public static double checkDouble(double value) throws org.json.JSONException
    {
        if (java.lang.Double.isInfinite(value) || java.lang.Double.isNaN(value))
            throw new org.json.JSONException(StringDecoder.decode(new byte[]{}, new byte[]{})+value);

        return value;
    }

    /**
     * Return a String if we can easily convert the object to a String.
     */
    public static String toStringOrNull(Object value) {
        if (value instanceof String) {
            return (String)value;
        }
        return value != null ? String.valueOf(value) : null;
    }


    /**
     * Return an Double if we can easily convert the object to an double.
     */
    public static java.lang.Double toDoubleObject(Object value)
    {
        if (value instanceof java.lang.Double)
            return (Double) value;

        if (value instanceof Number)
            return Double.valueOf(((Number) value).doubleValue());

        if (value instanceof String)
        {
            try
            {
                return Double.valueOf((String) value);
            }
            catch (java.lang.NumberFormatException e)
            {
                return null;
            }
        }

        return null;
    }

    /**
     * Return an Long if we can easily convert the object to an long.
     */
    public static java.lang.Long toLongObject(Object value)
    {
        if (value instanceof java.lang.Long)
            return (Long) value;

        if (value instanceof Number)
            return Long.valueOf(((Number) value).longValue());

        if (value instanceof String)
        {
            try
            {
                return Long.valueOf((long) Double.parseDouble((String) value));
            }
            catch (java.lang.NumberFormatException e)
            {
                return null;
            }
        }

        return null;
    }

}
