package unnamed;

public class ErrorConstants {
    public static final int ERROR_CODE_503 = 503;
    public static final int ERROR_CODE_506 = 506;
    public static final int ERROR_CODE_507 = 507;
    public static final int ERROR_CODE_701 = 701;
    public static final int ERROR_CODE_NEG_500 = -500;
    public static final int ERROR_CODE_515 = 515;

    public static final String STRING_1 = StringLiteralDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_2 = StringLiteralDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_3 = StringLiteralDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_4 = StringLiteralDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_5 = StringLiteralDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_6 = StringLiteralDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_7 = StringLiteralDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_8 = StringLiteralDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_9 = StringLiteralDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_10 = StringLiteralDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_11 = StringLiteralDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_12 = StringLiteralDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_13 = StringLiteralDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_14 = StringLiteralDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_15 = StringLiteralDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_16 = StringLiteralDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_17 = StringLiteralDecoder.decode(new byte[]{}, new byte[]{});
    public static final String STRING_18 = StringLiteralDecoder.decode(new byte[]{}, new byte[]{});
}
