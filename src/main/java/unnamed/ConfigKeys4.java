/*
 * Groups constants into nested interfaces: one default text, three integer state codes and a set
 * of label strings. Each string is computed by StringDecoder when its nested interface is
 * initialized, while the int codes are compile-time constants inlined where used.
 */
package unnamed;

public interface ConfigKeys4 {
    interface DefaultStrings {
        String defaultText = StringDecoder.decode(new byte[]{}, new byte[]{});}
    interface StateCodes {
        /**
         * The codes run 0, 1, 2 for idle, active and done.
         */
        int STATE_IDLE = 0;
        int STATE_ACTIVE = 1;
        int STATE_DONE = 2;
    }
    interface LabelStrings {
        String titleText = StringDecoder.decode(new byte[]{}, new byte[]{});
         String subtitleText = StringDecoder.decode(new byte[]{}, new byte[]{});
         String hintText = StringDecoder.decode(new byte[]{}, new byte[]{});
         String buttonText = StringDecoder.decode(new byte[]{}, new byte[]{});
         String errorText = StringDecoder.decode(new byte[]{}, new byte[]{});
         String footerText = StringDecoder.decode(new byte[]{}, new byte[]{});
         String tipText = StringDecoder.decode(new byte[]{}, new byte[]{}); }}
