/* TradPlus initialiser, and the child (network) placement id of a loaded TradPlus ad. */
package adbase;

import android.content.Context;

import com.jh.adapters.InitManager;
import com.tradplus.ads.base.bean.TPAdInfo;

public class TradPlusSdkManager extends InitManager {
    private static final TradPlusSdkManager instance = new TradPlusSdkManager();

    private TradPlusSdkManager() {
        TAG = "TradPlusSdkManager ";
    }

    public static TradPlusSdkManager getInstance() {
        return instance;
    }

    @Override
    public void initPlatforSDK(Context context) {
        OnInitSuccess("");
    }

    public String getTpPlacementId(TPAdInfo info, int adzType) {
        return info == null || info.adSourceId == null ? "" : info.adSourceId;
    }
}
