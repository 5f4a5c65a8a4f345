package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.alipay.sdk.app.AuthTask;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.talratra.guang.base.beans.UserInfo;
import com.talratra.guang.base.services.function.FunctionInnerBuy;
import com.talratra.guang.pack.activity.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The account services as the start registers them (ComponentRegistrar): phone login, purchase and membership,
 * WeChat sign-in. The backend is a local server; its names are hidden (empty), so the envelope sits under "".
 */
@RunWith(RobolectricTestRunner.class)
public class AccountServicesTest {
    private MockWebServer server;
    private volatile MockResponse reply = new MockResponse().setBody("{}");
    private final AtomicReference<Object> answer = new AtomicReference<>();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        // every request gets the step's reply: the start's own requests reach this server too
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return reply;
            }
        });
        server.start();
        System.setProperty(HttpStackImpl.HOST_PROPERTY, server.url("/").toString());
        activity = ReportTestConfig.startApp().get();
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(HttpStackImpl.HOST_PROPERTY);
        server.shutdown();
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
    public void phoneLoginAsksForACodeWithACooldownThenSignsInAndOut() throws Exception {
        LoginService login = ComponentManager.Companion.getInstance().getLoginService();
        reply = new MockResponse().setBody("{\"\":{}}");
        login.requestTokenLogin("13800000000", (ok, code, msg, info) -> answer.set(ok));
        assertEquals(true, await());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(59, login.getTimestamp());

        reply = new MockResponse().setBody("{\"\":40001}");
        login.requestPasswordLogin("13800000000", "0000", (ok, code, msg, info) -> answer.set(code));
        assertEquals("40001", await());

        reply = new MockResponse().setBody("{\"\":{}}");
        login.requestPasswordLogin("13800000000", "1234", (ok, code, msg, info) -> answer.set(ok));
        assertEquals(true, await());
        assertEquals("13800000000", login.getSessionToken());
        login.logout(activity, () -> answer.set("out"));
        assertEquals("out", await());
        assertFalse(login.isLoggedIn());
    }

    @Test
    public void anOrderTheBackendDoesNotConfirmFails() throws Exception {
        InnerBuyConstants buy = ServiceLocator.get(InnerBuyConstants.class);
        reply = new MockResponse().setBody("{\"\":{}}");
        buy.pay(activity, 1, new FunctionInnerBuy.PayParams("vip_month", 1800, ""), result -> answer.set(result), answer::set);
        assertTrue(await() instanceof ErrorInfo);
    }

    @Test
    public void weChatSignInWithoutTheWeChatAppFailsAndWeChatsAnswerReachesTheAppsListener() throws Exception {
        WxApiListener weChat = ServiceLocator.get(WxApiListener.class);
        weChat.startWxTask(activity, 1, new WxLoginCallback() {
            public void onResp(BaseResp baseResp) { }
            public void onAccessToken(Product product) { answer.set(product); }
            public void onUserInfo(UserInfo userInfo) { }
        });
        Product product = (Product) await();
        assertNotNull(product);
        assertFalse(product.isQuantityZero());

        // WeChat answers a sign-in of the app's own listener (pool 2) to WXEntryActivity, as the WeChat app sends it
        weChat.setCallback(new WxLoginCallback() {
            public void onResp(BaseResp baseResp) { answer.set(((SendAuth.Resp) baseResp).code); }
            public void onAccessToken(Product product) { answer.set(product); }
            public void onUserInfo(UserInfo userInfo) { }
        });
        WXEntryActivity.tempFrom = 2;
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code";
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = activity.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = new Bundle();
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        resp.toBundle(args.bundle);
        MMessageActV2.send(activity, args);
        Robolectric.buildActivity(WXEntryActivity.class, shadowOf(activity.getApplication()).getNextStartedActivity()).setup();
        assertEquals("wx-code", await());

        // the listener's access token signs the user in through UserService; the backend's answer can't be read here
        Product token = new Product();
        token.setLabel("open-id");
        weChat.onAdResult(2, token);
        assertEquals(-1, ((Product) await()).getQuantity());
    }

    /**
     * Alipay's sign-in answer (the SDK's "not authorised") as AlipayAuthHelper reads it: no entry stands under the
     * result's key (hidden names: ""), so the answer gives no account fields. The sign-in that asks it
     * (UserInfoManager.loginWithAlipay) has no caller in the code: the test reads the answer as the helper does.
     */
    @Test
    public void alipaySignInAnswerWithoutAResultIsReadWithoutAccountFields() {
        AdParamsParser result = new AdParamsParser(new AuthTask(activity).authV2("", true), true);
        assertNull(result.getRawConfig());
        assertNull(result.getClickUrl());
        assertNull(result.getImageUrl());
    }

    @Test
    public void delegatingLoginListenerHandsTheUserInfoOnAsItsOtherAnswers() {
        DelegatingLoginListener dispatcher = new DelegatingLoginListener();
        dispatcher.setDelegate(new WxLoginCallback() {
            public void onResp(BaseResp baseResp) { }
            public void onAccessToken(Product product) { }
            public void onUserInfo(UserInfo userInfo) { answer.set(userInfo); }
        });
        UserInfo info = new UserInfo();
        info.setWeixinName("wx-name");
        dispatcher.onUserInfo(info);
        assertEquals(info, answer.get());
    }

    /** The account requests' device info (DeviceInfoBuilder) in its cached mode, asked first without a context. */
    @Test
    public void cachedDeviceInfoAskedWithoutAContextFirstIsEmpty() {
        DeviceInfoBuilder.setEnabled(true);
        assertEquals(0, DeviceInfoBuilder.buildDeviceInfo(null, false, true).length());
        DeviceInfoBuilder.setEnabled(false);
    }
}
