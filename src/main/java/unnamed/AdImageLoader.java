/*
 * Places an ad result inside a host container and sizes that container to fit the content.
 * onResult either adds a ready-made view from the presenter or, when there is none, builds an
 * ImageView and loads the first image URL through Universal Image Loader. On completion the bitmap
 * is posted to the container's queue, and applyBitmap sets the container height from the container
 * width and the bitmap's aspect ratio. For presenter views, videoMode picks one of two
 * global-layout listeners that resize once sizes are known. A failed image load is retried once
 * through retryLoad and loadOnce, which share the loadCount state.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.talratra.guang.pack.view.RoundImageView;
import com.talratra.guang.pack.view.banner_render.ImageStyle;
import com.talratra.guang.pack.view.banner_render.VideoMode;
import com.talratra.guang.pack.view.media.MediaViewLayout;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

//图片加载工具类
public class AdImageLoader extends ScaledView {
    /**
     * Set by onResult to the first URL of the presenter and read by loadUrl; while null or empty,
     * loadUrl issues no request, so no listener callback runs either.
     */
    private String imageUrl;

    public static final String TAG = StringDecoder.decode(new byte[]{},
            new byte[]{});


    /**
     * Host that receives the created view; its width drives every height calculation, and its
     * layout params height is overwritten, so its layout params must be non-null.
     */
    public ViewGroup container;
    /**
     * Counts calls to loadOnce and is never reset except in constructors, so across an instance's
     * lifetime only the first load failure triggers a reload.
     */
    private int loadCount=0;

    /**
     * 0 routes presenter views to adjustHeightOnLayout and 1 to adjustMediaLayout; any other value
     * adds the view without resizing. It has no effect on the image path.
     */
    @VideoMode
    private int videoMode=0;

    /**
     * Keeps applyBitmap from registering more than one layout-change listener while the container
     * still has zero width; it is never cleared.
     */
    private boolean layoutListenerAdded = false;

    // 保证布局变化后只重新应用一次图片
    private final AtomicInteger loadCounter = new AtomicInteger(0);


    /**
     * 加载失败后重新加载，只允许重试一次
     */
    private void loadOnce(SimpleImageLoadingListener callback) {
        // Runs for each load failure: the first call reloads the same URL with the same listener,
        // and any later call only logs and returns.
        long startTime = System.currentTimeMillis();
        // Incremented before the check, so the first call yields 1 and proceeds, and the second
        // yields 2 and stops. In total there are at most two requests: the one from onResult plus
        // one retry.
        loadCount ++;
        LogUtils2.logInfoLocal(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + loadCount);

        if (loadCount>1){
            LogUtils2.logErrorLocal(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470289L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return; // 超过最大尝试次数后终止执行
        }

        LogUtils2.logInfoLocal(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The listener is reused, so a second failure comes back through retryLoad to this method
        // and ends at the guard above.
        loadUrl(callback);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470289L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    //该方法可以根据img来加载
    //在两个地方调用，分别为创建成功ImageView以及加载图片失败
    private void loadUrl(ImageLoadingListener callback) {
        long startTime = System.currentTimeMillis();
        // An empty or null URL sends no request, so neither onLoadingComplete nor onLoadingFailed
        // fires and the added ImageView stays empty.
        if (!TextUtils.isEmpty(imageUrl)) {
            // The load is asynchronous; results reach the caller only through the listener, with
            // options taken from CacheSetup.getConfig().
            ImageLoader.getInstance().loadImage(imageUrl, CacheSetup.getConfig(),
                    callback);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470289L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Defaults to IMAGE_STYLE_DEFAULT (1). applyBitmap and adjustHeightOnLayout read it when they
     * run, so setImageStyle must be called before the bitmap arrives or layout happens.
     */
    @ImageStyle
    private int imageStyle = IMAGE_STYLE_DEFAULT;

    // 根据图片比例调整容器高度并显示图片
    public void applyBitmap(Bitmap bitmap, final ImageView imageView) {
        // Sets the container height from the bitmap's shape and shows the bitmap. If the container
        // has not been laid out yet, it defers the sizing to one layout-change callback on the
        // ImageView. Bitmap, container and imageView must be non-null.
        long startTime = System.currentTimeMillis();
        LogUtils2.logInfoLocal(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        ViewGroup ctn = container;
        int containerW = ctn.getWidth();

        // A zero width means the container has not been measured, so no height can be derived from
        // it yet.
        if (containerW == 0) {
            // On a repeat call while still unmeasured, no second listener is added; the bitmap is
            // still set below, but without resizing.
            if (!layoutListenerAdded) {
                LogUtils2.logInfoLocal(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
                layoutListenerAdded = true;

                imageView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        long startTime = System.currentTimeMillis();

                        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + left + StringDecoder.decode(new byte[]{}, new byte[]{}) + top + StringDecoder.decode(new byte[]{}, new byte[]{}) + right + StringDecoder.decode(new byte[]{}, new byte[]{}) + bottom);
                        // Removed before anything else so the callback handles only the first
                        // layout change of the ImageView.
                        imageView.removeOnLayoutChangeListener(this);// 移除监听
                        // getAndIncrement returns 0 only on the first pass for this instance, so
                        // the re-applied call happens at most once. If the container is still
                        // unmeasured then, that call only sets the bitmap, because the listener
                        // flag is already set.
                        if (AdImageLoader.getLoadCounter(AdImageLoader.this).getAndIncrement() == 0) {
                            applyBitmap(bitmap,imageView);
                        }

                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1710758470289L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            }
        }else {
            int imageViewHeight = 0;
            // Width over height of the bitmap; for example, 1200x600 gives 2.0 and 800x1000 gives
            // 0.8.
            double ratio = bitmapWidth/(double) bitmapHeight;

            float defaultImageRatio = 1.7777778F;
            // A 16:9 height for the container width; for example, 1080 / 1.7777778 = 607.5,
            // truncated to 607.
            int defaultImageHeight = (int) (containerW/defaultImageRatio);

            // In the default style, tall images (ratio at or below 0.8) get the 16:9 height and
            // keep the CENTER_CROP set in createImageView, so they are cropped rather than
            // stretched.
            if (imageStyle==IMAGE_STYLE_DEFAULT && ratio<= 0.8){
                LogUtils2.logInfoLocal(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + defaultImageHeight);
                imageViewHeight = defaultImageHeight;
            }else {
                // Other images take their own proportions: container 1080 with ratio 2.0 gives a
                // height of 540. FIT_XY then fills that exact box without cropping.
                int result = (int) (containerW/ratio);

                imageViewHeight = result;

                imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                LogUtils2.logInfoLocal(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + imageViewHeight);
            }

            LogUtils2.logInfoLocal(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + bitmapWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + bitmapHeight + StringDecoder.decode(new byte[]{}, new byte[]{}) + containerW + StringDecoder.decode(new byte[]{}, new byte[]{}) + imageViewHeight);

            // The new height is written straight into the container's existing layout params.
            container.getLayoutParams().height = imageViewHeight;
            // requestLayout is issued only when the computed height differs from the 16:9 height.
            if (defaultImageHeight!=imageViewHeight){
                LogUtils2.logInfoLocal(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + defaultImageHeight + StringDecoder.decode(new byte[]{}, new byte[]{}) + imageViewHeight);
                container.requestLayout();
            }
        }

        // Runs on both branches, so in the deferred case the image appears at once and is resized
        // after the layout callback.
        imageView.setImageBitmap(bitmap);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470289L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * No rounding: autoCircle is false and the radius is -1, so createImageView falls through to a
     * plain ImageView.
     */
    public AdImageLoader(ViewGroup container){
        this(container,false);
    }

    public AdImageLoader(ViewGroup container, boolean autoCircle){
        this(container, autoCircle, -1);
    }

    /**
     * A radius above 0 gives the same rounding on every corner.
     */
    public AdImageLoader(ViewGroup container, int avgRadius){
        this(container, false, avgRadius);
    }

    /**
     * The main constructor that the three shorter ones delegate to; customCorners stays false
     * here.
     */
    public AdImageLoader(ViewGroup container, boolean autoCircle, int avgRadius){
        this.container = container;
        this.autoCircle = autoCircle;
        this.cornerRadius = avgRadius;
        this.loadCount = 0;
    }


    public void setImageStyle(@ImageStyle int imageStyle) {
        long startTime = System.currentTimeMillis();
        this.imageStyle = imageStyle;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470289L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private boolean autoCircle;
    /**
     * Only values above 0 select uniform rounding; -1 is used for "none".
     */
    private final int cornerRadius;//普通圆角半径
    private int cornerTopLeft;
    private int cornerTopRight;
    private int cornerBottomLeft;
    private int cornerBottomRight;
    /**
     * True only when the four-corner constructor is used.
     */
    private boolean customCorners;//自定义圆角

    /**
     * The parameters run top-left, bottom-left, bottom-right, top-right, while setCusCorner below
     * receives top-left, top-right, bottom-left, bottom-right. The radius is set to -1 so that
     * this per-corner branch is the one chosen.
     */
    public AdImageLoader(ViewGroup container,int cornerTopLeft, int cornerBottomLeft, int cornerBottomRight, int cornerTopRight){
        this.container = container;
        this.autoCircle = false;
        this.customCorners = true;
        this.cornerRadius = -1;
        this.cornerTopLeft = cornerTopLeft;
        this.cornerTopRight = cornerTopRight;
        this.cornerBottomLeft = cornerBottomLeft;
        this.cornerBottomRight = cornerBottomRight;
        this.loadCount = 0;
    }

    /**
     * Picks the view type by priority: autoCircle first, then a positive cornerRadius, then
     * customCorners, otherwise a plain ImageView, all built with the container's context.
     */
    public ImageView createImageView(){
        long startTime = System.currentTimeMillis();

        ImageView img;
        if (autoCircle){
            img = new RoundImageView(container.getContext());
            ((RoundImageView)img).setAutoCircle(true);
        }
        else if (cornerRadius>0){
            img = new RoundImageView(container.getContext());
            ((RoundImageView)img).setCusCorner(cornerRadius);
        }else if (customCorners){
            img = new RoundImageView(container.getContext());
            ((RoundImageView)img).setCusCorner(cornerTopLeft,cornerTopRight,cornerBottomLeft,cornerBottomRight);
        }
        else {
            img = new ImageView(container.getContext());
        }

        // The default scale type; applyBitmap switches to FIT_XY when the image keeps its own
        // proportions.
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470289L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return img;
    }

    public void setVideoMode(@VideoMode int videoMode){
        long startTime = System.currentTimeMillis();
        this.videoMode = videoMode;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470289L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onResult(AdPresenter<?> banner){
        // Does nothing unless both container and banner are non-null.
        long startTime = System.currentTimeMillis();
        if (container!=null && banner!=null){

            // A non-null view from the presenter takes the presenter-view branch; null falls back
            // to loading an image.
            View view = banner.createView();

            if (view==null){
                List<String> imgs = banner.getImageUrls();
                // With no URLs, nothing is added to the container.
                if (imgs==null || imgs.size()==0){
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1710758470289L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                ImageView img = createImageView();

                // Only the first URL is used, and it is stored for loadUrl and for the retry in
                // loadOnce.
                this.imageUrl = imgs.get(0);
                LogUtils2.logInfoLocal(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + imageUrl);
                loadUrl(new SimpleImageLoadingListener() {


                    private void applyBitmapOnMain(final Bitmap bitmap, final ImageView imageView) {
                        long startTime = System.currentTimeMillis();
                        applyBitmap(bitmap, imageView);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1710758470288L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                        long startTime = System.currentTimeMillis();
                        // Goes through the static helper so the reload reuses this same listener;
                        // see loadOnce for the one-retry limit.
                        AdImageLoader.retryLoad(AdImageLoader.this, this);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1710758470288L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }

                    }

                    @Override
                    public void onLoadingComplete(String s, View view, final Bitmap bitmap) {

                        long startTime = System.currentTimeMillis();

                        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // Posting to the container's queue runs applyBitmap on the UI thread,
                        // which view changes require, using the ImageView captured from this call.
                        container.post(new Runnable(){
                            @Override
                            public void run() {
                                applyBitmapOnMain(bitmap,img);
                            }

                        });

                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1710758470288L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
                // The ImageView is added at once, before its bitmap arrives, filling the
                // container.
                container.addView(img,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
            }else {

                // A view can have only one parent, and addView throws IllegalStateException if it
                // already has one, so it is detached first.
                ViewVisibilityUtils.removeFromParent(view);
                container.addView(view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);

                // Resizing waits for a layout pass inside each helper, because the view has no
                // size right after addView.
                if (videoMode==0){
                    adjustHeightOnLayout(view);
                }else if (videoMode==1){
                    adjustMediaLayout(view);
                }
            }



            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470289L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1710758470289L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

    }

    /**
     * Static accessor that the anonymous layout listener uses to read imageStyle.
     */
    public static int getImageStyle(AdImageLoader instance) {
        long startTime = System.currentTimeMillis();
        int style = instance.imageStyle;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470289L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return style;
    }

    // 使用AtomicInteger来确保线程安全
    public static AtomicInteger getLoadCounter(AdImageLoader instance) {
        // Returns the shared counter that lets the deferred applyBitmap run only once.
        long startTime = System.currentTimeMillis();
        AtomicInteger atomicInteger = instance.loadCounter;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470289L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return atomicInteger;
    }
    public static void retryLoad(AdImageLoader instance, SimpleImageLoadingListener callback) {
        // Entry point from the load-failure callback; all the retry logic is in loadOnce.
        long startTime = System.currentTimeMillis();
        instance.loadOnce(callback); // 使用静态方法中的实例调用非静态方法
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470289L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
    /**
     * The style that applyBitmap and adjustHeightOnLayout treat as the default, changing how tall
     * or wide content is sized.
     */
    public static final int IMAGE_STYLE_DEFAULT = 1;


    /**
     * Registers a one-shot global-layout listener that sets the container height from the
     * presenter view's measured proportions and imageStyle.
     */
    public void adjustHeightOnLayout(final View view) {
        long startTime = System.currentTimeMillis();
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                long startTime = System.currentTimeMillis();

                // 确保只布局一次
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // 现在view的宽度和高度是可用的
                int width = view.getWidth();
                // The listener is removed before these sizes are read, so a zero size at that
                // moment is not retried.
                int height = view.getHeight();

                // Starts with the view's own width-to-height ratio, which the style rules below
                // may override.
                double ratio = width/(double)height;
                if (height < width){
                    //大图
                    if (!(AdImageLoader.getImageStyle(AdImageLoader.this)== IMAGE_STYLE_DEFAULT)){
                        // Wide view with a non-default style: forced to 9/16, so a 1080 wide
                        // container becomes 1080 / 0.5625 = 1920 tall.
                        ratio = 9/16f;
                    }
                }else {
                    //横版
                    if ((AdImageLoader.getImageStyle(AdImageLoader.this)== IMAGE_STYLE_DEFAULT)){
                        // Tall or square view with the default style: forced to 16/9, so a 1080
                        // wide container becomes 607 tall. Other cases keep the view's own ratio.
                        ratio = 16/9f;
                    }
                }

                int containerWidth = container.getWidth();
                int containerHeight = container.getHeight();

                // Height for the current container width; for example, a 1080x540 view in the
                // default style keeps ratio 2.0 and gives 540.
                int defaultImageHeight = (int) ((float) containerWidth / ratio);
                LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
                LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + containerWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + containerHeight);
                //现在固定高度
                if (defaultImageHeight != containerHeight){
                    LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + containerHeight + StringDecoder.decode(new byte[]{}, new byte[]{}) + defaultImageHeight);
                    container.getLayoutParams().height =defaultImageHeight;
                    // Written and relaid out only when the value differs, which avoids a redundant
                    // layout pass.
                    container.requestLayout();
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470288L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470289L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Registers a global-layout listener that sizes the inner media view of a MediaViewLayout, or
     * the target itself otherwise. It keeps listening until a size change is applied.
     */
    public void adjustMediaLayout(final View target) {
        long startTime = System.currentTimeMillis();

        // 使用ViewTreeObserver来确保在布局完成后获取view的宽高
        target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                long startTime = System.currentTimeMillis();
                View tmp = target;
                if (target instanceof MediaViewLayout){
                    tmp = ((MediaViewLayout)target).getMediaView();
                }
                // 现在view的宽度和高度是可用的
                int width = tmp.getWidth();
                int height = tmp.getHeight();


                // A zero size means measurement is not finished; the method returns without
                // removing the listener, so the next layout pass tries again.
                if (width==0 || height==0){
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1710758470289L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }

                double ratio = width/(double)height;
                boolean horizontal = false;

                // Wide media keeps its own ratio; tall or square media is placed in a 16:9 box.
                if (height < width){
                    //横版
                    horizontal = true;
                }else {
                    ratio = 16/9f;
                }

                int containerWidth = container.getWidth();
                int containerHeight = container.getHeight();

                // For example, 720x1280 media in a 1080 wide container gives a height of 607 and a
                // width of 607 * 0.5625 = 341, which narrows it inside that box.
                int defaultImageHeight = (int) ((float) containerWidth / ratio);

                int xDefaultImageWidth = (int) ((float) defaultImageHeight * (width / (double) height));
                LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + width + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
                LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + containerWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + containerHeight);
                //现在固定高度
                if (defaultImageHeight != containerHeight || xDefaultImageWidth != containerWidth){
                    LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + containerHeight + StringDecoder.decode(new byte[]{}, new byte[]{}) + defaultImageHeight);
                    tmp.getLayoutParams().height =defaultImageHeight;
                    //根据比例动态调整videoLayout的宽度为xDefaultImageWidth

                    if (xDefaultImageWidth != 0) {
                        tmp.getLayoutParams().width = xDefaultImageWidth;

                    }

                    if (!horizontal){
                        // For tall media, the target gets a background colour that fills the space
                        // beside the narrowed media view.
                        target.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }

                    container.requestLayout();
                    // The listener is removed only after a size change, so it stops firing once
                    // the media has been resized.
                    target.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1710758470289L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470289L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
