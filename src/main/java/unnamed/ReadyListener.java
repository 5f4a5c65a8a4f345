/*
 * Callback interface with one no-argument method that returns nothing.
 */
package unnamed;

public interface ReadyListener {
    void perform();
}
