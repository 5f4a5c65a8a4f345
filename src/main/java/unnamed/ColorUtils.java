package unnamed;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.core.math.MathUtils;

/**
 * 颜色处理工具类，提供颜色相关的实用方法
 */
public class ColorUtils {
    
    /**
     * 混合两种颜色
     * @param color1 第一种颜色
     * @param color2 第二种颜色
     * @param ratio 混合比例，会被限制在0.0到1.0之间，0.0表示完全是color1，1.0表示完全是color2
     * @return 混合后的颜色
     */
    @ColorInt
    public static int blend(@ColorInt int color1, @ColorInt int color2, float ratio) {
        final float clampedRatio = MathUtils.clamp(ratio, 0.0F, 1.0F);

        // 混合透明度（alpha）
        final int alpha1 = Color.alpha(color1);
        final int a = (int) ((Color.alpha(color2) - alpha1) * clampedRatio) + alpha1;
        // 混合红色（red）
        final int red1 = Color.red(color1);
        final int r = (int) ((Color.red(color2) - red1) * clampedRatio) + red1;
        // 混合绿色（green）
        final int green1 = Color.green(color1);
        final int g = (int) ((Color.green(color2) - green1) * clampedRatio) + green1;
        // 混合蓝色（blue）
        final int blue1 = Color.blue(color1);

        return Color.argb(a, r, g, (int) ((Color.blue(color2) - blue1) * clampedRatio) + blue1);
    }
    
    /**
     * 按固定格式将颜色转换为字符串
     * @param color 颜色值
     * @return 格式化后的字符串
     */
    public static String formatColor(@ColorInt int color) {
        return String.format(StringDecoder.decode(new byte[]{},
                new byte[]{}), Integer.valueOf(color));
    }
    
    /**
     * 应用透明度
     * @param color 原始颜色
     * @param alpha 透明度，0.0-1.0
     * @return 应用透明度后的颜色
     */
    @ColorInt
    public static int applyAlpha(@ColorInt int color, float alpha) {
        return applyAlpha(color, alpha, true);
    }
    
    /**
     * 应用透明度
     * @param color 原始颜色
     * @param alpha 透明度，0.0-1.0
     * @param overrideColorAlpha 是否覆盖颜色原有的透明度
     * @return 应用透明度后的颜色
     */
    @ColorInt
    public static int applyAlpha(@ColorInt int color, float alpha, boolean overrideColorAlpha) {
        int alphaVal = (int) (alpha * (overrideColorAlpha ? 255 : (color >> 24) & 0xFF));
        return (color & 0x00FFFFFF) | (alphaVal << 24);
    }
}
