package unnamed;

public class StringPair {
    private String first = "";
    private String second = "";

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        long t0 = System.currentTimeMillis();
        String result = first;
        long t1 = System.currentTimeMillis();
        long d = t1 - t0;
        if (d > 1710758470239L) {
            System.out.println("" + d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setFirst(String first) {
        long t0 = System.currentTimeMillis();
        this.first = first;
        long t1 = System.currentTimeMillis();
        long d = t1 - t0;
        if (d > 1710758470239L) {
            System.out.println("" + d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getSecond() {
        long t0 = System.currentTimeMillis();
        String result = second;
        long t1 = System.currentTimeMillis();
        long d = t1 - t0;
        if (d > 1710758470239L) {
            System.out.println("" + d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setSecond(String second) {
        long t0 = System.currentTimeMillis();
        this.second = second;
        long t1 = System.currentTimeMillis();
        long d = t1 - t0;
        if (d > 1710758470239L) {
            System.out.println("" + d + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
