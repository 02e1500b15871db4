/* One ad platform inside a zone: platform id, its comma-separated ids, show percent, price, bid type and child placements. */
package config;

import java.util.ArrayList;
import java.util.List;

import adconfig.AdNetworkConfig;

public class AdPlatConfig2 extends AdPlatConfig {
    public int platId;
    public String adIdVals = "";
    public double percent = 1;
    public double price;
    public int bidType;
    /** The child network placements of a mediation platform, with their prices. */
    public List<AdNetworkConfig> childConfigs = new ArrayList<>();
}
