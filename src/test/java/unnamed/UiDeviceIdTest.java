package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The device id (OAID): the one an earlier run got is handed to the app at the start. */
@RunWith(RobolectricTestRunner.class)
public class UiDeviceIdTest {

    @Test
    public void startHandsTheAppTheDeviceIdAnEarlierRunGot() throws Exception {
        new PreferenceStore(RuntimeEnvironment.getApplication(), "").putString("", "oaid-1");
        ReportTestConfig.startApp();
        assertEquals("oaid-1", AppBootstrap.getCacheHolder().getOaid());
    }
}
