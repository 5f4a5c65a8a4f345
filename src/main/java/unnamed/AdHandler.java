package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

/** Puts a loaded ad that was not shown into the pool of its kind, recording the pool's state around it. */
public interface AdHandler {
    void handle(SessionRecord sessionRecord, AdLoader adLoader);
}
