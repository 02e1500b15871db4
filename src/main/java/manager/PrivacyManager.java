/* Whether the user is under the age for personalised ads, as the age dialog stored it. */
package manager;

import com.common.common.utils.SharedPreferencesUtil;

public class PrivacyManager {
    public static boolean isAgeRestrictedUser() {
        return SharedPreferencesUtil.getInstance().getInt("age_restricted", 0) == 1;
    }
}
