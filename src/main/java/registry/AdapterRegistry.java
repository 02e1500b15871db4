/*
 * The adapter classes the app ships, by kind ("app" for the network app adapters). DauAdsApp
 * builds the "app" ones at start.
 */
package registry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdapterRegistry {
    private static final AdapterRegistry instance = new AdapterRegistry();
    private final Map<String, List<Class<?>>> adapterClass = new HashMap<>();

    private AdapterRegistry() {
        List<Class<?>> apps = new ArrayList<>();
        apps.add(com.jh.adapters.SdkInitAdapter.class);
        adapterClass.put("app", apps);
    }

    public static AdapterRegistry getInstance() {
        return instance;
    }

    public Map<String, List<Class<?>>> getAdapterClass() {
        return adapterClass;
    }
}
