package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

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

    /** One format asked for in one locale, then in another, gives each locale's month name. */
    @Test
    public void dateFormatFollowsTheLocaleAskedFor() {
        Date date = new GregorianCalendar(2024, Calendar.JUNE, 15).getTime();
        assertEquals("June", DateFormatUtils.formatDateWith(date, "MMMM", Locale.US));
        assertEquals("juin", DateFormatUtils.formatDateWith(date, "MMMM", Locale.FRANCE));
    }

    /** A text written, then appended, to the external storage reports each write's success (the hidden folder names are ""). */
    @Test
    public void storageWritesReportTheirSuccess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(FileUtils2.writeToStorage(app, "note.txt", "one"));
        assertTrue(FileUtils2.appendTextToStorage(app, "note.txt", "two", "\n"));
        File note = new File(Environment.getExternalStorageDirectory().getPath() + "note.txt");
        assertEquals("onetwo\n", new String(Files.readAllBytes(note.toPath()), StandardCharsets.UTF_8));
    }

    /** A text file of several lines is read with its line breaks. */
    @Test
    public void textFileIsReadWithItsLineBreaks() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lines.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("one\ntwo\n".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals("one\ntwo\n", FileUtils4.readTextFile(file.getPath()));
    }

    /** A view fitted to the reflected dimension whose lookup fails gets no height, not -1 (match-parent). */
    @Test
    public void viewGetsNoHeightWhenTheDimensionLookupFails() {
        Application app = RuntimeEnvironment.getApplication();
        View view = new View(app);
        view.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
        DeviceInfo.fitViewHeightToReflectedDimension(app, view);
        assertEquals(0, view.getLayoutParams().height);
    }
}
