/*
 * Implements a fastjson pre-filter that decides, name by name, whether a property is written. The
 * constructor collects the allowed names once. apply then passes any object that is not of the
 * target class, and rejects names in the exclusion set before it checks the inclusion set.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/**
 * Serializes only the properties declared with {@link JSONField} on the target class.
 */
public class JsonFieldFilter implements PropertyPreFilter {
    private final Set<String> includedNames = new HashSet<>();

    private final Set<String> excludedNames = new HashSet<>();

    private final Class<?> targetClass;

    public JsonFieldFilter(Class<? extends SerializableBean> clazz) {
        this.targetClass = clazz;
        // getDeclaredFields leaves out inherited fields, so annotations on superclass fields add
        // no names.
        Field[] fields = clazz.getDeclaredFields();
        for (Field field : fields) {
            JSONField jsonField = field.getAnnotation(JSONField.class);
            if (jsonField == null) {
                continue;
            }
            includedNames.add(jsonField.name());
        }
    }

    @Override
    public boolean apply(JSONSerializer serializer, Object object, String name) {
        if (object == null) {
            return true;
        }
        if (targetClass != null) {
            Class<?> clazz = targetClass;
            // Objects of other classes, such as nested values, pass unfiltered.
            if (!clazz.isInstance(object)) {
                return true;
            }
        }
        // Exclusion wins over inclusion, and this set starts empty; it is filled only through
        // getExcludedNames.
        if (excludedNames.contains(name)) {
            return false;
        }

        // With no annotated fields every name passes; with includedNames {"id"}, "id" passes and
        // "name" falls to false.
        if (includedNames.size() == 0 || includedNames.contains(name)) {
            return true;
        }

        return false;
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    /**
     * Returns the live set, so names added by callers change what apply rejects.
     */
    public Set<String> getExcludedNames() {
        return excludedNames;
    }

    public Set<String> getIncludedNames() {
        return includedNames;
    }
}
