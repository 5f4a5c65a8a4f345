package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/**
 * The loaders a waterfall layer keeps at hand: the first one that finished, the one to compare it with, the one
 * chosen, and the head of the layer's list when its candidates were loaded.
 */
public class WaterfallLayerLoaders {
    public AdLoader first;
    public AdLoader second;
    public AdLoader selected;
    public AdLoader head;
}
