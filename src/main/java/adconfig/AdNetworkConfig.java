/* A child network placement under a mediation placement, with its configured price. */
package adconfig;

public class AdNetworkConfig {
    public String placementId = "";
    public double price;
}
