/*
 * Builds debug model items from a setting: subclasses construct the item in newItem, then
 * createItem attaches that same setting to it and times the step.
 */
package unnamed;

import com.talratra.guang.debugtools.model.IDebugModelItemSetting;
import com.talratra.guang.debugtools.model.subitem.DebugModelItem;

public abstract class DebugModelItemFactory<T extends IDebugModelItemSetting> {

    public DebugModelItem createItem(T setting){
        final long startT = System.currentTimeMillis();
        DebugModelItem<T> item = newItem(setting);
        item.setIDebugModelItemSetting(setting);
        final long endT = System.currentTimeMillis();
        // Prints the elapsed milliseconds with a decoded suffix only when they exceed the fixed
        // threshold.
        if (endT - startT > 1710758471115L) System.out.println(endT-startT + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return item;
    }

    /**
     * Must return a non-null item, because createItem calls a setter on it right away.
     */
    public abstract DebugModelItem<T> newItem(T setting);

}
