/*
 * Holds a string value and a three-state flag in which a null Boolean means the flag was never
 * set.
 */
package unnamed;

import android.text.TextUtils;

/**
 * 带标记的boolean
 */
public class TaggedFlag {
    public Boolean flag;
    public String value;

    /**
     * 是否标记
     *
     * @return true 已标记
     */
    public boolean hasFlag() {
        return flag != null;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * 判断给定值是否和保存的值相同。
     *
     * @param aId 要比较的值
     * @return 标记是否相等
     */
    public boolean equalsValue(String aId) {
        // A null or empty argument never matches, even when the stored value is also null or
        // empty.
        if (TextUtils.isEmpty(aId)) {
            return false;
        }
        return TextUtils.equals(value, aId);
    }

    /**
     * @return 获取标注的flag
     */
    public boolean getFlag() {
        if (flag != null) {
            return flag;
        }
        return false;
    }
}
