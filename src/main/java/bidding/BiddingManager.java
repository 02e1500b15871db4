/*
 * Child placements of mediation placements with their configured prices, the prices saved when a
 * child ad is shown, and the price reports of child networks.
 */
package bidding;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import adconfig.AdNetworkConfig;
import app.launch.Analytics;

public class BiddingManager {
    private static final BiddingManager instance = new BiddingManager();
    private final Map<String, AdNetworkConfig> childConfigs = new ConcurrentHashMap<>();
    private final Map<String, double[]> savedPrices = new ConcurrentHashMap<>();

    public static BiddingManager getInstance() {
        return instance;
    }

    /** Keeps the child placements that a mediation placement's config gives. */
    public void setChildConfigs(String pid, List<AdNetworkConfig> configs) {
        for (AdNetworkConfig config : configs) childConfigs.put(pid + "_" + config.placementId, config);
    }

    public AdNetworkConfig getChildConfig(String pid, String childPlacementId) {
        return childPlacementId == null ? null : childConfigs.get(pid + "_" + childPlacementId);
    }

    public double getChildPrice(String childPlacementId, String pid) {
        AdNetworkConfig config = getChildConfig(pid, childPlacementId);
        return config == null ? 0 : config.price;
    }

    public void saveBiddingPrice(String childPlacementId, double price, double losePrice, String losePlat) {
        if (childPlacementId != null) savedPrices.put(childPlacementId, new double[]{price, losePrice});
    }

    public void reportPrice(String childPlacementId, String price, String pid) {
        Map<String, Object> params = new HashMap<>();
        params.put("child", childPlacementId);
        params.put("price", price);
        params.put("pid", pid);
        Analytics.onEvent("ad_child_price", params);
    }
}
