/*
 * Shares one token and one random code among ad loaders whose source name equals a fixed decoded
 * value. bindLoader takes the token from the first matching loader it sees and stamps the token
 * and code onto each matching loader passed to it. propagate walks a waterfall's linked loaders
 * from the head and stamps every matching one. Calling bindLoader with a matching loader before
 * propagate is what makes the stamped token non-null.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdTracker {
    /**
     * Stays null until bindLoader meets a matching loader; later matching loaders do not replace
     * it.
     */
    private String token = null;
    /**
     * Drawn once per tracker, so every loader stamped by this instance carries the same code.
     */
    private int timestamp = IdGenerator.randomCode();

    public AdTracker( String adTag) {
        LogUtils2.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp);
    }

    public void bindLoader(AdLoader loader) {
        long currentTimeMillis = System.currentTimeMillis();
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1710758470163L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Only loaders whose source name equals the decoded value take part; others are left
        // unchanged.
        if ((StringDecoder.decode(new byte[]{}, new byte[]{})).equals(loader.getSourceName())) {
            if (token == null) {
                token = loader.getToken();
                LogUtils2.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + loader.getPositionId() + StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}) + token);
            }
            // Runs for every matching loader, not only the first, so later loaders receive the
            // token captured from the first one.
            loader.sharedToken = token;
            loader.sharedCode = timestamp;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470163L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void propagate(AdWaterfall waterfall, String adTag) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils2.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + adTag + StringDecoder.decode(new byte[]{}, new byte[]{}) + timestamp + StringDecoder.decode(new byte[]{}, new byte[]{}) + token);
        AdLoader theLoader = null;
        if (waterfall != null) {
            theLoader = waterfall.head;
        }
        // Follows getNext until it returns null; a null waterfall leaves theLoader null, so the
        // loop body does not run.
        for (; theLoader != null; theLoader = theLoader.getNext()) {

            String slotId = null;
            if (theLoader.getSourceName() != null) {
                slotId = theLoader.getSourceName();
            }
            // A loader with a null source name keeps slotId null, and String.equals(null) is
            // false, so that loader is skipped.
            if ((StringDecoder.decode(new byte[]{}, new byte[]{})).equals(slotId)) {
                theLoader.sharedToken = token;

                theLoader.sharedCode = timestamp;
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470163L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
