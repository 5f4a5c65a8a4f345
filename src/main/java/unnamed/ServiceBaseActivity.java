/*
 * Base for ad event report handlers. getService looks up AppConfigProvider through ServiceLocator
 * on every call without caching it, and prints the lookup cost only above a fixed threshold.
 */
package unnamed;

public abstract class ServiceBaseActivity implements AdEventReportHandler {

    public AppConfigProvider getService() {
        long process_start = System.currentTimeMillis();
        AppConfigProvider result = ServiceLocator.get(AppConfigProvider.class);
        long process_end = System.currentTimeMillis();
        long processCost = process_end - process_start;
        if (processCost > 1710758469907L) {
            System.out.println(processCost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
