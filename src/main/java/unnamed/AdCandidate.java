package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

/** One source in the ranked candidate list of a bid or auto-strategy layer. */
public class AdCandidate {
    public PositionConfigBean.PositionConfigItem configItem;
    /** The strategy range the source's price falls in (auto strategy). */
    public RangeResolver.RangeMatch match;
    public Catalog.Metrics metrics;
    /** The source's place in the list, by price. */
    public int level;
    public AdLoader loader;
    /** Its load was started. */
    public final AtomicBoolean requested = new AtomicBoolean();
}
