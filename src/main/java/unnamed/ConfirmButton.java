/*
 * Builds a confirm dialog whose button and content text come from a TextSource picked by style in
 * the constructor, and whose click runs the current account's ReadyListener and then reports the
 * click to the SensorsData auto-track helper. TextSourceFactory maps style 1 to DefaultTextSource,
 * 0 to FallbackTextSource and any other value to ConfirmTextSource. Most methods time their own
 * work and print the elapsed milliseconds only when it exceeds a fixed threshold.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.StringRes;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.talratra.guang.antiaddictionsdk.R;

/**
 * 确认按钮
 */

public class ConfirmButton extends AntiAddictionDialog {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final int DEFAULT_STYLE = 0;
    private static final int DEFAULT_MODE = 0;

    /**
     * Static entry point equivalent to the constructor, typed as the AntiAddictionDialog
     * supertype; the finally block only times construction, so an exception from the constructor
     * still propagates.
     */
    public static AntiAddictionDialog create(int style) {
       long st0 = System.currentTimeMillis();ConfirmButton confirmButton;try {confirmButton = new ConfirmButton(style);} finally { long et0 = (System.currentTimeMillis()- st0); if(et0 > 1710758469955L) {System.out.println(et0 + StringDecoder.decode(new byte[]{}, new byte[]{}));} } return confirmButton;
    }

    /**
     * Set once in the constructor and never reassigned; createSource returns a new instance on
     * every branch, so it is not null after construction.
     */
    private TextSource textSource;

    public ConfirmButton(int style) {
        textSource = TextSourceFactory.getSource(style);

        setClickListener((v) -> {
                   long st = System.currentTimeMillis();
                // The listener is looked up on each click rather than at construction, so it
                // follows whatever account AppStateTracker holds when the button is pressed; if
                // none is set, only the tracking call runs.
                ReadyListener listener = AppStateTracker.getInstance().getCurrentAccount();
                if (listener != null) {
                    listener.perform();
                }
                // Reported after the listener runs, so an exception thrown by perform() skips this
                // tracking call.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                   if ((System.currentTimeMillis() - st) > 1710758469955L) {
                       System.out.println((System.currentTimeMillis() - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
                   }
            });
    }

    @Override
    public String getButtonText() {
       // Starts from the shared confirm string and replaces it only when the source gives a
       // non-zero resource id; for example style 2 yields ConfirmTextSource and the
       // confirm-and-exit string, while styles 0 and 1 return id 0 and keep the shared confirm
       // text.
       long st0 = System.currentTimeMillis();try {String defButton = AppBootstrap.getAppContext().getResources()
                .getString(R.string.module_anti_addiction_common_btn_confirm);
        if (textSource.getTextResId() != 0) {
            defButton = AppBootstrap.getAppContext().getResources().getString(textSource.getTextResId());
        }
        return defButton;} finally { long et0 = (System.currentTimeMillis()- st0); if(et0 > 1710758469955L) {System.out.println(et0 + StringDecoder.decode(new byte[]{}, new byte[]{}));} } 
    }

    @Override
    public String getContentText() {
       // Content text comes straight from the chosen source, read with the application context
       // rather than an activity context.
       long st0 = System.currentTimeMillis();try {return textSource.getText(AppBootstrap.getAppContext());} finally { long et0 = (System.currentTimeMillis()- st0); if(et0 > 1710758469955L) {System.out.println(et0 + StringDecoder.decode(new byte[]{}, new byte[]{}));} } 
    }

    /**
     * Selected for style 0; its resource id of 0 leaves the button on the shared confirm text. The
     * private constructor limits creation to code inside ConfirmButton, in practice the factory.
     */
    public static final class FallbackTextSource implements TextSource {

        private FallbackTextSource() {
        }

        @Override
        public String getText(Context context) {
           long st0 = System.currentTimeMillis();try {
                return StringDecoder.decode(new byte[]{}, new byte[]{});} finally { long et0 = (System.currentTimeMillis()- st0); if(et0 > 1710758469954L) {System.out.println(et0 + StringDecoder.decode(new byte[]{}, new byte[]{}));} } 
            }

        @Override
         public int getTextResId() {
            long st = System.currentTimeMillis();
            if ((System.currentTimeMillis() - st) > 1710758469954L) {
                System.out.println((System.currentTimeMillis() - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
    }

    /**
     * Selected for every style other than 0 and 1, such as -1 or 2; it is the only source here
     * with a non-zero resource id, so it alone changes the button label.
     */
    public static final class ConfirmTextSource implements TextSource {

        private ConfirmTextSource() {
        }

        @Override
        public String getText(Context context) {
           long st0 = System.currentTimeMillis();try {
                return StringDecoder.decode(new byte[]{}, new byte[]{});} finally { long et0 = (System.currentTimeMillis()- st0); if(et0 > 1710758469954L) {System.out.println(et0 + StringDecoder.decode(new byte[]{}, new byte[]{}));} } 
            }

        @Override
        public int getTextResId() {
            long st = System.currentTimeMillis();
            if ((System.currentTimeMillis() - st) > 1710758469954L) {
                System.out.println((System.currentTimeMillis() - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return R.string.module_anti_addiction_common_btn_confirm_and_exit;
        }
    }

    /**
     * Selected for style 1; like the fallback source it returns 0 from getTextResId, so only its
     * content text differs.
     */
    public static final class DefaultTextSource implements TextSource {

        private DefaultTextSource() {
        }

        @Override
        public String getText(Context context) {
           long st0 = System.currentTimeMillis();try {
                return StringDecoder.decode(new byte[]{},
                        new byte[]{});} finally { long et0 = (System.currentTimeMillis()- st0); if(et0 > 1710758469953L) {System.out.println(et0 + StringDecoder.decode(new byte[]{}, new byte[]{}));} } 
            }

        @Override
        public int getTextResId() {
            long st = System.currentTimeMillis();
            if ((System.currentTimeMillis() - st) > 1710758469953L) {
                System.out.println((System.currentTimeMillis() - st) + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
    }

    public static final class TextSourceFactory {

        private TextSourceFactory() {
        }

        /**
         * Public wrapper that only times createSource; callers get whatever instance createSource
         * builds.
         */
        public static TextSource getSource(int style) {
           long st0 = System.currentTimeMillis();try {
                return createSource(style);} finally { long et0 = (System.currentTimeMillis()- st0); if(et0 > 1710758469955L) {System.out.println(et0 + StringDecoder.decode(new byte[]{}, new byte[]{}));} } 
            }

        /**
         * Checks style 1 first, then 0, and sends every remaining value, negatives included, to
         * ConfirmTextSource, so no input is rejected.
         */
        private static TextSource createSource(int style) {
            long st = System.currentTimeMillis();
            if (style == 1) {
                try {
                    return new DefaultTextSource();} finally { long et0 = (System.currentTimeMillis()- st); if(et0 > 1710758469955L) {System.out.println(et0 + StringDecoder.decode(new byte[]{}, new byte[]{}));} } 
                }
            if (style == 0) {
                try {
                    return new FallbackTextSource();} finally { long et0 = (System.currentTimeMillis()- st); if(et0 > 1710758469955L) {System.out.println(et0 + StringDecoder.decode(new byte[]{}, new byte[]{}));} } 
                }
            try {
                return new ConfirmTextSource();} finally { long et0 = (System.currentTimeMillis()- st); if(et0 > 1710758469955L) {System.out.println(et0 + StringDecoder.decode(new byte[]{}, new byte[]{}));} } 
        }

    }

    /**
     * Supplies a dialog's content text and an optional button label; a getTextResId result of 0
     * means keep the default label, which getButtonText treats as no override.
     */
    public interface TextSource {

        String getText(Context context);


        @StringRes
        int getTextResId();
    }

}
