/*
 * Each event method has an empty body, so firing any event on a plain instance does nothing. The
 * two onFailed overloads are separate methods, so overriding one leaves the other empty.
 */
package unnamed;

/**
 * The events of an ad component; a caller overrides the ones it follows.
 */
public class AdCallback {

    public void onRequested() {
    }

    public void onLoaded() {
    }

    public void onReady() {
    }

    public void onSuccess(String result) {
    }

    public void onFailed() {
    }

    public void onFailed(String reason) {
    }

    public void onError(LabeledValue error) {
    }

    public void onPrepared(LabeledValue info) {
    }

    public void onStatusChanged() {
    }

    public void onVisible() {
    }

    public void onClicked() {
    }

    public void onClosed() {
    }

    public void onCompleted() {
    }

    public void onCancelled() {
    }

    public void onExpired() {
    }

    public void onRejected(String reason) {
    }
}
