/*
 * Creates the NativeAdLayout for an ad type inside a parent ViewGroup.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public interface CustomAdViewFactory {
    NativeAdLayout createView(int type, Context context, ViewGroup viewGroup, AdPresenter<?> presenter);
}
