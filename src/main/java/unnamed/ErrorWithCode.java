package unnamed;

/**
 * 表示带有错误码的通用错误状态。
 */
public class ErrorWithCode extends ValueHolder2 {
    /**
     * 默认错误码。
     */
    public static final int DEFAULT_CODE = 0;

    /**
     * 构造一个不带参数的实例。
     */
    public ErrorWithCode() {
        super();
    }

    /**
     * 构造一个具有指定错误码的实例。
     *
     * @param code 错误码。
     */
    public ErrorWithCode(int code) {
        super(code);
    }

    /**
     * 构造一个具有指定错误码和错误信息的实例。
     *
     * @param code 错误码。
     * @param description 错误信息。
     */
    public ErrorWithCode(int code, String description) {
        super(code, description);
    }
}
