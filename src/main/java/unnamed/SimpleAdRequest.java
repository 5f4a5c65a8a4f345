/*
 * A LoadableComponent that only carries a position code. Loading does nothing except time the
 * call, both type checks answer false for every ad type, and the label is the code passed to the
 * constructor.
 */
package unnamed;

import android.content.Context;

public class SimpleAdRequest extends LoadableComponent {
    private String positionCode;

    public SimpleAdRequest(String positionCode) {
        // Stored unchecked, so a null code later comes back from resolveLabel as null.
        this.positionCode = positionCode;
    }

    @Override
    public void performLoad(Context context, AdSdkConfig config) {
        // Reads neither the context nor the config.
        long start_tc_log = System.currentTimeMillis();
        if (System.currentTimeMillis() - start_tc_log > 1710758470191L) {
            System.out.println(System.currentTimeMillis() - start_tc_log + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isCompatible(int adType) {
        long start_tc_log = System.currentTimeMillis();
        // Fixed at false regardless of adType, so no ad type matches this request.
        boolean sg_result = false;
        if (System.currentTimeMillis() - start_tc_log > 1710758470191L) {
            System.out.println(System.currentTimeMillis() - start_tc_log + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sg_result;
    }

    @Override
    public String resolveLabel() {
        long start_tc_log = System.currentTimeMillis();
        String sg_result = positionCode;
        if (System.currentTimeMillis() - start_tc_log > 1710758470191L) {
            System.out.println(System.currentTimeMillis() - start_tc_log + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sg_result;
    }

    @Override
    public boolean isRestricted(int adType) {
        long start_tc_log = System.currentTimeMillis();
        // Also fixed at false, so no ad type is reported as restricted.
        boolean sg_result = false;
        if (System.currentTimeMillis() - start_tc_log > 1710758470191L) {
            System.out.println(System.currentTimeMillis() - start_tc_log + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sg_result;
    }
}
