/*
 * A plain public-field record of one bid. It is filled either field by field after the no-argument
 * constructor, or all at once by the full constructor. The full constructor sets every field
 * except isShowed, which starts false.
 */
package com.talratra.guang.pack.bean;

/** The best bid of one ad scene in one session: what BidRecordCache keeps and hands to the next requests. */
public class BidRecordBean {

    public String sessionId;
    public String sourceSessionId;
    public String sourceType;
    public String sourceUnitId;
    public int scene;
    /**
     * A double, so comparisons between records should allow for rounding.
     */
    public double ecpm;
    public String originData;
    public boolean isCacheRequest;
    public long requestTime;
    /**
     * Not set by either constructor; it has to be set after construction.
     */
    public boolean isShowed;

    /**
     * Leaves every field at its Java default: null strings, zero numbers, false flags.
     */
    public BidRecordBean() {
    }

    public BidRecordBean(String sessionId, String sourceSessionId, String sourceType, String sourceUnitId, int scene,
                         double ecpm, String originData, boolean isCacheRequest, long requestTime) {
        this.sessionId = sessionId;
        this.sourceSessionId = sourceSessionId;
        this.sourceType = sourceType;
        this.sourceUnitId = sourceUnitId;
        this.scene = scene;
        this.ecpm = ecpm;
        this.originData = originData;
        this.isCacheRequest = isCacheRequest;
        this.requestTime = requestTime;
    }
}
