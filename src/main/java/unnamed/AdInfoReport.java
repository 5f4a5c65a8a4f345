/*
 * A plain mutable record of ten fields, each with one getter and one setter that store and return
 * the value as given, with no checks.
 */
package unnamed;

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType;

/**
 * What one shown ad was: its source, placement, loader, price and eCPM; reported to the backend and kept in the
 * history.
 */
public class AdInfoReport {

    /**
     * All string fields start null, and their setters accept null or empty values without
     * complaint.
     */
    private String reportId;
    private String sourceId;
    private String sourceName;
    private String placementId;
    private String adName;
    private String loaderLabel;
    /**
     * Held as the enum value itself; it stays null until setSourceType is called.
     */
    private AInfoAdSourceType sourceType;
    /**
     * ecpm and price are separate doubles; nothing in this class derives one from the other, and
     * both read 0.0 until set.
     */
    private double ecpm;
    private double price;
    /**
     * Defaults to 0; no range or ordering is enforced here.
     */
    private int priority;

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public String getLoaderLabel() {
        return loaderLabel;
    }

    public void setLoaderLabel(String loaderLabel) {
        this.loaderLabel = loaderLabel;
    }

    public AInfoAdSourceType getSourceType() {
        return sourceType;
    }

    public void setSourceType(AInfoAdSourceType sourceType) {
        this.sourceType = sourceType;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double ecpm) {
        this.ecpm = ecpm;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
