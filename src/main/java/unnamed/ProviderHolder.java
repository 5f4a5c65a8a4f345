/*
 * Lazily creates one process-wide AdEventReportHandler and hands it out. getInstance uses
 * double-checked locking on the volatile field, with the AdEventReportHandler class object as the
 * lock, and calls initInstance while the field is still null. initInstance takes a class from
 * AppConfigProvider when personalized ads are not allowed and a class is supplied, and otherwise
 * falls back to AdImpressionTracker.
 */
package unnamed;

public class ProviderHolder {

    /**
     * Being volatile means a thread that sees a non-null value in the unlocked check also sees the
     * fully built handler.
     */
    private static volatile AdEventReportHandler instance;

    public static AdEventReportHandler getInstance() {
        long methodStartTime = System.currentTimeMillis();
        
        if (instance == null) {
            synchronized (AdEventReportHandler.class) {
                try {
                    // The second check inside the lock stops two threads that both saw null from
                    // building two handlers.
                    if (instance == null) {
                        initInstance();
                    }
                } catch (Throwable e) {
                    long executionTime = System.currentTimeMillis() - methodStartTime;
                    if (executionTime > 1710758469907L) {
                        System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // The throwable is rethrown with instance still null, so the next getInstance
                    // call tries initialisation again.
                    throw e;
                }
            }
        }
        AdEventReportHandler result = instance;
        long executionTime = System.currentTimeMillis() - methodStartTime;
        if (executionTime > 1710758469907L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private static void initInstance() {
        long methodStartTime = System.currentTimeMillis();
        
        AppConfigProvider configProvider = ServiceLocator.get(AppConfigProvider.class);
        // The configured class is used only when personalized ads are disallowed and a class is
        // given; if they are allowed, AdImpressionTracker is used.
        if (!configProvider.isPersonalizedAdAllowed() && configProvider.getActivityClass() != null) {
            Class<? extends AdEventReportHandler> activityClass = configProvider.getActivityClass();
            try {
                // newInstance needs an accessible no-argument constructor; an exception such as
                // InstantiationException or IllegalAccessException falls through to the default.
                instance = activityClass.newInstance();
                
                long executionTime = System.currentTimeMillis() - methodStartTime;
                if (executionTime > 1710758469907L) {
                    System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            } catch (Exception e) {
                // Ignore and fall back to default
            }
        }
        instance = new AdImpressionTracker();
        
        long executionTime = System.currentTimeMillis() - methodStartTime;
        if (executionTime > 1710758469907L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
