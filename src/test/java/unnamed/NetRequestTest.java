package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.protobuf.ByteString;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.IDeviceProvider;
import com.syvetor.basis.componentprovider.syh.bean.MdidInfoBean;
import com.talratra.guang.base.net.YGServerError;
import com.talratra.guang.base.net.proto.bean.NetProtobuf;
import com.talratra.guang.convert.Convert;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.function.Supplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/** The backend envelopes, answered by a local server that the host setting points the app's queue at. */
@RunWith(RobolectricTestRunner.class)
public class NetRequestTest {
    private MockWebServer server;
    private final AtomicReference<Object> answer = new AtomicReference<>();
    // the start's own requests reach this server too, so every request gets the step's answer and the test picks its own
    private volatile Supplier<MockResponse> answers = () -> new MockResponse().setBody("{}");

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answers.get();
            }
        });
        server.start();
        System.setProperty(HttpStackImpl.HOST_PROPERTY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(HttpStackImpl.HOST_PROPERTY);
        server.shutdown();
    }

    private Object send(Request<?> request) throws InterruptedException {
        RequestQueues.getRequestQueue(RuntimeEnvironment.getApplication()).add(request);
        return await();
    }

    private void answerWith(String body) {
        answers = () -> new MockResponse().setBody(body);
    }

    private RecordedRequest takeMatching(Predicate<String> body) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            RecordedRequest request = server.takeRequest(100, TimeUnit.MILLISECONDS);
            if (request != null && body.test(request.getBody().clone().readUtf8())) {
                return request;
            }
        }
        return null;
    }

    private Object await() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (answer.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return answer.getAndSet(null);
    }

    @Test
    public void consentCheckSendsTheSignedRequestAndReadsTheAnswerOrTheServersError() throws Exception {
        answerWith("{\"\":{\"\":true}}");
        new ConsentStatusChecker().setResultCallback(answer::set);
        assertEquals(true, await());
        // the body goes wrapped and packed; the signed device info rides in a header (its hidden fields all named "")
        RecordedRequest recorded = takeMatching(Convert.encode("{\"\":{}}")::equals);
        assertNotNull(recorded);
        assertEquals("{}", recorded.getHeader(""));

        answerWith("{\"\":40001}");
        new ConsentStatusChecker().setResultCallback(answer::set);
        assertEquals(false, await());
    }

    @Test
    public void launchsAdEventReachesTheBackend() throws Exception {
        // the SDK's start (once the product list answers) starts the ad preload, whose ad event (AdEventTracker,
        // JsonPostClient) goes to the backend; its name and fields are hidden (one name, "", here)
        ReportTestConfig.startApp();
        RecordedRequest recorded = takeMatching("{\"\":{\"\":{\"\":\"\"}}}"::equals);
        assertNotNull(recorded);
        assertEquals("POST", recorded.getMethod());
    }

    @Test
    public void phoneLoginServicePostsTheNumberForACodeThenTheCode() throws Exception {
        // the login service the start registers (ComponentRegistrar), on the login client (ApiClient)
        LoginService login = ComponentManager.Companion.getInstance().getLoginService();
        answerWith("{\"\":{}}");
        login.requestTokenLogin("13800000000", (ok, code, msg, info) -> answer.set(ok));
        assertEquals(true, await());
        assertEquals("{\"\":{\"\":\"13800000000\"}}", ReportTestConfig.awaitSent(server, "13800000000"));

        // the number and the code go under hidden (one) names: the code is what stays
        login.requestPasswordLogin("13800000000", "4321", (ok, code, msg, info) -> answer.set(ok));
        assertEquals(true, await());
        assertEquals("{\"\":{\"\":\"4321\"}}", ReportTestConfig.awaitSent(server, "4321"));
    }

    private JsonObjectRequester.ApiJsonRequest jsonRequest(JSONObject body) {
        // the backend's names are hidden (empty) here, so the envelope's code, msg and data all sit under ""
        return new JsonObjectRequester.ApiJsonRequest(Request.Method.POST, "", body, "{}", false,
                answer::set, answer::set, 0);
    }

    @Test
    public void jsonEnvelopeHandsOnDataOrServerError() throws Exception {
        answerWith("{\"\":{\"vip\":true}}");
        Object data = send(jsonRequest(new JSONObject().put("day", 3)));
        assertTrue(new JSONObject(data.toString()).getBoolean("vip"));
        RecordedRequest recorded = takeMatching(Convert.encode("{\"day\":3}")::equals);
        assertNotNull(recorded);
        assertEquals("POST", recorded.getMethod());

        answerWith("{\"\":40003}");
        YGServerError error = (YGServerError) send(jsonRequest(new JSONObject()));
        assertEquals(40003, error.getErrorCode());
        assertEquals("40003", error.getMessage());

        answerWith("not json");
        assertTrue(send(jsonRequest(new JSONObject())) instanceof ParseError);
    }

    @Test
    public void protobufEnvelopeHandsOnMessageOrServerError() throws Exception {
        NetProtobuf.Response inner = NetProtobuf.Response.newBuilder().setMsg("inner").setCode(5).build();
        NetProtobuf.Response outer = NetProtobuf.Response.newBuilder().setCode(0).setData(inner.toByteString()).build();
        answers = () -> new MockResponse().setBody(new Buffer().write(outer.toByteArray()));
        assertEquals(inner, send(protoRequest(inner)));
        assertNotNull(takeMatching(inner.toByteString().toStringUtf8()::equals));

        answers = () -> new MockResponse().setBody(new Buffer().write(
                NetProtobuf.Response.newBuilder().setCode(3).setMsg("expired").setData(ByteString.EMPTY).build().toByteArray()));
        YGServerError error = (YGServerError) send(protoRequest(inner));
        assertEquals(3, error.getErrorCode());
        assertEquals("expired", error.getMessage());
    }

    private Request<?> protoRequest(NetProtobuf.Response body) {
        return new ProtoRequest.ProtoBytesRequest<>(Request.Method.POST, "", "{}", body,
                NetProtobuf.Response.getDefaultInstance(), false, answer::set, (VolleyError e) -> answer.set(e));
    }

    @Test
    public void serverTimeRunsOnFromTheLastAnswerAndItsDayTurnsAt16Utc() {
        ServerTimeUtil.setServerTime(1_000L);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        assertEquals(6_000L, ServerTimeUtil.getServerTimeMillis());

        long day = TimeUnit.DAYS.toMillis(1);
        long hour = TimeUnit.HOURS.toMillis(1);
        assertTrue(ServerTimeUtil.isSameTimeWindow(16 * hour, day + 15 * hour));
        assertFalse(ServerTimeUtil.isSameTimeWindow(15 * hour, 16 * hour));
    }

    @Test
    public void orderedJsonKeepsTheNamesOrderAndReadsBackWhatItWrites() throws Exception {
        JsonObject json = new JsonObject("{\"z\":1,\"a\":[true,null,\"x\\\"y\"],\"m\":{\"k\":2.5}}");
        assertEquals("{\"z\":1,\"a\":[true,null,\"x\\\"y\"],\"m\":{\"k\":2.5}}", json.toString());
        assertEquals("x\"y", json.getJsonArray("a").get(2));
        assertEquals(json.toString(), new JsonObject(json.toString(2)).toString());
    }

    @Test
    public void truncatedJsonIsAParseErrorNotAnEndlessParse() {
        assertThrows(JSONException.class, () -> new JsonObject("{"));
        assertThrows(JSONException.class, () -> new JsonObject("{\"a\":["));
    }

    /** A device provider whose id encoder fails, as the device info's cached mode may meet one. */
    public static class FailingIdEncoder implements IDeviceProvider {
        public MdidInfoBean getMdidInfo() { return null; }
        public String encodeDeviceId(String deviceId) { throw new IllegalStateException("no encoder key"); }
    }

    @Test
    public void cachedDeviceInfoKeepsTheRawIdWhenTheIdEncoderFails() throws Exception {
        ServiceLocator.register(IDeviceProvider.class.getCanonicalName(), FailingIdEncoder.class);
        UserSettings.getInstance().setSavedFlag(true); // consent, which the device id waits for
        Context app = RuntimeEnvironment.getApplication();
        assertFalse(DeviceInfoBuilder.getDeviceId(app).isEmpty());
        // the screen size is read from the window service under its hidden name (""), as a device serves "window"
        Context device = new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                return super.getSystemService(name.isEmpty() ? Context.WINDOW_SERVICE : name);
            }
        };
        DeviceInfoBuilder.setEnabled(true);
        // the uncached path falls back to the raw id; the cached one does too, and the info is built
        assertNotNull(DeviceInfoBuilder.buildDeviceInfo(device, false, true));
        DeviceInfoBuilder.setEnabled(false);
        ServiceLocator.register(IDeviceProvider.class.getCanonicalName(), null);
        UserSettings.getInstance().setSavedFlag(false); // the later cases' starts ask for consent again
    }
}
