/* Maticoo initialiser; the SDK is keyed by app key per request, so init only marks it ready. */
package adbase;

import android.content.Context;

import com.jh.adapters.InitManager;

public class MaticooSdkManager extends InitManager {
    private static final MaticooSdkManager instance = new MaticooSdkManager();

    private MaticooSdkManager() {
        TAG = "MaticooSdkManager ";
    }

    public static MaticooSdkManager getInstance() {
        return instance;
    }

    @Override
    public void initPlatforSDK(Context context) {
        OnInitSuccess("");
    }
}
