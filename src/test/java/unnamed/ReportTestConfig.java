package unnamed;

import android.app.Application;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;

/** The app configuration the report code asks (ConfigProvider, registered at the start): consent given, nothing blocked. */
final class ReportTestConfig {

    @SuppressWarnings("unchecked")
    static void install() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        Object config = Proxy.newProxyInstance(ReportTestConfig.class.getClassLoader(), new Class<?>[]{AppConfigProvider.class},
                (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    if (type == Application.class) return app;
                    if (type == List.class) return Collections.emptyList();
                    if (type == boolean.class) return false;
                    if (type == int.class) return 0;
                    return null;
                });
        Field instances = ServiceLocator.class.getDeclaredField("instances");
        instances.setAccessible(true);
        ((Map<String, Object>) instances.get(null)).put(AppConfigProvider.class.getCanonicalName(), config);
    }
}
