/*
 * Adds logging to the inherited ErrorAdLoader load and a way to log an event for the current ad
 * slot. loadAd runs the superclass load first and then writes a local info line carrying
 * adSourceId. reportEvent builds a formatted error line from positionId, adId and a report id
 * taken from adSourceId or adPlatform. Both methods read fields that the superclass constructor
 * fills.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.Locale;

public class AdEventReporter extends ErrorAdLoader {

    /**
     * Every argument goes straight to ErrorAdLoader, which is where adSourceId, adPlatform,
     * positionId, adId and logTag come from.
     */
    public AdEventReporter(Context context, LoadableComponent adRequestParams, PositionConfigBean.PositionConfigItem positionConfigItem, AdEventListener2 adListener, AdState adState, String logTag) {
        super(context, adRequestParams, positionConfigItem, adListener, adState, logTag);
    }

    @Override
    public void loadAd() {
        long startTime = System.currentTimeMillis();
        
        // The superclass load runs before the log line, so the logged adSourceId is whatever value
        // the load leaves behind.
        super.loadAd();
        LogUtils2.logInfoLocal(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + this.adSourceId);
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(this.adSourceId);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.append(this.adPlatform);
        sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        sb.toString();
        
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1710758470166L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportEvent(String eventName) {
        long startTime = System.currentTimeMillis();
        
        String reportId = this.adSourceId;
        // Falls back to adPlatform when adSourceId is null, empty or equal to a fixed string; for
        // example adSourceId "" makes reportId adPlatform.
        if (TextUtils.isEmpty(reportId) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(reportId)) {
            reportId = this.adPlatform;
        }
        
        // A fixed Locale keeps the formatted text the same whatever the device locale is; the
        // arguments go in as class simple name, positionId, adId, reportId.
        String logMessage = String.format(Locale.CHINA, StringDecoder.decode(new byte[]{}, new byte[]{}), new Object[]{AdEventReporter.class.getSimpleName(), this.positionId, this.adId, reportId});
        LogUtils2.logErrorLocal(this.logTag, logMessage);
        
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1710758470166L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
