/* AdMob initialiser; the AdMob SDK needs no start call before loading here. */
package adbase;

import android.content.Context;

import com.jh.adapters.InitManager;

public class AdmobInitializer extends InitManager {
    private static final AdmobInitializer instance = new AdmobInitializer();

    private AdmobInitializer() {
        TAG = "AdmobInitializer ";
    }

    public static AdmobInitializer getInstance() {
        return instance;
    }

    @Override
    public void initPlatforSDK(Context context) {
        OnInitSuccess("");
    }
}
