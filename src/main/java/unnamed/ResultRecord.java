package unnamed;

public class ResultRecord {
    public static final String LABEL_ONE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String LABEL_TWO = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String LABEL_THREE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String LABEL_FOUR = StringDecoder.decode(new byte[]{}, new byte[]{});
    public double amount;
    public WaterfallLayer result;
    public final String label;

    public ResultRecord(String label) {
        this.label = label;
    }
}
