/* One ad zone (slot) from the ad config: its id, code, type, rotation ids and request timeout. */
package config;

import java.util.HashMap;
import java.util.Map;

public class AdPlatConfig {
    public String adzId = "";
    public String adzCode = "";
    public int adzType;
    public Map<String, String> customParams = new HashMap<>();
    public String setId = "";
    public String flowGroupId = "";
    public String rotaId = "";
    /** Request timeout in ms. */
    public int reqOutTime = 10000;
}
