/*
 * A typed handler invoked with one debug item, bounded to DebugModelItem subclasses.
 */
package unnamed;

import com.talratra.guang.debugtools.model.subitem.DebugModelItem;

/**
 * 处理 DebugModelItem 子类的调试项
 */
public interface DebugItemHandler<T extends DebugModelItem> {
    void handle(T item);

}
