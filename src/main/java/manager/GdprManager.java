/* The user's GDPR consent as stored by the consent dialog: "" not asked, "1" agreed, "0" refused. */
package manager;

import com.common.common.utils.SharedPreferencesUtil;

public class GdprManager {
    private static final GdprManager instance = new GdprManager();

    public static GdprManager getInstance() {
        return instance;
    }

    public String getGDPRCustom() {
        return SharedPreferencesUtil.getInstance().getString("gdpr", "consent", "");
    }
}
