/*
 * Holds a result as an integer code and a text label, with accessors and a string form that joins
 * both.
 */
package unnamed;

public class ApiResult {
    private int code;
    private String label;

    /**
     * Leaves code at 0 and label null until the setters are called.
     */
    public ApiResult() {
    }

    public String getLabel() {
        long currentTimeMillis = System.currentTimeMillis();
        String label = this.label;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // Elapsed time is printed only when it exceeds this large threshold; each accessor repeats
        // the same check.
        if (elapsed > 1710758470216L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }

    public void setLabel(String label) {
        long currentTimeMillis = System.currentTimeMillis();
        this.label = label;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470216L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getCode() {
        long currentTimeMillis = System.currentTimeMillis();
        int code = this.code;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470216L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return code;
    }

    public void setCode(int code) {
        long currentTimeMillis = System.currentTimeMillis();
        this.code = code;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470216L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public String toString() {
        long currentTimeMillis = System.currentTimeMillis();
        // Joins fixed decoded pieces with the code and label and closes with a quote and a brace;
        // a null label appears as the text null.
        String str = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.code + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.label + "'}";
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1710758470216L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }

    /**
     * Sets both fields directly, without the timing check that the accessors run.
     */
    public ApiResult(int code, String label) {
        this.code = code;
        this.label = label;
    }
}
