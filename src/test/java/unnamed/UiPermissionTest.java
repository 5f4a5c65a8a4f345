package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.syvetor.jieya.permission.JYCheckPermissionActivity;
import com.syvetor.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The storage permission statement: the main screen opens it while the permissions are missing; a refusal holds for a day. */
@RunWith(RobolectricTestRunner.class)
public class UiPermissionTest {

    @Test
    public void mainScreenOpensThePermissionStatementAndARefusalSkipsItForADay() {
        assertTrue(JYCheckPermissionActivity.needRequestPermission(RuntimeEnvironment.getApplication()));
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (started != null && !JYCheckPermissionActivity.class.getName().equals(started.getComponent().getClassName()));
        assertNotNull(started);

        // a refusal holds for a day (the screen is handed it before it draws its texts, which are hidden, empty, here;
        // and without the main screen's callback, whose denial path leaves the app)
        JYCheckPermissionActivity.mJYPermissionCallback = null;
        Robolectric.buildActivity(JYCheckPermissionActivity.class, started).get().onStorageNotPhoneStateDenied();
        assertFalse(JYCheckPermissionActivity.needRequestPermission(RuntimeEnvironment.getApplication()));

    }
}
