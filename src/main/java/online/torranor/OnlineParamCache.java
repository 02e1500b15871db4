package online.torranor;

import app.launch.AppVersionStore;
import codec.KeyBuilder;
import event.EventFilterManager;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.common.common.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.AppContext;

public class OnlineParamCache {

    private static final String expireKey = KeyBuilder.decode(new byte[]{}, new byte[]{});

    private static final String timestampKey = KeyBuilder.decode(new byte[]{}, new byte[]{});

    private static final String configTagKey = KeyBuilder.decode(new byte[]{}, new byte[]{});

    //在线参数ab实验缓存配置
    private ConcurrentHashMap<String, String> abConfigs = new ConcurrentHashMap<>(4);
    //ab实验分组列表
    private List<String> abKeys = new ArrayList<>(4);
    //本地缓存的在线参数
    private ConcurrentHashMap<String, String> onlineParams;
    //是否已拿到在线参数
    private volatile boolean received = false;
    // 请求hash值
    private String requestHash;
    //本地配置key
    private String configTag;
    //本次缓存过期时间
    private Long cacheExpireTime;
    //本次缓存生效时的开机时长
    private Long cacheElapsedTime;

    private void applyConfig(String jsonStr, String abConfigStr) {
        if (onlineParams == null) {
            onlineParams = new ConcurrentHashMap<>();
        }

        //对之前写到本地的在线参数json字符串做解析，如果json字符串为空，表示在线参数是空，不需要解析
        if (TextUtils.isEmpty(jsonStr) || "{}".equals(jsonStr)) {
            // do nothing
        } else {
            try {
                //parse在线参数，清理后存入在线参数缓存对象
                JsonObject jsonObject = (JsonObject) new JsonParser().parse(jsonStr);
                onlineParams.clear();
                for (String key : jsonObject.keySet()) {
                    String value = "";
                    JsonElement element = jsonObject.get(key);
                    if (element != null && element.isJsonPrimitive()) {
                        value = element.getAsString();
                    } else if (element != null) {
                        value = element.toString();
                    }
                    //parser 到 key && value != null,将key & value 放到本地在线参数缓存对象
                    if (value != null && key != null) {
                        onlineParams.put(key, value);
                    }
                }
                EventFilterManager.getInstance().updateFilter(jsonObject.get("nds_event_filter"));
            } catch (Exception e) {
                //parser 出现异常, 需要immediately 清理掉 本地在线参数缓存对象
                onlineParams.clear();
            }
        }
        //process ab data
        parseAbConfig(abConfigStr);
        OnlineParamNotifier.onParamsLoaded(onlineParams);
    }

    private long getCachedElapsed() {
        if (cacheElapsedTime == null) {
            cacheElapsedTime = SharedPreferencesUtil.getInstance().getLong(AppContext.getPrefsName(), timestampKey, 0);
        }
        return cacheElapsedTime;
    }

    private void saveToPrefs(String key, String value) {
        //在线参数做加解密
        value = OnlineParamUtils.encodeValue(value);
        SharedPreferencesUtil.getInstance().setStringWithTag("onlineSp2", key, value);
    }

    private static String readFromPrefs(String key) {
        String value = SharedPreferencesUtil.getInstance().getStringWithTag("onlineSp2", key, "");
        //在线参数做加解密
        value = OnlineParamUtils.decodeIfPrefixed(value);
        return value;
    }

    // 在线参数ab实验配置
    private void parseAbConfig(String abValue) {
        //1.处理ab实验分组数据
        try {
            if (!TextUtils.isEmpty(abValue)) {
                //parse ab json 字符串
                JsonParser jsonParser = new JsonParser();
                JsonObject jsonObject = jsonParser.parse(abValue).getAsJsonObject();
                if (jsonObject != null) {
                    abConfigs = new ConcurrentHashMap<>(4);
                    abKeys.clear();
                    // 保存所有ab实验的 key && value
                    for (String key : jsonObject.keySet()) {
                        abKeys.add(key);
                        abConfigs.put(key, jsonObject.get(key).getAsString());
                    }
                    OnlineParamUtils.logNewParams(abConfigs.toString());
                    return;
                }
            }
        } catch (Exception e) {
            OnlineParamUtils.logNewParams( "\u89e3\u6790AB\u914d\u7f6e\u51fa\u73b0\u5f02\u5e38");
        }
        if (abConfigs != null) {
            abConfigs.clear();
        }
        if (abKeys != null) {
            abKeys.clear();
        }
    }

    public String getParam(String key) {
        String result = "";
        try {
            if (onlineParams == null) {
                String cachedOnline = readFromPrefs("onlineJson2");
                String cachedAb = readFromPrefs("onlineJsonAb");
                applyConfig(cachedOnline, cachedAb);
            }
            if (onlineParams.containsKey(key)) {
                result = onlineParams.get(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean isReceived() {
        return received;
    }

    public String getConfigTag() {
        if (configTag == null) {
            configTag = SharedPreferencesUtil.getInstance().getString(AppContext.getPrefsName(), configTagKey, "");
        }
        return TextUtils.isEmpty(configTag) ? null : configTag;
    }

    public Map<String, String> getAbConfigs() {
        return abConfigs;
    }

    public int getRetryCount(String orderId) {
        String key = orderId + "_RETRY_COUNT";
        String result = abConfigs.get(key);
        if (result != null) {
            return Integer.parseInt(result);
        } else {
            return 0;
        }
    }

    public long getCacheExpire() {
        if (cacheExpireTime == null) {
            cacheExpireTime = SharedPreferencesUtil.getInstance().getLong(AppContext.getPrefsName(), expireKey, 0);
        }
        return cacheExpireTime;
    }

    public long getRemainingTtl() {
        final long cacheExpire = getCacheExpire();
        if (cacheExpire == 0) {
            return 0;
        }
        long currentElapsedTime = SystemClock.elapsedRealtime();
        long cachedElapsedTime = getCachedElapsed();
        if (cachedElapsedTime == 0 || cachedElapsedTime > currentElapsedTime) {
            clearCache();
            return 0;
        }
        return cacheExpire - (currentElapsedTime - cachedElapsedTime);
    }

    //获取请求上一次参数 hash
    public void loadRequestHash() {
        //读取请求上一次参数 hash
        String hashValue = SharedPreferencesUtil.getInstance().getStringWithTag("onlineSp2", "REQUEST_HASH_KEY", "");
        if (!TextUtils.isEmpty(hashValue)) {
            requestHash = hashValue;
            OnlineParamUtils.logNewParams("getCachedRequestHash hashValue:" + hashValue);
        }
    }

    public void saveRequestHash(String hash) {
        requestHash = hash;
        SharedPreferencesUtil.getInstance().setStringWithTag("onlineSp2", "REQUEST_HASH_KEY", requestHash);
    }

    public void saveExpire(JsonElement expireElement) {
        if (expireElement != null) {
            cacheExpireTime = expireElement.getAsLong();
            cacheElapsedTime = SystemClock.elapsedRealtime();
            SharedPreferencesUtil.getInstance().setLong(AppContext.getPrefsName(), expireKey, cacheExpireTime);
            SharedPreferencesUtil.getInstance().setLong(AppContext.getPrefsName(), timestampKey, cacheElapsedTime);
        }
    }

    public HashMap<String, String> getAllParams() {
        if (onlineParams == null) {
            String cachedOnline = readFromPrefs("onlineJson2");
            String cachedAb = readFromPrefs("onlineJsonAb");
            applyConfig(cachedOnline, cachedAb);
        }
        return new HashMap<>(onlineParams);
    }

    //保存下发的 ab 实验的分组信息
    public void saveAbConfig(JsonObject abObj) {
        if (abObj != null) {
            OnlineParamUtils.logNewParams( abObj+ "");
            saveToPrefs("onlineJsonAb", abObj.toString());
        } else {
            saveToPrefs("onlineJsonAb", "");
        }
    }

    public void markReceived() {
        received = true;
        //收到在线参数,立马被标记
        OnlineParamUtils.logNewParams("\u901a\u77e5\u5728\u7ebf\u53c2\u6570\u5df2\u7ecf\u62ff\u5230, \u7ed3\u679c:" + received);
    }

    public void clearCache() {
        cacheElapsedTime = cacheExpireTime = 0L;
        SharedPreferencesUtil.getInstance().setLong(AppContext.getPrefsName(), expireKey, 0);
        SharedPreferencesUtil.getInstance().setLong(AppContext.getPrefsName(), timestampKey, 0);
    }

    public void cacheRequestParams(Context context, JsonObject onlineObj, JsonObject abObj) {
        String versionName = AppVersionStore.getInstance().getVersionName(context);
        onlineObj.addProperty("_cur_req_ver", versionName);
        String onlineStr = onlineObj.toString();
        saveAbConfig(abObj);
        saveToPrefs("onlineJson2", onlineStr);
        applyConfig(onlineStr, abObj == null ? "" : abObj.toString());
        OnlineParamUtils.logNewParams("\u8bf7\u6c42\u7f13\u5b58\u4e0d\u751f\u6548\uff0c\u4fdd\u5b58\u4e0b\u53d1\u7684\u53c2\u6570\u914d\u7f6e");
    }

    public void saveConfigTag(JsonElement configTagElement) {
        if (configTagElement != null) {
            String configTagValue = configTagElement.getAsString();
            if (configTagValue != null) {
                configTag = configTagValue;
                SharedPreferencesUtil.getInstance().setString(AppContext.getPrefsName(), configTagKey, configTagValue);
            }
        }
    }

    public void  mergeCachedParams(Context context, JsonObject abObj) {
        String onlineStr = readFromPrefs("onlineJson2");
        try {
            // 给本地缓存的在线参数写入当前请求版本号
            JsonParser jsonParser = new JsonParser();
            JsonObject obj = (JsonObject) jsonParser.parse(onlineStr);
            String versionValue = AppVersionStore.getInstance().getVersionName(context);
            obj.addProperty("_cur_req_ver", versionValue);
            onlineStr = obj.toString();
            saveAbConfig(abObj);
            saveToPrefs("onlineJson2", onlineStr);
            applyConfig(onlineStr, abObj == null ? "" : abObj.toString());
            OnlineParamUtils.logNewParams("\u8bf7\u6c42\u7f13\u5b58\u751f\u6548\u4e2d\uff0c\u7f13\u5b58\u53c2\u6570\u914d\u7f6e = " + onlineStr);
        } catch (Exception e) {
            OnlineParamUtils.logNewParams( "\u8bf7\u6c42\u7f13\u5b58\u751f\u6548\u4e2d\uff0c\u672c\u5730\u914d\u7f6e\u5408\u5e76\u7248\u672c\u53f7\u5931\u8d25" + ", exception:" + e.getMessage());
        }
    }

    public void removeParam(String key, boolean needSave) {
        abConfigs.remove(key);
        abKeys.remove(key);
        String orderKey = key + "_RETRY_COUNT";
        abConfigs.remove(orderKey);
        if (needSave) {
            //重新保存到本地
            saveToPrefs("onlineJsonAb", new Gson().toJsonTree(abConfigs).getAsJsonObject().toString());
        }
    }

    public String getRequestHash() {
        return requestHash;
    }

    public List<String> getAbKeys() {
        return abKeys;
    }

    public void setRetryCount(String orderKey, String retryCount) {
        String key = orderKey + "_RETRY_COUNT";
        abConfigs.put(key, retryCount);
    }
}
