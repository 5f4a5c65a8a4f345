package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

/** The app's own layout for a banner: its views, and whether it is a template (1) or self-rendered. */
public interface AdViewFactory {

    int getType();

    @LayoutRes
    int getLayoutId();

    ViewGroup getBannerContainer();

    TextView getTitleView();

    TextView getBodyView();

    TextView getCtaView();

    ImageView getIconView();

    ImageView getAdImageView();

    ImageView getAdLogoView();

    View getMediaView();

    View getCloseView();

    void setAdLabelVisible(boolean visible);
}
