package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilChannelReaderTest {

    /** A zip with no entries whose APK signing block holds the channel pair. */
    private static byte[] packedApk(String json) {
        byte[] value = json.getBytes(StandardCharsets.UTF_8);
        int pairs = 8 + 4 + value.length;
        ByteBuffer apk = ByteBuffer.allocate(8 + pairs + 8 + 16 + 22).order(ByteOrder.LITTLE_ENDIAN);
        apk.putLong(pairs + 24).putLong(4 + value.length).putInt(0x71777777).put(value).putLong(pairs + 24);
        apk.put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        int centralDir = apk.position();
        apk.putInt(0x06054b50).putShort((short) 0).putShort((short) 0).putShort((short) 0).putShort((short) 0)
                .putInt(0).putInt(centralDir).putShort((short) 0);
        return apk.array();
    }

    @Test
    public void channelComesFromTheApksSigningBlockElseTheFallback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(app.getCacheDir(), "packed.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(packedApk("{\"channel\":\"store7\",\"campaign\":\"spring\"}"));
        }
        app.getApplicationInfo().sourceDir = apk.getPath();
        assertEquals("store7", ApkInfoReader.getChannel(app));
        assertEquals("spring", ApkInfoReader.getMetaValue(app, "campaign"));

        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[64]);
        }
        assertEquals("none", ApkInfoReader.getChannelOr(app, "none"));
    }

    @Test
    public void viewGetsNoHeightWhenTheDimensionLookupFails() {
        Application app = RuntimeEnvironment.getApplication();
        View view = new View(app);
        view.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
        DeviceInfo.fitViewHeightToReflectedDimension(app, view);
        assertEquals(0, view.getLayoutParams().height);
    }
}
