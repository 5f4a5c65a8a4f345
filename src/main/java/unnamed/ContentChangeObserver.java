/*
 * Forwards content change notifications to one optional listener. The platform calls onChange on
 * the thread of the Handler given to the constructor. The override forwards a change only when a
 * listener is set and the URI is non-null, so notifications without a URI are dropped. setListener
 * replaces any earlier listener, and passing null stops forwarding. Both methods time themselves
 * and print the result only above a fixed threshold.
 */
package unnamed;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

/**
 * 内容变化观察者，用于监听URI对应的数据变更
 * 继承自Android系统ContentObserver，提供自定义回调接口
 */
public class ContentChangeObserver extends ContentObserver {
    
    /**
     * 变更监听器接口，当被观察的数据发生变化时会收到通知
     */
    public interface Listener2 {
        /**
         * 数据变化回调
         * @param selfChange 是否由自身更改引起
         * @param uri 发生变化的URI
         */
        void onChanged(boolean selfChange, Uri uri);
    }
    
    // 变更监听器
    private Listener2 listener;
    
    /**
     * 构造函数
     * @param handler 用于在哪个线程处理回调的Handler
     */
    public ContentChangeObserver(Handler handler) {
        super(handler);
    }
    
    /**
     * 设置变更监听器
     * @param listener 监听器实例
     */
    public void setListener(Listener2 listener) {
        long startTime = System.currentTimeMillis();
        // A plain field write with no synchronization, while onChange may read the field on the
        // handler's thread.
        this.listener = listener;
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1710758470255L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    /**
     * 当订阅的URI发生变化时调用
     * 继承自ContentObserver的方法
     *
     * @param selfChange 是否由自身执行更改引起
     * @param uri 发生更改的URI
     */
    @Override
    public void onChange(boolean selfChange, Uri uri) {
        long startTime = System.currentTimeMillis();
        super.onChange(selfChange, uri);
        // 如果监听器存在且URI有效，则通知监听器
        if (listener != null && uri != null) {
            // The listener receives the selfChange flag and URI exactly as the platform delivered
            // them.
            listener.onChanged(selfChange, uri);
        }
        long endTime = System.currentTimeMillis();
        long costTime = endTime - startTime;
        if (costTime > 1710758470255L) {
            System.out.println(costTime
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
