package unnamed;

/** A model request's outcome: {@link GenericResult#STATE_SUCCESS} with its model, or {@link GenericResult#STATE_FAILED}. */
public class ResultBean<T> extends ValueHolder2<T> {

    private ResultBean(int status, T model) {
        super(status, model);
    }

    public static <T> ResultBean<T> success(T model) {
        return new ResultBean<>(GenericResult.STATE_SUCCESS, model);
    }

    public static <T> ResultBean<T> failure() {
        return new ResultBean<>(GenericResult.STATE_FAILED, null);
    }
}
