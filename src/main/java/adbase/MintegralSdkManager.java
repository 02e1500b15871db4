/* Mintegral initialiser; bid handlers start the SDK themselves, so init only marks it ready. */
package adbase;

import android.content.Context;

import com.jh.adapters.InitManager;

public class MintegralSdkManager extends InitManager {
    private static final MintegralSdkManager instance = new MintegralSdkManager();

    private MintegralSdkManager() {
        TAG = "MintegralSdkManager ";
    }

    public static MintegralSdkManager getInstance() {
        return instance;
    }

    @Override
    public void initPlatforSDK(Context context) {
        OnInitSuccess("");
    }
}
