package unnamed;

import android.app.Activity;

/** What the app asks of the ad SDK at its start: slot, switches, log flags and the activity it launches. */
public class AdRequest {

    public String slotId;
    public boolean enabled;
    public boolean debug;
    public FlagSet flags;
    public Object extras;
    public Class<? extends Activity> launchActivity;
}
