/*
 * Supplies a native ad layout variant whose getters map the base class's view roles onto children
 * of rootView found by id. The constructor gives the bottom button an endless pulsing scale
 * animation, and that same button serves as both the call-to-action view and the media view. The
 * image style is fixed at 1 and no icon view is supplied.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talratra.guang.R;

/**
 * 广告Style8互动视图
 */
@SuppressWarnings("all")
public class InteractionStyle8View extends NativeAdViewBase {
  /**
   * Looked up once in the constructor and kept, unlike the other views, which are looked up again
   * on every getter call.
   */
  private final TextView bottomButton;

  public InteractionStyle8View(Context context, ViewGroup viewGroup) {
    super(context, viewGroup);
    bottomButton = rootView.findViewById(R.id.bottom_btn);
    // Scales from 90% to 105% about the view's centre. Each pass takes 200 ms, and reverse mode
    // with infinite repeats makes a 400 ms grow-and-shrink cycle that never ends on its own.
    ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    scaleAnimation.setRepeatMode(Animation.REVERSE);
    scaleAnimation.setRepeatCount(Animation.INFINITE);
    scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
    scaleAnimation.setDuration(200);
    bottomButton.setAnimation(scaleAnimation);
    scaleAnimation.start();
  }

  @Override
  public int getLayoutId() {
    long ceq = System.currentTimeMillis();
    int cer = R.layout.yg_sdk_interction_style_8;
    long ces = System.currentTimeMillis();
    ces -= ceq;
    // As in the other getters, the elapsed time is only compared with a constant and printed, and
    // the returned layout id is unaffected.
    if(ces > 1710758470298L){System.out.println(ces + StringDecoder.decode(new byte[]{},new byte[]{}));}
    return cer;
  }

  @Override
  public ViewGroup getBannerContainer() {
    long cet = System.currentTimeMillis();
    ViewGroup av = rootView.findViewById(R.id.advanced_view_container);
    long ceu = System.currentTimeMillis();
    ceu -= cet;
    if(ceu > 1710758470298L){System.out.println(ceu + StringDecoder.decode(new byte[]{},new byte[]{}));}
    return av;
  }

  @Override
  public ImageView getAdImageView() {
    long cev = System.currentTimeMillis();
    ImageView av = rootView.findViewById(R.id.icon);
    long cew = System.currentTimeMillis();
    cew -= cev;
    if(cew > 1710758470298L){System.out.println(cew + StringDecoder.decode(new byte[]{},new byte[]{}));}
    return av;
  }

  @Override
  public TextView getTitleView() {
    long cex = System.currentTimeMillis();
    TextView av = rootView.findViewById(R.id.title);
    long cey = System.currentTimeMillis();
    cey -= cex;
    if(cey > 1710758470298L){System.out.println(cey + StringDecoder.decode(new byte[]{},new byte[]{}));}
    return av;
  }

  @Override
  public TextView getBodyView() {
    long cez = System.currentTimeMillis();
    TextView av = rootView.findViewById(R.id.sub_title);
    long cfa = System.currentTimeMillis();
    cfa -= cez;
    if(cfa > 1710758470298L){System.out.println(cfa + StringDecoder.decode(new byte[]{},new byte[]{}));}
    return av;
  }

  @Override
  public TextView getLabelView() {
    long cfb = System.currentTimeMillis();
    // The label role is filled by the countdown text view.
    TextView av = rootView.findViewById(R.id.native_interction_countdown_text);
    long cfc = System.currentTimeMillis();
    cfc -= cfb;
    if(cfc > 1710758470298L){System.out.println(cfc + StringDecoder.decode(new byte[]{},new byte[]{}));}
    return av;
  }

  @Override
  public int getImageStyle() {
    long cfd = System.currentTimeMillis();
    long cfe = System.currentTimeMillis();
    cfe -= cfd;
    if(cfe > 1710758470298L){System.out.println(cfe + StringDecoder.decode(new byte[]{},new byte[]{}));}
    // Always 1 for this layout.
    return 1;
  }

  @Override
  public TextView getCtaView() {
    long cff = System.currentTimeMillis();
    TextView cfg = bottomButton;
    long cfh = System.currentTimeMillis();
    cfh -= cff;
    if(cfh > 1710758470298L){System.out.println(cfh + StringDecoder.decode(new byte[]{},new byte[]{}));}
    return cfg;
  }

  @Override
  public ImageView getAdLogoView() {
    long cfi = System.currentTimeMillis();
    ImageView ivicon = rootView.findViewById(R.id.ad_tag);
    long cfj = System.currentTimeMillis();
    cfj -= cfi;
    if(cfj > 1710758470298L){System.out.println(cfj + StringDecoder.decode(new byte[]{},new byte[]{}));}
    return ivicon;
  }

  @Override
  public View getCloseView() {
    long cfk = System.currentTimeMillis();
    View view = rootView.findViewById(R.id.close_btn);
    long cfl = System.currentTimeMillis();
    cfl -= cfk;
    if(cfl > 1710758470298L){System.out.println(cfl + StringDecoder.decode(new byte[]{},new byte[]{}));}
    return view;
  }

  @NonNull
  @Override
  public View getMediaView() {
    long cfm = System.currentTimeMillis();
    // The media role reuses the call-to-action button, so this getter and getCtaView return the
    // same view.
    View res = getCtaView();
    long cfn = System.currentTimeMillis();
    cfn -= cfm;
    if(cfn > 1710758470298L){System.out.println(cfn + StringDecoder.decode(new byte[]{},new byte[]{}));}
    return res;
  }

  @Override
  public ImageView getIconView() {
    long cfo = System.currentTimeMillis();
    long cfp = System.currentTimeMillis();
    cfp -= cfo;
    if(cfp > 1710758470298L){System.out.println(cfp + StringDecoder.decode(new byte[]{},new byte[]{}));}
    // This layout has no icon view, so callers always get null.
    return null;
  }
}
