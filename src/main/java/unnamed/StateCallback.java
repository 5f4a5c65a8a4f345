/*
 * Listener that receives an int state, with three named codes for that value.
 */
package unnamed;

public interface StateCallback {
    void onStateChanged(int state);
    int STATE_WAITING = 3;
    int STATE_DONE = 2;
    int STATE_ACTIVE = 1;
}
