/*
 * Changes how a TextView draws its text by editing the view's own Paint. The outline helpers
 * switch to fill-and-stroke and set a stroke width, the bold helpers toggle fake bold, and
 * strikethrough overwrites the paint flags. The fixed-width helpers pass 1 to 4 pixels to
 * applyOutline. Every method needs a non-null TextView, and the effects of separate calls stack on
 * the same Paint, so call order matters.
 */
package unnamed;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * 文本渲染与样式控制工具类
 * 使用方法:
 * TextPaintUtils.applyThinOutline(tv): 应用细勾边效果
 * TextPaintUtils.applyThickOutline(tv): 应用粗勾边效果
 * TextPaintUtils.applyBold(tv): 应用加粗效果
 * TextPaintUtils.clearBold(tv): 清除加粗效果
 * TextPaintUtils.applyStrikethrough(tv): 应用删除线效果
 */
public class TextPaintUtils {

    public static void applyThinOutline(TextView tv) {
        long start_tc_log = System.currentTimeMillis();
        applyOutline(tv, 1);
        if (System.currentTimeMillis() - start_tc_log > 1710758470704L) {
            System.out.println(System.currentTimeMillis() - start_tc_log + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void applyMediumOutline(TextView tv) {
        long start_tc_log = System.currentTimeMillis();
        applyOutline(tv, 2);
        if (System.currentTimeMillis() - start_tc_log > 1710758470704L) {
            System.out.println(System.currentTimeMillis() - start_tc_log + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void applyThickOutline(TextView tv) {
        long start_tc_log = System.currentTimeMillis();
        applyOutline(tv, 3);
        if (System.currentTimeMillis() - start_tc_log > 1710758470704L) {
            System.out.println(System.currentTimeMillis() - start_tc_log + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void applyHeavyOutline(TextView tv) {
        long start_tc_log = System.currentTimeMillis();
        applyOutline(tv, 4);
        if (System.currentTimeMillis() - start_tc_log > 1710758470704L) {
            System.out.println(System.currentTimeMillis() - start_tc_log + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void applyBold(TextView tv) {
        long start_tc_log = System.currentTimeMillis();
        // Fake bold is drawn by the paint rather than by a bold typeface, so it also works with
        // fonts that have no bold style.
        tv.getPaint().setFakeBoldText(true);
        if (System.currentTimeMillis() - start_tc_log > 1710758470704L) {
            System.out.println(System.currentTimeMillis() - start_tc_log + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void clearBold(TextView tv) {
        long start_tc_log = System.currentTimeMillis();
        // Turns off fake bold only; a bold typeface set elsewhere is left untouched.
        tv.getPaint().setFakeBoldText(false);
        if (System.currentTimeMillis() - start_tc_log > 1710758470704L) {
            System.out.println(System.currentTimeMillis() - start_tc_log + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void applyStrikethrough(TextView tv) {
        long start_tc_log = System.currentTimeMillis();
        // setFlags replaces the whole flag set, so fake bold from applyBold and any other flags
        // are cleared; call applyBold after this to keep both.
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        if (System.currentTimeMillis() - start_tc_log > 1710758470704L) {
            System.out.println(System.currentTimeMillis() - start_tc_log + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // 负数宽度按 0 处理
    public static void applyOutline(TextView tv, int width) {
        long start_tc_log = System.currentTimeMillis();
        if (width < 0) width = 0;
        // FILL_AND_STROKE keeps the glyph fill and adds a stroke centred on its edge, so width 3
        // thickens each glyph by 1.5 pixels on each side.
        tv.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        tv.getPaint().setStrokeWidth(width);
        if (System.currentTimeMillis() - start_tc_log > 1710758470704L) {
            System.out.println(System.currentTimeMillis() - start_tc_log + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void clearOutline(TextView tv) {
        long start_tc_log = System.currentTimeMillis();
        // Resets only the width; the style stays FILL_AND_STROKE, the same as after applyOutline
        // with width 0.
        tv.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        tv.getPaint().setStrokeWidth(0);
        if (System.currentTimeMillis() - start_tc_log > 1710758470704L) {
            System.out.println(System.currentTimeMillis() - start_tc_log + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
