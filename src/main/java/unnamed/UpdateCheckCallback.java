package unnamed;

public interface UpdateCheckCallback {

    void onStart2();

    void onSuccess(UpdateInfo demoController);

    void onError2(Throwable throwable);

    void onShow();

    void onClose();

    void onReady(UpdateInfo updateInfo);
}
