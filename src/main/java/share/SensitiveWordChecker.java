/*
 * Sends text or an image to a remote sensitive-content service and returns the service's JSON
 * reply as a string through a callback. Requests are skipped entirely when `ServiceSwitch` is off,
 * in which case a canned success reply is returned. The payload is built like the archive
 * requests: the parameters become JSON, pass through the native call and `PriceUtil` into
 * `ENCODE_DATA`, and the reply is decrypted with a `KeyBuilder` key before delivery. Bad input and
 * transport errors yield "{}".
 */
package share;

import policy.ServiceSwitch;

import app.launch.PriceUtil;
import app.launch.ResultCallback;
import app.launch.AppIdStore;
import app.launch.Logger2;
import app.launch.CipherUtil;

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
import com.common.common.AppType;
import com.common.common.HostConstants;
import com.common.common.UserAppEnv;
import com.common.route.sensitiveword.SensitiveWordProvider;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import keygen.KeyBuilder;

import appcore.AppContext;
import appcore.SettingsStore;

public class SensitiveWordChecker implements SensitiveWordProvider {
    // 词库标识，"1" 或 "0"
    private String lexiconFlag;

    public static final String sensitiveDecryptKey = KeyBuilder.build(new byte[]{}, new byte[]{});

    @Override
    public void init() {
    }

    /**
     * 三方敏感词检测
     * @param type      检测类型，1：文本 ， 2：图片
     * @param checkInfo 待检测信息，文本即为需要检测的文本字符串；图片即需要检测的图片
     * @param scene     场景，非空时随请求提交
     * @param callback  检测结果回调
     */
    @Override
    public void checkThirdSensitiveInfo(int type, String checkInfo, String scene, final ResultCallback<String> callback) {
        // When the switch is off, the caller receives the canned reply from `buildSuccessResponse`
        // and no network request is made.
        if (!ServiceSwitch.getInstance().isEnabled(AppContext.getContext())) {
            callback.onResult(buildSuccessResponse());
            return;
        }
        log("三方敏感词检测: type = " + type + " ,checkInfo = " + checkInfo + " ,scene = " + scene);
        // Empty or null input is answered with "{}" without contacting the server.
        if (TextUtils.isEmpty(checkInfo)) {
            log("");
            callback.onResult("{}");
            return;
        }
        // The lexicon flag is read from `SettingsStore` only once per instance and cached, so
        // later changes to `BANHAO_PROJECT` are not seen. For example, true gives "1" and false or
        // absent gives "0".
        if (TextUtils.isEmpty(lexiconFlag)) {
            boolean flag = SettingsStore.getBoolean("BANHAO_PROJECT", false);
            log("" + flag);
            lexiconFlag = flag ? "1" : "0";
        }
        Map<String, String> params = new HashMap<>(5);
        params.put("", getAppId());
        params.put("lexicon", lexiconFlag);
        if (!TextUtils.isEmpty(scene)) {
            params.put("scene", scene);
        }
        // Type 1 sends the input as `text` and type 2 as `img`, each to its own endpoint path; any
        // other type gets "{}".
        if (type == 1) { // 文本
            params.put("text", checkInfo);
            requestCheck("/sensitive/v1/text/check", params, callback);
        } else if (type == 2) { // 图片
            params.put("img", checkInfo);
            requestCheck("/sensitive/v1/image/check", params, callback);
        } else { // 参数错误
            log("");
            callback.onResult("{}");
        }
    }

    /**
     * A fixed JSON reply with `levelFlag` false and an empty `requestId`, used only when the
     * service switch is off; note that it ends with a newline.
     */
    private String buildSuccessResponse() {
        return "{\"code\":\"200\",\"msg\":\"success\",\"data\":{\"levelFlag\":false,\"requestId\":\"\"}}\n";
    }

    /**
     * SDK-type apps read the app id from storage through the context, and all other types use the
     * `AppIdStore` singleton.
     */
    private String getAppId() {
        if (AppType.SDK.equals(AppContext.getAppType())) {
            return AppIdStore.readAppId(AppContext.getContext());
        }
        return AppIdStore.getInstance().getAppId();
    }

    /**
     * Posts to the service base address plus `url`, then hands the decrypted body to `callback`.
     * If decryption throws, the raw body is passed on as it is, and an empty or null body is
     * passed on unchanged.
     */
    private void requestCheck(String url, final Map<String, String> params, final ResultCallback<String> callback) {
        log("getSensitiveWordByUrl：https://sensitive.app.example:8632" + url);
        RequestQueue requestQueue = VolleySingleton.getInstance(AppContext.getContext()).getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                "https://sensitive.app.example:8632" + url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (!TextUtils.isEmpty(response)) {
                            try {
                                String secret = KeyBuilder.build(new byte[]{}, new byte[]{});
                                response = CipherUtil.decrypt(response, secret, "0000000000000000");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        log("" + response);
                        callback.onResult(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        log("" + error);
                        // "{}" is sent only for a non-null error, so a null error would leave the
                        // callback unanswered.
                        if (error != null) {
                            error.printStackTrace();
                            callback.onResult("{}");
                        }
                    }
                }
        ) {
            @Override
            public Map<String, String> getParams() throws AuthFailureError {
                Gson gson = new Gson();
                String json = gson.toJson(params);
                log("" + json);
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("", "2.2");
                hashMap.put("ENCODE_DATA", PriceUtil.encode(UserAppEnv.getAppEnv().jniCall("3", json)));
                log("" + PriceUtil.encode(UserAppEnv.getAppEnv().jniCall("3", json)));

                return hashMap;
            }

            @Override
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

            @Override
            public String getBizName() {
                return HostConstants.SENSITIVEWORDSERV.getBizName();
            }

            @Override
            public boolean isUseApiSix() {
                return true;
            }

            @Override
            public boolean useFrameworkEncryption() {
                return true;
            }
        };
        // The tag lets every pending check be cancelled together through `RequestQueue.cancelAll`
        // with this tag.
        stringRequest.setTag("SensitiverWordThread");
        requestQueue.add(stringRequest);
    }

    private void log(String msg) {
        Logger2.log("Sensitive-online", msg);
    }
}
