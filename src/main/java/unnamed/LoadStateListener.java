/*
 * Callback interface for a load event and for state changes passed as plain int codes.
 */
package unnamed;

public interface LoadStateListener {
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_LOADED = 2;


    public void onLoad();

    /**
     * Nothing in the int type limits state to the three STATE_ constants above.
     */
    public void onStateChange(int state);
}
