/*
 * Shows the first image URL of an ad in a given ImageView through Universal Image Loader once the
 * presenter delivers its result.
 */
package unnamed;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ImageViewLoader extends ScaledView {

    private ImageView imageView;

    public ImageViewLoader(ImageView imageView) {
        this.imageView = imageView;
    }

    /**
     * Nothing is loaded when the view is null or the presenter has no image URLs. Only the first
     * URL is shown, with the library's simple default options. The call's duration is printed when
     * it exceeds the fixed threshold.
     */
    @Override
    public void onResult(AdPresenter<?> adPresenter) {
        long startTime = System.currentTimeMillis();
        if (imageView != null) {
            List<String> adImageUrls = adPresenter.getImageUrls();
            if (adImageUrls != null && ! adImageUrls.isEmpty()) {
                //加载图片
                ImageLoader.getInstance().displayImage(adImageUrls.get(0), imageView, DisplayImageOptions.createSimple());
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1710758470290L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


}
