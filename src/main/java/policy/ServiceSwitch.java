/* Whether the sensitive-word service is on: the online parameter "SensitiveWordSwitch" turns it off with 0. */
package policy;

import android.content.Context;

import com.common.common.OnlineConfig;

public class ServiceSwitch {
    private static final ServiceSwitch instance = new ServiceSwitch();

    public static ServiceSwitch getInstance() {
        return instance;
    }

    public boolean isEnabled(Context context) {
        return !"0".equals(OnlineConfig.getOnlineConfigParams("SensitiveWordSwitch"));
    }
}
