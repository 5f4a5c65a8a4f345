/*
 * Keeps two maps keyed by a type's canonical name: the class register names, and the instance get
 * builds from it lazily through its no-argument constructor. Both methods synchronize on the
 * class, so one type is built once even with concurrent callers.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands out one instance per service type. ComponentRegistrar.registerAll names each type's implementation;
 * the instance is made on first request and, as an AppContextProvider, given the application.
 */
public final class ServiceLocator {

    private static final Map<String, Class<?>> implementations = new HashMap<>();
    private static final Map<String, Object> instances = new HashMap<>();

    private ServiceLocator() {
    }

    public static synchronized void register(String serviceName, Class<?> implementation) {
        implementations.put(serviceName, implementation);
        // Registering again drops the cached instance, so the next get builds the new class.
        instances.remove(serviceName);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(Class<T> service) {
        String name = service.getCanonicalName();
        Object instance = instances.get(name);
        if (instance == null) {
            Class<?> implementation = implementations.get(name);
            // An unregistered type yields null rather than an exception.
            if (implementation == null) {
                return null;
            }
            try {
                instance = implementation.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + implementation.getName(), e);
            }
            if (instance instanceof AppContextProvider) {
                ((AppContextProvider) instance).setApplication(AppHelper.getApplication());
            }
            instances.put(name, instance);
        }
        return (T) instance;
    }
}
