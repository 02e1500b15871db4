/* The networks this app also runs directly; their results through TradPlus are reported as the network's own. */
package util;

import java.util.Arrays;
import java.util.List;

public class MainNetworkUtil {
    private static final List<String> TRADPLUS_MAIN_NETWORKS = Arrays.asList("AdMob", "AppLovin", "Vungle", "Mintegral", "UnityAds");

    public static boolean isTradPlusMainNetworkNames(String name) {
        return name != null && TRADPLUS_MAIN_NETWORKS.contains(name);
    }
}
