/*
 * Pairs an integer status with an optional result object by passing both to ValueHolder2; the
 * STATE constants name the pending, success and failed status values.
 */
package unnamed;

public class GenericResult extends ValueHolder2<Object> {

    public static final int STATE_PENDING = 0;
    public static final int STATE_SUCCESS = 1;  // 成功
    public static final int STATE_FAILED = 2;  // 失败

    public GenericResult(int status) {
        super(status);
    }

    public GenericResult(int status, Object result) {
        super(status, result);
    }
}
