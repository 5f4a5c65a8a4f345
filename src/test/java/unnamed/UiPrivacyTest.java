package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.syvetor.main.MainActivity;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The privacy consent at launch: the app starts only once the user agrees. */
@RunWith(RobolectricTestRunner.class)
public class UiPrivacyTest {

    private static void answer(int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signedInUserIsAskedForConsentAndTheAppStartsOnlyOnceAgreed() throws Exception {
        // a user signed in on an earlier run, whose session is still valid: the launch asks for consent
        Field token = UserSessionManager.class.getDeclaredField("getUserTokenStatic");
        token.setAccessible(true);
        token.set(UserSessionManager.getInstance(), "token");

        Robolectric.buildActivity(MainActivity.class).setup();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(UserSettings.getInstance().getSavedFlag());
        assertFalse(PrivacyPolicyManager.getInstance().isLoggedOut());

        Robolectric.buildActivity(MainActivity.class).setup();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(UserSettings.getInstance().getSavedFlag());
        // the consent is kept: the next launch goes on without asking
        assertTrue(PrivacyPolicyManager.getInstance().isLoggedOut());
    }
}
