/*
 * Privacy operations the game reaches through ServiceLocator, where UserApp registers
 * PrivacyBaseProviderImpl under this interface; callers depend only on these methods.
 */
package com.common.route.privacy;

import android.app.Activity;
import android.content.Context;

public interface PrivacyBaseProvider {
    void gotoTermsService(Activity activity);
    void gotoPrivacyPolicy(Activity activity);
    void gotoAppFilingGovWeb();
    boolean isShowPrivacy(Context context);
    void setAppEnterBackgroundState(boolean state);
    boolean getOccasionLimitation();
    void enableTempAlreadyAgree();
    boolean allowCollectUserInfo();
    boolean isAllowCollectUserInfoNorLogError();
}
