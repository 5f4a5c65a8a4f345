/*
 * Holds one bottom ad pool config item in a final field set at construction and returns it through
 * its getter.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.BottomAdPoolConfig;

public class BottomAdItemHolder {
    private final BottomAdPoolConfig.BottomAdPoolConfigItem item;

    public BottomAdPoolConfig.BottomAdPoolConfigItem getItem() {
        return item;
    }


    public BottomAdItemHolder(BottomAdPoolConfig.BottomAdPoolConfigItem item) {
        this.item = item;
    }
}
