/*
 * Static text helpers with no shared state: count shortening with ten-thousand and million
 * thresholds, text cleaning and manual wrapping for a TextView, spans for strikethrough, size and
 * color, and money rounding. setWrappedText calls setWrappedTextWidth, which runs cleanText before
 * splitting lines, and both money methods round first and then use formatDouble for the text.
 * Formats and regexes come from StringDecoder at each call.
 */
package unnamed;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextSpanUtils {

    /**
     * Input that is not an integer, null included, prints a stack trace and gives "". Values of
     * 10000 or more are divided by 10000 and formatted, so "25000" passes 2.5 to the format;
     * "9999" comes back unchanged.
     */
    public static String formatCount(String ickCount) {
        try {
            int iCount = Integer.parseInt(ickCount);
            return iCount >= 10000 ? String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), iCount / 10000d) : ickCount;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Checks the million case first, so 2500000 is formatted as 2.5 with the million format and
     * not as 250 with the ten-thousand one; below 10000 the input is returned unchanged.
     */
    public static String formatCountShort(String ickCount) {
        try {
            int iCount = Integer.parseInt(ickCount);
            if (iCount >= 1000000) {
                return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), iCount / 1000000d);
            } else if (iCount >= 10000) {
                return String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), iCount / 10000d);
            } else {
                return ickCount;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The four replacements run in order, each on the output of the one before; then every match
     * of a fifth pattern is removed and the result is trimmed. A null s throws
     * NullPointerException.
     */
    public static String cleanText(String s) {
        final String firstRegEx = StringDecoder.decode(new byte[]{}, new byte[]{});
        final String secondRegEx = StringDecoder.decode(new byte[]{}, new byte[]{});
        final String thirdRegEx = StringDecoder.decode(new byte[]{}, new byte[]{});
        final String fourthRegEx = StringDecoder.decode(new byte[]{}, new byte[]{});
        String result = s.replaceAll(firstRegEx, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .replaceAll(secondRegEx, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .replaceAll(thirdRegEx, StringDecoder.decode(new byte[]{}, new byte[]{}))
                .replaceAll(fourthRegEx, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Pattern p2 = Pattern.compile(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Matcher m2 = p2.matcher(result);
        result = m2.replaceAll("");
        return result.trim();
    }

    /**
     * A width of 0 makes the target width come from measuring the view.
     */
    public static void setWrappedText(TextView textView, String content) {
        setWrappedTextWidth(textView, content, 0);
    }

    /**
     * Inserts explicit line breaks so that each line of the cleaned text fits the given width in
     * pixels, measured with the view's Paint.
     */
    public static void setWrappedTextWidth(TextView textView, String content, int width) {
        String cleaned = cleanText(content);
        Paint paint = textView.getPaint();
        float padding = width;
        if (width == 0) {
            // measure the text's natural width
            textView.setText(content);
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            textView.measure(spec, spec);
            padding = textView.getMeasuredWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        }
        // The cast truncates, so a width under one pixel counts as none; then the raw, uncleaned
        // content is set without wrapping.
        if ((int) padding <= 0) {
            textView.setText(content);
            return;
        }
        // String.split drops trailing empty strings, so blank lines at the very end of the text
        // are not kept.
        String[] array = cleaned.replaceAll("\r", "").split("\n");
        StringBuilder newContent = new StringBuilder();
        for (String itemStr : array) {
            float lineWidth = 0;
            if (paint.measureText(itemStr) <= padding) {
                newContent.append(itemStr);
                newContent.append("\n");
            } else {
                // break the line wherever the next char would exceed the available width; a char wider than the whole width takes a line of its own
                for (int i = 0; i != itemStr.length(); ++i) {
                    char charAt = itemStr.charAt(i);
                    float width2 = paint.measureText(String.valueOf(charAt));
                    lineWidth += width2;
                    // With padding 100 and characters 40 wide, the first two fit at 40 and 80; the
                    // third reaches 120, so a newline is added and i is decremented to retry the
                    // same character on a fresh line with lineWidth 0.
                    if (lineWidth <= padding || lineWidth == width2) {
                        newContent.append(charAt);
                    } else {
                        newContent.append("\n");
                        --i;
                        lineWidth = 0;
                    }
                }
                newContent.append("\n");
            }
        }
        if (!cleaned.endsWith("\n")) {
            // Removes the newline added after the last line so the text does not end with an extra
            // empty line.
            newContent.deleteCharAt(newContent.length() - 1);
        }
        textView.setText(newContent.toString());
    }

    /**
     * The strikethrough covers only the originalPrice part: "9.9" and "19.9" give "9.919.9" with
     * the span on indices 3 to 7. A combined length of 1 or less is returned without a span.
     */
    public static CharSequence strikethroughConcat(CharSequence price, CharSequence originalPrice) {

        final CharSequence concat = "" + price + originalPrice;
        if (concat.length() > 1) {
            SpannableString spannableString = new SpannableString(concat);
            StrikethroughSpan c = new StrikethroughSpan();
            spannableString.setSpan(c, price.length(), concat.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
        return concat;
    }

    /**
     * Sizes are absolute pixels: text1 gets split1px and text2 the rest. When the joined text is a
     * single character or empty, no spans are set.
     */
    public static SpannableStringBuilder joinWithSizes(CharSequence text1, int split1px, CharSequence text2, int split2px) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(SpannableString.valueOf(text1))
                .append(SpannableString.valueOf(text2));
        if (builder.length() > 1) {
            AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(split1px);
            AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(split2px);
            builder.setSpan(span1, 0, text1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(span2, text1.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return builder;
        }
        return builder;
    }

    public static SpannableStringBuilder withAbsoluteSize(CharSequence charSequence, int needSpan) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(SpannableString.valueOf(charSequence));
        if (builder.length() > 1) {
            AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(needSpan);
            builder.setSpan(span2, 0, charSequence.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return builder;
        }
        return builder;
    }

    /**
     * splitpx is a character index, not pixels: "12.5" with 2 colors "12" with splitColor1 and
     * ".5" with splitColor2. It must lie between 0 and the length, or setSpan throws
     * IndexOutOfBoundsException.
     */
    public static SpannableStringBuilder joinWithColors(CharSequence text1ffbc10, int splitpx, int splitColor1, int splitColor2) {
        SpannableStringBuilder builder = SpannableStringBuilder.valueOf(text1ffbc10);
        if (text1ffbc10.length() > 1) {
            ForegroundColorSpan mSubColorSpan = new ForegroundColorSpan(splitColor1);
            ForegroundColorSpan mDiColorSpan = new ForegroundColorSpan(splitColor2);
            builder.setSpan(mSubColorSpan, 0, splitpx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(mDiColorSpan, splitpx, text1ffbc10.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return builder;
        }
        return builder;
    }

    /**
     * Rounds half up to two decimals from the exact binary value of the double, so 1.005, stored
     * just below that value, becomes 1.0. doubleValue drops trailing zeros, so 2.50 prints as 2.5.
     */
    public static CharSequence formatMoneyPlain(double value) {
        value = new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        String str = formatDouble(value);
        return str;
    }

    /**
     * When the text of d ends with the decoded suffix, the int cast of d is returned instead,
     * which truncates toward zero.
     */
    public static String formatDouble(double d) {
        String s = String.valueOf(d);
        if (s.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return String.valueOf((int) d);
        }
        return s;
    }

    public static CharSequence formatMoney(double value) {
        // Negative values, zero and NaN all become 0, because NaN > 0 is false.
        value = value > 0 ? value : 0;
        value = new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        String str = formatDouble(value);
        return str;
    }

    /**
     * matches() requires the whole string to match, not just a part, and the pattern is compiled
     * again on each call.
     */
    public static boolean matchesPattern(String s) {
        String regex = StringDecoder.decode(new byte[]{}, new byte[]{});
        return Pattern.compile(regex).matcher(s).matches();
    }
}
