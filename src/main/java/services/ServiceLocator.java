/* Holds the providers the app registers, by their interface. */
package services;

import java.util.concurrent.ConcurrentHashMap;

public class ServiceLocator {
    private static final ServiceLocator instance = new ServiceLocator();
    private final ConcurrentHashMap<Class<?>, Object> services = new ConcurrentHashMap<>();

    public static ServiceLocator getInstance() {
        return instance;
    }

    /**
     * Holds one service per type; registering again for the same type replaces the earlier
     * service.
     */
    public <T> void register(Class<T> type, T service) {
        services.put(type, service);
    }

    /**
     * Gives null for a type that was never registered; cast checks the stored object against the
     * type.
     */
    public <T> T getService(Class<T> type) {
        return type.cast(services.get(type));
    }
}
