package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

/** The reward video statistics the app keeps: how many reward videos were watched, and their last prices. */
public class AdStats {
    @JSONField(name = "rewardVideoFinishCount")
    public long rewardVideoFinishCount;
    @JSONField(name = "lastRewardVideoEcpms")
    public String lastRewardVideoEcpms;

    @Override
    public String toString() {
        return rewardVideoFinishCount + " " + lastRewardVideoEcpms;
    }
}
