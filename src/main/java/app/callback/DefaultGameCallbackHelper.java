/*
 * Hands each payload to the game as JSON through the log channel the Unity side reads, and keeps
 * the last one of each id for the game to fetch.
 */
package app.callback;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DefaultGameCallbackHelper extends GameCallbackHelper {
    protected final Map<String, String> lastPayloads = new ConcurrentHashMap<>();
    private int status;

    protected void deliver(String callback, Object payload) {
        String json = new Gson().toJson(payload);
        lastPayloads.put(callback, json);
        log("dispatch " + callback + " " + json);
    }

    public String getLastPayload(String callback) {
        return lastPayloads.get(callback);
    }

    @Override
    public void dispatchCallback(String callback, HashMap<String, Object> params) {
        deliver(callback, params);
    }

    @Override
    public void dispatchCodeMessage(String callback, int code, String msg) {
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("code", code);
        params.put("msg", msg);
        deliver(callback, params);
    }

    @Override
    public void dispatchListCallback(String callback, List<Map<String, String>> map) {
        deliver(callback, map);
    }

    @Override
    public void release() {
        lastPayloads.clear();
    }

    @Override
    public int getVersionCode() {
        return app.launch.AppVersionStore.getInstance().getVersionCode(app.AppContext.getContext());
    }

    @Override
    public int getStateCode(int type) {
        return status;
    }

    @Override
    public int handleResultWithCode(int code, String result) {
        dispatchCodeMessage("0", code, result);
        return code;
    }

    @Override
    public void onTagLogged(String tag) {
        log("tag " + tag);
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public int getLoadState() {
        return status;
    }

    @Override
    public void onStatusChanged(int status) {
        this.status = status;
    }

    @Override
    public void onStringPairResult(String name, String value) {
        HashMap<String, Object> params = new HashMap<>(2);
        params.put(name, value);
        deliver("0", params);
    }
}
