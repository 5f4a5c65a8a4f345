package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportStatStoreTest {

    @BeforeClass
    public static void keepProcess() throws ReflectiveOperationException {
        ReportTestConfig.keepProcess();
    }

    private final List<JSONObject> uploads = new ArrayList<>();

    @Before
    public void emptyTheStore() throws Exception {
        // the database stays open across tests in this JVM: start without other tests' events
        ReportTestConfig.emptyStatStore();
    }

    private JSONObject awaitUpload(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            synchronized (uploads) {
                if (uploads.size() >= count) {
                    return uploads.get(count - 1);
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no upload " + count);
    }

    private static List<String> names(JSONObject body) throws Exception {
        JSONArray events = body.getJSONArray("events");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < events.length(); i++) {
            names.add(events.getJSONObject(i).getString("event"));
        }
        return names;
    }

    @Test
    public void storedEventsAreUploadedOnceAndAgainAfterAFailedUpload() throws Exception {
        JsonCallback sender = json -> {
            synchronized (uploads) {
                uploads.add(json);
            }
        };
        ReportTestConfig.emptyStatStore();
        CacheStore store = new CacheStore(sender);
        store.report("open", new JSONObject().put("page", "home"));
        store.report("click", new JSONObject().put("id", 7));
        store.flush();
        JSONObject first = awaitUpload(1);
        assertEquals(List.of("open", "click"), names(first));
        assertEquals("home", first.getJSONArray("events").getJSONObject(0).getJSONObject("properties").getString("page"));

        // in upload: a second flush sends nothing new; the upload's success removes the rows
        store.report("close", null);
        store.flush();
        assertEquals(List.of("close"), names(awaitUpload(2)));
        store.enqueue(first);

        // "close" was never confirmed: the next start puts it back and sends it again, the confirmed ones stay gone
        store.cancelFlush();
        new CacheStore(sender).flush();
        assertEquals(List.of("close"), names(awaitUpload(3)));
    }
}
