/*
 * An abstract banner view that sends countdown progress to a pluggable CountCallback and sets an
 * AdImageLoader as its listener. The constructor calls initView, which wraps the label TextView in
 * a CountTextBinder when one exists, and setProgress then passes each value to that renderer.
 * setupCloseListener builds the image loader on the banner container and gives it a style only
 * when getImageStyle returns a nonzero value. The base version returns 0, so only a subclass
 * override can set a style.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talratra.guang.pack.view.banner_render.ImageStyle;

public abstract class NativeAdViewBase extends BaseBannerView implements CountdownView {

    /**
     * Stays null until initView finds a label view or setRenderer is called; while it is null,
     * setProgress forwards nothing.
     */
    private CountCallback renderer;

    public NativeAdViewBase(Context context, ViewGroup container) {
        super(context, container);
        // Runs after the superclass constructor but before any subclass field initialisers, so a
        // subclass override of getLabelView called here sees those fields still unset.
        this.initView();
    }

    @Override
    public void setProgress(int progress) {
        long methodStartTime = System.currentTimeMillis();
        
        // With no renderer, progress values are dropped without any error.
        if (this.renderer != null) {
            this.renderer.onResult(progress);
        }
        
        long executionTime = System.currentTimeMillis() - methodStartTime;
        if (executionTime > 1710758470292L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setFlagVisible(boolean visible) {
        long methodStartTime = System.currentTimeMillis();
        
        long executionTime = System.currentTimeMillis() - methodStartTime;
        if (executionTime > 1710758470292L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void initView() {
        long methodStartTime = System.currentTimeMillis();
        
        TextView labelView = this.getLabelView();
        if (labelView != null) {
            // Replaces any renderer already set, and a later setRenderer call replaces this one in
            // turn.
            this.setRenderer(new CountTextBinder(labelView));
        }
        
        long executionTime = System.currentTimeMillis() - methodStartTime;
        if (executionTime > 1710758470292L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passing null turns forwarding off, because setProgress checks for null.
     */
    public void setRenderer(CountCallback countRenderer) {
        long methodStartTime = System.currentTimeMillis();
        
        this.renderer = countRenderer;
        
        long executionTime = System.currentTimeMillis() - methodStartTime;
        if (executionTime > 1710758470292L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @ImageStyle
    public int getImageStyle() {
        long methodStartTime = System.currentTimeMillis();
        
        long executionTime = System.currentTimeMillis() - methodStartTime;
        if (executionTime > 1710758470292L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        // 0 means no style; setupCloseListener then leaves the loader on its own default.
        return 0;
    }

    @Override
    public void setupCloseListener() {
        long methodStartTime = System.currentTimeMillis();
        
        AdImageLoader imageLoader = new AdImageLoader(this.getBannerContainer());
        int imageStyle = this.getImageStyle();
        // For example, a subclass returning 2 gets setImageStyle(2), while 0 skips the call
        // entirely.
        if (imageStyle != 0) {
            imageLoader.setImageStyle(imageStyle);
        }
        this.setListener(imageLoader);
        
        long executionTime = System.currentTimeMillis() - methodStartTime;
        if (executionTime > 1710758470291L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void setNativeData(AdPresenter<?> nativeAd) {
        long methodStartTime = System.currentTimeMillis();
        
        super.setNativeData(nativeAd);
        
        long executionTime = System.currentTimeMillis() - methodStartTime;
        if (executionTime > 1710758470292L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
