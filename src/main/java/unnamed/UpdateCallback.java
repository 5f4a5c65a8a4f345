/*
 * Extends ActionCallback with three update actions: download from a URL, the negative choice and
 * the neutral choice.
 */
package unnamed;

public interface UpdateCallback extends ActionCallback {
    void onDownload(String url);

    void onNegativeAction();

    void onNeutralAction();
}
