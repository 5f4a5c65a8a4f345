package unnamed;

/**
 * The statistics record of one ad load: who asked, which source served it, when and at what price.
 */
public class SessionRecord {
    private String positionId;
    private String adId;
    private String source;
    private String requestId;
    private String sceneId;
    private Double ecpm;
    private long startTime;
    private long loadEndTime;

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public void setEcpm(Double ecpm) {
        this.ecpm = ecpm;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setLoadEndTime(long loadEndTime) {
        this.loadEndTime = loadEndTime;
    }
}
