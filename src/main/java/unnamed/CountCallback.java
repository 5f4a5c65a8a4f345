/*
 * Callback that hands one int result to its implementer.
 */
package unnamed;

public interface CountCallback {

    void onResult(int result);

}
