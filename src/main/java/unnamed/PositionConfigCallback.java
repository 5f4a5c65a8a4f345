package unnamed;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;

/**
 * Receives a position's configuration, or why it could not be had.
 */
public interface PositionConfigCallback {

    void onSuccess(PositionConfigBean config);

    void onError(int code, String message);
}
