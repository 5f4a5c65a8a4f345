package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.pb.AdConfigProto;
import com.talratra.guang.adcore.ad.data.pb.AdPresetStrategyProto;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad configuration and strategy jobs (issue 9), with the backend's answers as their input. */
@RunWith(RobolectricTestRunner.class)
public class AdConfigJobsTest {

    @After
    public void tearDown() {
        Flags.isDebugMode = false;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    /** Job 4: the channel's preset strategies (a debug build reads them beside the cache) give a position its config. */
    @Test
    public void presetStrategiesGiveThePositionItsConfig() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppBootstrap.setConfigProvider(AdConfig2.builder().setChannel("store7").build());
        Flags.isDebugMode = true;
        AdPresetStrategyProto.PresetStrategyData data = AdPresetStrategyProto.PresetStrategyData.newBuilder()
                .addData(AdPresetStrategyProto.PersetStrategy.newBuilder()
                        .setAdConfig(AdConfigProto.AdConfigResp.newBuilder().setStgId("preset-1").setFillAdTargetNum(0)
                                .addConfigs(AdConfigProto.AdConfigResp.AdRuleConfig.newBuilder().setAdId("csj-1").setAdType(3).setEcpm(12.5)))
                        .addAdPositionIdList("pos-9").setAdPositionType(5).setAdPositionTypeName("splash"))
                .build();
        try (FileOutputStream out = new FileOutputStream(app.getExternalCacheDir() + "store7")) {
            data.writeTo(out);
        }

        AdStyleProvider positions = AdPositionManager.getInstance();
        positions.attachContext(app);
        waitFor(() -> positions.createIndexedView("pos-9", 0).getConfig() != null);

        PresetConfigHolder holder = positions.createIndexedView("pos-9", 0);
        assertTrue(holder.presetCacheEnabled);
        PositionConfigBean config = holder.getConfig();
        assertEquals("preset-1", config.getStgId());
        assertEquals(5, config.getAdPositionType());
        assertEquals("splash", config.getAdPositionTypeName());
        assertEquals(1, config.getFillAdTargetNum());
        assertEquals("csj-1", config.getAdConfig().get(0).getAdId());
        assertEquals(12.5, config.getAdConfig().get(0).getThirdEcpm(), 0);
        assertNull(positions.createIndexedView("pos-unknown", 0).getConfig());
    }
}
