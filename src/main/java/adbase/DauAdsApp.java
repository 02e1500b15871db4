/*
 * Keeps the ad-network app adapters indexed by platform id. getAllAppPlatId builds each class
 * registered under "app" in AdapterRegistry with its no-argument constructor, maps every id in its
 * PLAT_IDS to it, and collects the ids of adapters whose isFastApp is true. setConfigPlatIdApp
 * then marks the adapters that are actually configured, forwarding unit ids and recording each
 * adapter's first key in mAppsMap, and in mFastAppsMap for fast ids. Subclasses override PLAT_IDS,
 * isFastApp, addUnitId, updatePrivacyStates and the other no-op hooks.
 */
package adbase;

import android.app.Application;
import android.text.TextUtils;

import com.common.common.OnlineConfig;

import config.AdUnitConfig;
import registry.AdapterRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * App基类
 */
public class DauAdsApp {
    private HashMap<DauAdsApp, String> mAppsMap;
    private HashMap<DauAdsApp, String> mFastAppsMap;
    private ArrayList<Integer> FAST_PLAT_IDS;
    public int[] PLAT_IDS = {};
    private static String TAG = "DAUAdsApp";
    /**
     * When two adapters list the same id, the one registered later replaces the earlier one.
     */
    private HashMap<Integer, DauAdsApp> mAllAppList;

    public DauAdsApp() {
        mAllAppList = new HashMap<>();
        mAppsMap = new HashMap<>();
        mFastAppsMap = new HashMap<>();
        FAST_PLAT_IDS = new ArrayList<>();
    }

    public static DauAdsApp instance;

    public static DauAdsApp getInstance() {
        if (null == instance) {
            synchronized (DauAdsApp.class) {
                if (null == instance) {
                    instance = new DauAdsApp();
                }
            }
        }
        return instance;
    }


    public void initAdsSdk(Application application, String FIRSTID) {
    }


    public void getAllAppPlatId() {
        List<Class<?>> classes = AdapterRegistry.getInstance().getAdapterClass().get("app");

        // No registered app adapters leaves every map empty.
        if (classes == null || classes.size() < 1) {
            return;
        }
        Class[] constructorArgTypes = new Class[]{};
        for (int i = 0; i < classes.size(); i++) {
            // An adapter class that fails to construct or cast is skipped without notice, and the
            // loop goes on with the next class.
            try {
                DauAdsApp adapter = (DauAdsApp) classes.get(i).getConstructor(constructorArgTypes).newInstance();
                for (int j = 0; j < adapter.getPLAT_IDS().length; j++) {
                    mAllAppList.put(adapter.getPLAT_IDS()[j], adapter);
                    if (adapter.isFastApp()) FAST_PLAT_IDS.add(adapter.getPLAT_IDS()[j]);
                }
            } catch (Exception e) {
            }

        }

    }


    public HashMap<Integer, DauAdsApp> getAllApps() {
        return mAllAppList;
    }

    public HashMap<DauAdsApp, String> getAppsMap() {
        return mAppsMap;
    }


    /**
     * Order follows HashMap iteration over mAppsMap, not the order of registration.
     */
    public List<DauAdsApp> getDAUAdsAppList() {
        List<DauAdsApp> list = new ArrayList<>();

        for (DauAdsApp app : mAppsMap.keySet()) {
            if (app != null) list.add(app);
        }
        return list;
    }

    public HashMap<DauAdsApp, String> getFastAppsMap() {
        return mFastAppsMap;
    }


    public int[] getPLAT_IDS() {
        return PLAT_IDS;
    }

    public boolean isFastApp() {
        return false;
    }


    public void setConfigPlatIdApp(int plId, String key, AdUnitConfig campaignConfig) {
        // Ids above 10000 are reduced by integer division to the base id; for example, 12345
        // becomes 123.
        if (plId > 10000) {
            plId = plId / 100;
        }
        // Ids with no registered adapter are ignored.
        if (mAllAppList.containsKey(plId)) {
            DauAdsApp app = mAllAppList.get(plId);
            app.addUnitId(plId, key, campaignConfig);
            // addUnitId runs for every config, but only the first key seen for an adapter is
            // stored in the maps.
            if (!mAppsMap.containsKey(app)) {
                mAppsMap.put(app, key);
                if (FAST_PLAT_IDS.contains(plId)) {
                    mFastAppsMap.put(app, key);
                }
            }
        }
    }

    public void addUnitId(int plId, String key, AdUnitConfig campaignConfig) {
    }


    /**
     * Delegates to updatePrivacyStates.
     */
    public void returnAge() {
        updatePrivacyStates();
    }

    public void updatePrivacyStates() {
    }

    public boolean splashInitAdvance() {
        return false;
    }

    public boolean specialDelayInit(String PlID) {
        String value = OnlineConfig.getOnlineConfigParams(PlID);

        // Init is delayed when the online config value for this id is non-empty and not "0"; for
        // example, "1" gives true, while "" or "0" gives false.
        return !TextUtils.isEmpty(value) && !"0".equals(value);
    }
}
