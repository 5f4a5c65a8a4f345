package unnamed;

/**
 * 定义一个接口，提供 onFinished() 方法
 */
public interface AdFinishCallback extends CancelableTask {
    void onFinished();
}
