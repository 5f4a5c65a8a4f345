package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad sources' jobs: the content feed. */
@RunWith(RobolectricTestRunner.class)
public class AdSourcesTest {

    @Test
    public void contentFeedWithoutContentServiceAnswersNullAndKeepsNoLoader() {
        AppBootstrap.setConfigProvider(AdConfig2.builder().build());
        InfoRequest request = new InfoRequest();
        request.channelId = "1022";
        AtomicReference<Object> answer = new AtomicReference<>();
        InfoLoaderRegistry.getInstance().load(RuntimeEnvironment.getApplication(), request, list -> {
            answer.set(list == null ? "none" : list);
            return Unit.INSTANCE;
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("none", answer.get());
        assertNull(InfoLoaderRegistry.getInstance().getLoader("1022"));
    }
}
