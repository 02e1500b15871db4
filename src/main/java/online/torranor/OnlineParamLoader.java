/*
 * Loads the online parameters at app start: while the cached answer is still valid it is applied
 * again; otherwise the online-config service is asked, and its answer ({"code":"0000","data":
 * {"expire":ms,"params":{...},"ab":{...}}}, encrypted like the cached values) is cached and
 * applied. Either way the cache is then marked received; applying tells the game the load state.
 * A failed request tells the game that no parameters were loaded.
 */
package online.torranor;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleySingleton;
import com.android.volley.toolbox.StringRequest;
import com.common.common.HostConstants;
import com.common.common.OnlineConfig;
import com.common.common.UserAppEnv;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import app.launch.AppIdStore;
import app.launch.AppVersionStore;
import app.launch.PriceUtil;

public class OnlineParamLoader {
    private static final String URL = "https://online.app.example/online/v1/params";

    public static void load(final Context context) {
        final OnlineParamCache cache = OnlineConfig.getCache();
        if (cache.getRemainingTtl() > 0) {
            cache.mergeCachedParams(context, null);
            cache.markReceived();
            return;
        }
        final JsonObject request = new JsonObject();
        request.addProperty("appId", AppIdStore.getInstance().getAppId());
        request.addProperty("version", AppVersionStore.getInstance().getVersionName(context));
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, response -> {
            try {
                JsonObject answer = JsonParser.parseString(OnlineParamUtils.decodeValue(response)).getAsJsonObject();
                JsonObject data = answer.getAsJsonObject("data");
                cache.saveExpire(data.get("expire"));
                cache.cacheRequestParams(context, data.getAsJsonObject("params"), data.getAsJsonObject("ab"));
                cache.markReceived();
            } catch (RuntimeException e) {
                failed("bad answer " + e);
            }
        }, error -> failed(String.valueOf(error))) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("ENCODE_DATA", PriceUtil.encode(UserAppEnv.getAppEnv().jniCall("3", request.toString())));
                return params;
            }

            @Override
            public String getBizName() {
                return HostConstants.ONLINECONFIG.getBizName();
            }
        };
        VolleySingleton.getInstance(context).getRequestQueue().add(stringRequest);
    }

    private static void failed(String reason) {
        OnlineParamUtils.logNewParams("online params request failed: " + reason);
        OnlineParamNotifier.onParamsLoaded(null);
    }
}
