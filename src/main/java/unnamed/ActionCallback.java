/*
 * A two-outcome callback without payload: success or failure only.
 */
package unnamed;

public interface ActionCallback {

    void onSuccess();

    void onFailure();

}
