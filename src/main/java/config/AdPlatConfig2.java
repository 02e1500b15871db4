/* One ad platform inside a zone: platform id, its comma-separated ids, show percent, price and bid type. */
package config;

public class AdPlatConfig2 extends AdPlatConfig {
    public int platId;
    public String adIdVals = "";
    public double percent = 1;
    public double price;
    public int bidType;
}
