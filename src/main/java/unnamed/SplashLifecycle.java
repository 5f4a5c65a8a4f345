/*
 * Hooks for the host's resume and pause and for the splash being shown and finished.
 */
package unnamed;

public interface SplashLifecycle {
    void onResume();
    
    void onPause();
    
    void onSplashShow();
    
    void onSplashFinish();
}
