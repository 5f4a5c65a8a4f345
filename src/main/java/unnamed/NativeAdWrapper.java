/*
 * Wraps a NativeAdLayout so that its root view sits inside a NativeAdContainer from the com.qq.e
 * ad library. The constructor reparents the layout's container: the new container takes the old
 * one's slot and layout params in the parent, and the old container is resized to fill it.
 * getContainer returns the wrapper container, and every other NativeAdLayout method forwards to
 * the wrapped layout. Each method measures its own elapsed time and prints it past a fixed
 * threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class NativeAdWrapper implements NativeAdLayout {
    /**
     * Built from the original container's context. getContainer returns it, so callers that attach
     * or register views get the wrapper, not the inner layout.
     */
    public final com.qq.e.ads.nativ.widget.NativeAdContainer adContainer;
    /**
     * Receives every view lookup and setter except getContainer.
     */
    public final NativeAdLayout delegate;

    public NativeAdWrapper(NativeAdLayout layout) {
        delegate = layout;
        // The container is read once here. Its view tree is moved under adContainer, so later
        // getContainer calls on delegate still return the now-inner view.
        ViewGroup container = layout.getContainer();
        adContainer = new com.qq.e.ads.nativ.widget.NativeAdContainer(container.getContext());
        // Put the ad container in the place of the original layout and wrap it
        if (container.getParent() != null) {
            ViewGroup parent = (ViewGroup) container.getParent();
            // The index is captured before removal so the wrapper lands in the same slot. For
            // example, a container at index 2 of 4 children leaves adContainer at index 2, with
            // sibling order unchanged.
            int index = parent.indexOfChild(container);
            parent.removeView(container);
            // The original LayoutParams move to the wrapper, which keeps the old size and margins;
            // the inner container is then set to MATCH_PARENT both ways to fill it.
            parent.addView(adContainer, index, container.getLayoutParams());
            container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // A view may have only one parent, so removal above has to come first. A container with no
        // parent simply ends up inside a detached wrapper.
        adContainer.addView(container);
    }

    @Override // unnamed.NativeAdLayout
    public void setAdLabelVisible(boolean visible) {
        long startTime = System.currentTimeMillis();
        delegate.setAdLabelVisible(visible);
        long duration = System.currentTimeMillis() - startTime;
        // Elapsed milliseconds are compared against a fixed threshold, and the print runs only
        // past it; the same pattern follows in every method below.
        if (duration > 1710758470463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // unnamed.NativeAdLayout
    public View getCloseView() {
        long startTime = System.currentTimeMillis();
        // The returned view still belongs to the delegate's tree, which now sits inside
        // adContainer.
        View result = delegate.getCloseView();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override // unnamed.NativeAdLayout
    public ImageView getIconView() {
        long startTime = System.currentTimeMillis();
        ImageView result = delegate.getIconView();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override // unnamed.NativeAdLayout
    public void setDownloadVisible(boolean visible) {
        long startTime = System.currentTimeMillis();
        delegate.setDownloadVisible(visible);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // unnamed.NativeAdLayout
    @NonNull
    public View getMediaView() {
        long startTime = System.currentTimeMillis();
        View result = delegate.getMediaView();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override // unnamed.NativeAdLayout
    public int getLayoutId() {
        long startTime = System.currentTimeMillis();
        // The layout id is the delegate's; the wrapper inflates no layout of its own.
        int result = delegate.getLayoutId();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override // unnamed.NativeAdLayout
    public TextView getBodyView() {
        long startTime = System.currentTimeMillis();
        TextView result = delegate.getBodyView();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override // unnamed.NativeAdLayout
    public ViewGroup getBannerContainer() {
        long startTime = System.currentTimeMillis();
        // Returns the delegate's banner container, not adContainer, unlike getContainer.
        ViewGroup result = delegate.getBannerContainer();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override // unnamed.NativeAdLayout
    public Context getContext() {
        long startTime = System.currentTimeMillis();
        // Returns the delegate's context, not a context read from adContainer.
        Context result = delegate.getContext();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override // unnamed.NativeAdLayout
    public TextView getTitleView() {
        long startTime = System.currentTimeMillis();
        TextView result = delegate.getTitleView();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override // unnamed.NativeAdLayout
    public void setFlagVisible(boolean visible) {
        long startTime = System.currentTimeMillis();
        delegate.setFlagVisible(visible);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override // unnamed.NativeAdLayout
    public <T extends ViewGroup> T getContainer() {
        long startTime = System.currentTimeMillis();
        // The cast is unchecked and T is chosen by the caller. ViewGroup or NativeAdContainer
        // works, but any unrelated subtype fails with ClassCastException at the caller's
        // assignment.
        T result = (T) adContainer;
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override // unnamed.NativeAdLayout
    public TextView getCtaView() {
        long startTime = System.currentTimeMillis();
        TextView result = delegate.getCtaView();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override // unnamed.NativeAdLayout
    public ImageView getAdLogoView() {
        long startTime = System.currentTimeMillis();
        ImageView result = delegate.getAdLogoView();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override // unnamed.NativeAdLayout
    public ImageView getAdImageView() {
        long startTime = System.currentTimeMillis();
        ImageView result = delegate.getAdImageView();
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override // unnamed.NativeAdLayout
    public void setNativeData(AdPresenter<?> presenter) {
        long startTime = System.currentTimeMillis();
        // The presenter goes straight to the delegate; the wrapper does no binding against
        // adContainer itself.
        delegate.setNativeData(presenter);
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1710758470463L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
