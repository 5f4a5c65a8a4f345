package unnamed;

import java.io.Serializable;

/** A data bean that fastjson writes out field by field (see {@link JsonFieldFilter}). */
public interface SerializableBean extends Serializable {
}
