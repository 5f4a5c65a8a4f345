/*
 * Holds one short drama's metadata as public fields mapped to JSON keys through fastjson
 * annotations, notably finished to "isFinished" and detailParam to "kSTubeDetailParam", with a
 * copy helper and a readable string form.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 短剧信息
 */
public class TubeInfo {
    /**
     * 作者ID
     */
    @JSONField(name = "authorId")
    public String authorId;
    /**
     * 作者名称
     */
    @JSONField(name = "authorName")
    public String authorName;
    /**
     * 短剧ID
     */
    @JSONField(name = "tubeId")
    public long tubeId;
    /**
     * 短剧名称
     */
    @JSONField(name = "tubeName")
    public String tubeName;
    /**
     * 短剧总集数
     */
    @JSONField(name = "totalEpisodeCount")
    public int totalEpisodeCount;
    /**
     * 播放次数
     */
    @JSONField(name = "playCount")
    public long playCount;
    /**
     * 封面链接
     */
    @JSONField(name = "coverUrl")
    public String coverUrl;
    /**
     * 是否完结了
     */
    @JSONField(name = "isFinished")
    public boolean finished;
    /**
     * 可免费看的选集
     */
    @JSONField(name = "freeEpisodeCount")
    public int freeEpisodeCount;
    /**
     * 已解锁的选集
     */
    @JSONField(name = "unlockEpisodeCount")
    public int unlockEpisodeCount;
    /**
     * KS接口中的参数
     */
    @JSONField(name = "kSTubeDetailParam")
    public Object detailParam;


    /**
     * Makes a shallow copy of every field except detailParam, which stays null in the result. The
     * argument must not be null.
     */
    public static TubeInfo copy(TubeInfo tubeInfo) {
        TubeInfo result = new TubeInfo();
        result.authorId = tubeInfo.authorId;
        result.authorName = tubeInfo.authorName;
        result.tubeId = tubeInfo.tubeId;
        result.tubeName = tubeInfo.tubeName;
        result.totalEpisodeCount = tubeInfo.totalEpisodeCount;
        result.playCount = tubeInfo.playCount;
        result.coverUrl = tubeInfo.coverUrl;
        result.finished = tubeInfo.finished;
        result.freeEpisodeCount = tubeInfo.freeEpisodeCount;
        result.unlockEpisodeCount = tubeInfo.unlockEpisodeCount;
        return result;
    }

    @Override
    public String toString() {
        // Each value follows a decoded label, string fields are closed with a single quote, and a
        // final brace ends the text; detailParam prints through its own toString, or as "null".
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + authorId + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + authorName + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + tubeId +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + tubeName + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + totalEpisodeCount +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + playCount +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + coverUrl + '\'' +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + finished +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + freeEpisodeCount +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + unlockEpisodeCount +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + detailParam +
                '}';
    }
}
