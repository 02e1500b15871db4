/*
 * Sends a device's cloud save data to a remote archive service over Volley, and reads it back or
 * deletes it. Each save is identified by a data key. The upload, fetch and delete calls each POST
 * a parameter map. `getParams` turns that map into JSON, passes it through a native call and
 * `PriceUtil`, and sends it as `ENCODE_DATA`. The reply is decoded as UTF-8, decrypted with
 * `CipherUtil` using a key from `KeyBuilder`, and parsed as JSON, where code "0000" means success.
 * A successful fetch that carries a download path continues into `downloadArchive`, which fetches
 * the URL-encoded archive file and decodes it. Every outcome reaches the caller through a
 * callback, with status 1 for success and 0 for failure.
 */
package fenrirex;

import app.launch.PriceUtil;
import app.launch.Logger2;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleySingleton;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.common.common.HostConstants;
import com.common.common.UserAppEnv;
import com.common.common.utils.DevicesUtils;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import keygen.KeyBuilder;
import app.launch.CipherUtil;

import appcore.AppContext;

/**
 * 云存档操作工具类
 */
public class FenriRexHelper {

    private static final String ARCHIVE_KEY = KeyBuilder.build(new byte[]{}, new byte[]{});

    /**
     * Queues an asynchronous upload and returns at once; the result arrives later through
     * `opCallback`. The status is 1 only when the decrypted reply is JSON with code "0000". An
     * empty body, a failed decryption or parse, any other code, or a network error all report 0
     * with the same key.
     */
    public static void uploadArchive(final String key, String content, final ArchiveOpCallback opCallback) {
        final Map<String, String> params = new HashMap<>();
        try {
            // The content is stored URL-encoded, which is why `downloadArchive` URL-decodes the
            // file it fetches back.
            content = URLEncoder.encode(content, "UTF-8");
        } catch (Exception e) {
            // If encoding throws, `content` keeps its raw value and is still sent.
            e.printStackTrace();
        }
        params.put("dataKey", key);
        params.put("", content);
        params.put("", AppContext.getAppId());
        params.put("deviceId", DevicesUtils.getDeviceId());
        // Volley runs the request asynchronously, and the listeners below handle the result.
        RequestQueue queue = VolleySingleton.getInstance(AppContext.getContext()).getRequestQueue();
        queue.add(new StringRequest(Request.Method.POST,
                "https://archive.app.example:8637/FenriRexServ/device/reportData",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // `TextUtils.isEmpty` also treats a null body as empty, which covers the
                        // case where `parseNetworkResponse` could not decode the bytes; both skip
                        // straight to the failure callback at the end.
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                String publicKey = KeyBuilder.build(new byte[]{}, new byte[]{});
                                // Any exception from decryption or from the JSON parse below jumps
                                // to the catch block and then to the trailing failure callback.
                                String decryptResponse = CipherUtil.decrypt(response, publicKey, "0000000000000000");
                                log("upload cloud archive result ：" + decryptResponse);
                                JSONObject object = new JSONObject(decryptResponse);
                                if (object.has("code") && TextUtils.equals("0000", object.optString("code"))) {
                                    opCallback.onArchiveOpResult(1, "upload cloud archive success", key);
                                } else {
                                    opCallback.onArchiveOpResult(0, "upload cloud archive fail", key);
                                }
                                // Returns here so the trailing failure callback does not fire a
                                // second time after a success or failure was already reported.
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Reached only for an empty body or for an exception thrown while
                        // decrypting or parsing.
                        opCallback.onArchiveOpResult(0, "upload cloud archive fail", key);
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        log("upload cloud archive fail...>" + error.getMessage());
                        opCallback.onArchiveOpResult(0, "upload cloud archive fail", key);
                    }
                }) {

            @Override
            public boolean useFrameworkEncryption() {
                return true;
            }

            public String getBizName() {
                return HostConstants.FENRIREX.getBizName();
            }

            // Volley calls this when it builds the POST body, so the JSON reflects `params` at
            // send time. For example, a map holding `dataKey` "slot1" becomes JSON such as
            // {"dataKey":"slot1",...}. That JSON passes through `jniCall` with mode "3` and then
            // `PriceUtil.encode`, and the result is the only business field sent, `ENCODE_DATA`.
            public Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> postParam = new HashMap();
                Gson gson = new Gson();
                String json = gson.toJson(params);
                postParam.put("", "1.1");
                postParam.put("ENCODE_DATA", PriceUtil.encode(UserAppEnv.getAppEnv().jniCall("3", json)));
                log("upload cloud archive params = ：" + json);
                return postParam;
            }

            // Decodes the body as UTF-8 regardless of the response's Content-Type charset, which
            // the stock `StringRequest` would otherwise use. If decoding fails, a null body is
            // delivered, and the listener treats it as an empty reply.
            public Response<String> parseNetworkResponse(NetworkResponse response) {
                String parsed;
                try {
                    parsed = new String(response.data, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    parsed = null;
                }
                return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
            }
        });
    }

    /**
     * Asks the server where the archive for `key` is stored. Status 1 with empty data means there
     * is no saved archive: either code "0000" with an empty `downloadUrl`, or code "-10". Status 0
     * covers other codes, a missing code, parse errors, an empty body and network errors. In every
     * other case the result comes from `downloadArchive`.
     */
    public static void fetchArchive(final String key, final ArchiveResultCallback callback) {
        final Map<String, String> params = new HashMap<>();
        params.put("dataKey", key);
        params.put("", AppContext.getAppId());
        params.put("deviceId", DevicesUtils.getDeviceId());
        RequestQueue queue = VolleySingleton.getInstance(AppContext.getContext()).getRequestQueue();
        queue.add(new StringRequest(Request.Method.POST,
                "https://archive.app.example:8637/FenriRexServ/device/getData",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                String publicKey = KeyBuilder.build(new byte[]{}, new byte[]{});
                                String decryptResponse = CipherUtil.decrypt(response, publicKey, "0000000000000000");
                                log("get cloud archive：" + decryptResponse);
                                JSONObject object = new JSONObject(decryptResponse);
                                if (object.has("code")) {
                                    if (TextUtils.equals("0000", object.optString("code"))) { //获取到云存档数据
                                        // If the reply has no "data" object, `optJSONObject`
                                        // yields null and the next line throws; the catch below
                                        // then reports failure.
                                        JSONObject jsonObjectData = object.optJSONObject("data");
                                        String downloadUrl = jsonObjectData.optString("downloadUrl");
                                        if (TextUtils.isEmpty(downloadUrl)) { // 存档为空
                                            callback.onArchiveResult(1, "get cloud archive success,data empty", key, "");
                                        } else { // 继续下载云存档
                                            // From here the caller's callback is fired by
                                            // `downloadArchive`, not by this listener.
                                            downloadArchive(key, downloadUrl, callback);
                                        }
                                    } else if (TextUtils.equals("-10", object.optString("code"))) { // 云端无存档
                                        callback.onArchiveResult(1, "get cloud archive success,data empty", key, "");
                                    } else { // 请求云存档失败
                                        callback.onArchiveResult(0, "get cloud archive fail, reason：unknow", key, "");
                                    }
                                } else { // 请求云存档失败
                                    callback.onArchiveResult(0, "get cloud archive fail, reason：unknow", key, "");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                callback.onArchiveResult(0, "get cloud archive fail, reason：unknow", key, "");
                            }
                        } else {
                            // 请求云存档失败
                            callback.onArchiveResult(0, "get cloud archive fail, reason：server interface fail", key, "");
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onArchiveResult(0, "get cloud archive fail, reason：server interface fail", key, "");
                        log("get cloud archive fail ：" + error.getMessage());
                    }
                }) {
            @Override
            public boolean useFrameworkEncryption() {
                return true;
            }

            public String getBizName() {
                return HostConstants.FENRIREX.getBizName();
            }

            public Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> postParam = new HashMap();
                Gson gson = new Gson();
                String json = gson.toJson(params);
                postParam.put("", "1.1");
                postParam.put("ENCODE_DATA", PriceUtil.encode(UserAppEnv.getAppEnv().jniCall("3", json)));
                log("get cloud archive params = ：" + json);
                return postParam;
            }

            public Response<String> parseNetworkResponse(NetworkResponse response) {
                String parsed;
                try {
                    parsed = new String(response.data, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    parsed = null;
                }
                return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
            }
        });
    }

    /**
     * Builds a raw GET request whose URL is the fixed CDN base with `downloadUrl` appended, so a
     * path such as "a/b.dat" is fetched from under that base. The constructor takes only an error
     * listener, so success is handled in `deliverResponse`.
     */
    public static void downloadArchive(final String key, String downloadUrl, final ArchiveResultCallback callback) {
        RequestQueue requestQueue = VolleySingleton.getInstance(AppContext.getContext()).getRequestQueue();
        Request<byte[]> request = new Request<byte[]>(Request.Method.GET,
                "https://cdn-archive.app.example/" + downloadUrl,
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Stays 0 when no HTTP response exists, as on a timeout or a refused
                        // connection; the code is only logged, and the caller sees the same
                        // failure either way.
                        int code = 0;
                        if (error != null && error.networkResponse != null) {
                            code = error.networkResponse.statusCode;
                        }
                        callback.onArchiveResult(0, "get cloud archive fail, reason：download file fail", key, "");
                        log("download file fail ：status code ：" + code);
                    }
                }
        ) {

            public String getBizName() {
                return HostConstants.CDN_ARCHIVE.getBizName();
            }

            @Override
            public Response<byte[]> parseNetworkResponse(NetworkResponse response) {
                // Passes the raw bytes through unchanged, so that text decoding happens in one
                // place, `deliverResponse`.
                return Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
            }

            @Override
            public void deliverResponse(byte[] response) {
                String archiveData;
                try {
                    archiveData = new String(response, "utf-8");
                    try {
                        archiveData = URLDecoder.decode(archiveData, "UTF-8"); // 下载好的云存档格式为urlenconde，这里解码
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    log("download file content：" + archiveData);
                    callback.onArchiveResult(1, "get cloud archive success", key, archiveData);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    callback.onArchiveResult(0, "get cloud archive fail, reason：download file fail", key, "");
                }
            }
        };
        requestQueue.add(request);
    }

    /**
     * Works like `uploadArchive` and uses the same "0000" success test. The key is sent under the
     * plural name `dataKeys`, and it is left out of the request entirely when it is null or empty.
     * The callback still echoes `key` as it was passed in, even when that is null.
     */
    public static void deleteArchive(final String key, final ArchiveOpCallback opCallback) {
        final Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(key)) {
            params.put("dataKeys", key);
        }
        params.put("", AppContext.getAppId());
        params.put("deviceId", DevicesUtils.getDeviceId());
        RequestQueue queue = VolleySingleton.getInstance(AppContext.getContext()).getRequestQueue();
        queue.add(new StringRequest(Request.Method.POST,
                "https://archive.app.example:8637/FenriRexServ/device/delData",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                String publicKey = KeyBuilder.build(new byte[]{}, new byte[]{});
                                String decryptResponse = CipherUtil.decrypt(response, publicKey, "0000000000000000");
                                log("delete cloud archive result ：" + decryptResponse);
                                JSONObject object = new JSONObject(decryptResponse);
                                if (object.has("code") && TextUtils.equals("0000", object.optString("code"))) {
                                    opCallback.onArchiveOpResult(1, "delete cloud archive success", key);
                                } else {
                                    opCallback.onArchiveOpResult(0, "delete cloud archive fail", key);
                                }
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        opCallback.onArchiveOpResult(0, "delete cloud archive fail", key);
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        log("delete cloud archive fail...>" + error.getMessage());
                        opCallback.onArchiveOpResult(0, "delete cloud archive fail", key);
                    }
                }) {
            @Override
            public boolean useFrameworkEncryption() {
                return true;
            }

            public String getBizName() {
                return HostConstants.FENRIREX.getBizName();
            }

            public Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> postParam = new HashMap();
                Gson gson = new Gson();
                String json = gson.toJson(params);
                postParam.put("", "1.1");
                postParam.put("ENCODE_DATA", PriceUtil.encode(UserAppEnv.getAppEnv().jniCall("3", json)));
                log("delete cloud archive params = ：" + json);
                return postParam;
            }

            public Response<String> parseNetworkResponse(NetworkResponse response) {
                String parsed;
                try {
                    parsed = new String(response.data, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    parsed = null;
                }
                return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
            }
        });
    }

    /**
     * Sends every message from this class to `Logger2` under one fixed tag.
     */
    public static void log(String str) {
        Logger2.log("FenriRexHelper", str);
    }

    /**
     * 存档操作（上传或删除）
     */
    public interface ArchiveOpCallback {
        /**
         * In this class `status` is 1 for success and 0 for failure, `msg` is a short English
         * description, and `dataKey` echoes the key the caller passed.
         */
        void onArchiveOpResult(int status, String msg, String dataKey);
    }

    /**
     * 获取存档
     */
    public interface ArchiveResultCallback {
        /**
         * `data` holds the decoded archive text on a successful download. It is an empty string
         * both on failure and when the server reports that no archive exists, so check `status` to
         * tell these cases apart.
         */
        void onArchiveResult(int status, String msg, String dataKey, String data);
    }
}
