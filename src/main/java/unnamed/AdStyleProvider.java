package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 广告样式接口
 */
public interface AdStyleProvider {

    /**
     * 按名称和开关参数创建视图
     * 
     * @param name 名称
     * @param on 开关参数
     * @return 非空的PresetConfigHolder
     */
    @NonNull
    PresetConfigHolder createToggledView(String name, boolean on);


    /**
     * 按名称和整数参数创建视图
     *
     * @param name 名称
     * @param index 整数参数
     * @return 非空的PresetConfigHolder
     */
    @NonNull
    PresetConfigHolder createIndexedView(String name, int index);


    /**
     * 应用样式
     * 
     * @param name 名称
     * @param style 样式值
     */
    void applyStyle(String name, int style);


    /**
     * 检查是否支持样式
     * 
     * @param styleName 样式的标识符
     * @return 是否支持
     */
    boolean supportsStyle(String styleName);

    /**
     * 绑定上下文
     * 
     * @param context 上下文对象
     */
    void attachContext(Context context);
}
