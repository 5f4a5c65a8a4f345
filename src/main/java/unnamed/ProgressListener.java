/*
 * Callback that receives float progress updates and an AdPresenter result.
 */
package unnamed;

public interface ProgressListener {
    void onProgress(float currentProgress);
    void onResult(AdPresenter<?> presenter);
}
