package unnamed;

/** The app's state across pages: the ad flag the main business service clears when MainActivity goes. */
public class AppStateHolder {

    public static final AppStateHolder instance = new AppStateHolder();

    private Boolean adFlag;

    public void clearAdFlag() {
        adFlag = null;
    }
}
