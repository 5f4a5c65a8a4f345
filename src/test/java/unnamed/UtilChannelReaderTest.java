package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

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

    /** A folder that holds a folder with a file in it is deleted whole. */
    @Test
    public void folderWithAFilledSubfolderIsDeletedWhole() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "outer");
        File inner = new File(dir, "inner");
        assertTrue(inner.mkdirs());
        Files.write(new File(inner, "a.txt").toPath(), new byte[]{1});
        assertTrue(FileUtils2.deleteRecursively(dir.getPath()));
        assertFalse(dir.exists());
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

    /** A picture file of the app's cache, 8 by 8. */
    private static File picture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Whether one of the process's open files is the file. */
    private static boolean isOpen(File file) throws Exception {
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                if (Files.readSymbolicLink(fd.toPath()).toString().equals(file.getCanonicalPath())) return true;
            } catch (IOException closedMeanwhile) {
            }
        }
        return false;
    }

    /** A picture file decoded down to a size (ImageUtils.decodeSampledBitmap) is left closed. */
    @Test
    public void sampledDecodeClosesThePictureFile() throws Exception {
        File file = picture();
        assertNotNull(ImageUtils.decodeSampledBitmap(file.getPath(), 4, 4));
        assertFalse(isOpen(file));
    }

    /** A picture file loaded down to a size (ImageUtils2.loadSampledBitmap) is left closed. */
    @Test
    public void sampledLoadClosesThePictureFile() throws Exception {
        File file = picture();
        assertNotNull(ImageUtils2.loadSampledBitmap(file.getPath(), 4, 4));
        assertFalse(isOpen(file));
    }

    /** An animation view loaded again with a new callback tells only the new one of the second load (ImageAnimationLoader). */
    @Test
    public void reloadedAnimationTellsOnlyItsNewCallback() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"v\":\"5.5.2\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":10,\"h\":10,\"layers\":[]}"));
        server.start();
        LottieAnimationView view = new LottieAnimationView(RuntimeEnvironment.getApplication());
        List<String> told = new ArrayList<>();
        for (String name : new String[]{"first", "second"}) {
            int before = told.size();
            ImageAnimationLoader.loadAnimationWithCallback(view, server.url("/a.json").toString(), null, new AnimationLoadListener() {
                public void success() { told.add(name); }
                public void error() { told.add(name + " failed"); }
            });
            AdCoreLoadTest.waitFor(() -> told.size() > before, 10000);
        }
        server.shutdown();
        assertEquals(List.of("first", "second"), told);
    }

    /** A timer paused partway through a period and started again keeps the time it ran before the pause (PausableIntervalTimer). */
    @Test
    public void pausedTimerKeepsItsRunningTimeWhenStartedAgain() {
        PausableIntervalTimer timer = new PausableIntervalTimer(10000, 1000) {
            public void onTick(long elapsedTime) { }
            public void onFinish(long elapsedTime) { }
        };
        timer.start();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        timer.pause();
        timer.start();
        assertEquals(500, timer.getElapsedTime());
    }

    /** A text wrapped to a width narrower than one character puts each character on a line of its own (TextSpanUtils). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void textWrappedNarrowerThanACharacterGivesEachItsLine() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        TextSpanUtils.setWrappedTextWidth(view, "ab", 1);
        assertEquals("a\nb", view.getText().toString());
    }
}
