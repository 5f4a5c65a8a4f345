/*
 * Maps the slots that NativeAdViewBase asks for onto views in one native interaction ad layout.
 * getLayoutId names the layout. Each view getter does a fresh findViewById on the inherited
 * rootView, so it returns null if the layout lacks that id. getMediaView and getCtaView both
 * return the same btn view. getIconView always returns null, while images go to the little_icon
 * view through getAdImageView.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

public class NativeInteractionView extends NativeAdViewBase {
    public NativeInteractionView(Context context, ViewGroup viewGroup){
        super(context,viewGroup);
    }

    @Override
    public View getCloseView() {
        long cu = System.currentTimeMillis();
        // Close button of the interaction ad.
        View v =  rootView.findViewById(R.id.naive_interction_ad_close_btn);
        cu = System.currentTimeMillis() - cu;
        if (cu > 1710758470296L) System.out.println(cu + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return v;
    }

    @Override
    public ImageView getIconView() {
        long cu = System.currentTimeMillis();
        cu = System.currentTimeMillis() - cu;
        if (cu > 1710758470296L) System.out.println(cu + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This layout has no separate icon slot, so code calling this getter must handle null.
        return null;
    }

    @Override
    @NonNull
    public View getMediaView() {
        long cu = System.currentTimeMillis();
        // The same view that getCtaView returns. The @NonNull holds only while the layout contains
        // the btn id.
        View v =  rootView.findViewById(R.id.btn);
        cu = System.currentTimeMillis() - cu;
        if (cu > 1710758470296L) System.out.println(cu + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return v;
    }

    @Override
    public int getLayoutId(){
        long cu = System.currentTimeMillis();
        // Every id looked up by the other getters must exist in this layout; switching layouts
        // means keeping all those ids.
        int i =  R.layout.yg_sdk_interction_style_2;
        cu = System.currentTimeMillis() - cu;
        if (cu > 1710758470296L) System.out.println(cu + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return i;
    }

    @Override
    public TextView getBodyView(){
        long cu = System.currentTimeMillis();
        // Body or description text slot.
        TextView tv =  rootView.findViewById(R.id.des);
        cu = System.currentTimeMillis() - cu;
        if (cu > 1710758470296L) System.out.println(cu + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tv;
    }

    @Override
    public ViewGroup getBannerContainer(){
        long cu = System.currentTimeMillis();
        // Inner container for banner content, inside the layout's outer banner area.
        ViewGroup v =  rootView.findViewById(R.id.banner_container_inner);
        cu = System.currentTimeMillis() - cu;
        if (cu > 1710758470296L) System.out.println(cu + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return v;
    }

    @Override
    public TextView getTitleView(){
        long cu = System.currentTimeMillis();
        TextView tv =  rootView.findViewById(R.id.title);
        cu = System.currentTimeMillis() - cu;
        if (cu > 1710758470296L) System.out.println(cu + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tv;
    }

    @Override
    public TextView getLabelView(){
        long cu = System.currentTimeMillis();
        // The label slot is the countdown text view, so any label text the base class sets appears
        // where the countdown shows.
        TextView tv =  rootView.findViewById(R.id.native_interction_countdown_text);
        cu = System.currentTimeMillis() - cu;
        if (cu > 1710758470296L) System.out.println(cu + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tv;
    }

    @Override
    public int getImageStyle() {
        long cu = System.currentTimeMillis();
        cu = System.currentTimeMillis() - cu;
        if (cu > 1710758470296L) System.out.println(cu + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A fixed style value for this layout; its meaning is defined by the base class.
        return 1;
    }

    @Override
    public TextView getCtaView(){
        long cu = System.currentTimeMillis();
        // The result is cast to TextView, so the btn view must be a TextView or a subclass, or a
        // ClassCastException is thrown here.
        TextView tv =  rootView.findViewById(R.id.btn);
        cu = System.currentTimeMillis() - cu;
        if (cu > 1710758470296L) System.out.println(cu + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return tv;
    }

    @Override
    public ImageView getAdLogoView(){
        long cu = System.currentTimeMillis();
        // View for the ad tag or logo image.
        ImageView iv =  rootView.findViewById(R.id.native_interction_ad_tag);
        cu = System.currentTimeMillis() - cu;
        if (cu > 1710758470296L) System.out.println(cu + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return iv;
    }

    @Override
    public ImageView getAdImageView(){
        long cu = System.currentTimeMillis();
        // Because getIconView returns null, the little_icon view serves as the only image slot in
        // this layout.
        ImageView iv =  rootView.findViewById(R.id.little_icon);
        cu = System.currentTimeMillis() - cu;
        if (cu > 1710758470296L) System.out.println(cu + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return iv;
    }
}
