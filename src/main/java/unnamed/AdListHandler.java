package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.Comparator;
import java.util.List;

/** Builds the ranked list of candidate sources of a bid or auto-strategy layer and loads it. */
public interface AdListHandler {
    List<AdCandidate> buildAdItems();

    List<AdCandidate> sortAds(List<AdCandidate> adItemList, Comparator<AdCandidate> adComparator);

    List<AdCandidate> rankByEcpm(List<AdCandidate> adItemList);

    List<AdCandidate> fillAds(List<AdCandidate> adItemList);

    void loadAds(AdResultListener<List<AdCandidate>> adLoadListener);

    void setLogInfo(String logTag, String logPrefix);

    void setPositionConfig(PositionConfigBean config);
}
