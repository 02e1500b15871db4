/*
 * Turns platform and SDK events into keyed callbacks for the game side. Each event method logs one
 * line prefixed with the current app type. It then copies its arguments into a new HashMap keyed
 * by parameter name and passes that map with a fixed numeric string id to dispatchCallback, or
 * passes a list unchanged to dispatchListCallback. getInstance picks the concrete subclass once,
 * from UserApp.getAppType(), and also keeps the static appType field current; log and onLogin read
 * that field. Subclasses decide how payloads are delivered and implement the remaining abstract
 * hooks, while this class only shapes the payloads.
 */
package app.callback;

import app.launch.Logger2;

import com.common.common.AppType;
import com.common.common.UserApp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base for the per-app-type helpers. Callers normally reach it through getInstance, so that every
 * event goes through the one shared instance chosen at first use.
 */
public abstract class GameCallbackHelper {

    /**
     * Holds "Undefined" until the first getInstance call, and is refreshed on every later call.
     * log writes it as the message prefix, and onLogin compares it against the U3D type, so until
     * getInstance runs both see "Undefined".
     */
    private static String appType = "Undefined";
    /**
     * volatile is needed for the double-checked locking in getInstance: without it, a thread could
     * see a non-null reference to an object that is not fully constructed. The field is public and
     * not final, so any code can read it or replace it directly.
     */
    public static volatile GameCallbackHelper instance = null;

    /**
     * Fixed tag handed to Logger2 for every line from log, so the output of all helpers can be
     * filtered under one tag.
     */
    private static String logTag = "COM-GameCallbackHelper";

    /**
     * Returns the shared helper and creates it lazily on the first call. The subclass depends on
     * the app type seen at that moment. Later calls still update appType, but they never swap the
     * instance.
     */
    public static GameCallbackHelper getInstance() {
        // Runs before the null check on every call. The log prefix and the onLogin rule therefore
        // follow the latest app type, even though the subclass stays the one chosen first.
        appType = UserApp.getAppType();
        // The first check lets calls after initialisation skip the lock. The second check, inside
        // the lock, stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (GameCallbackHelper.class) {
                if (instance == null) {
                    // Only an exact match with C_GAME_APP selects CGameCallbackHelper. Any other
                    // value, including "Undefined" or null, falls through to
                    // DefaultGameCallbackHelper, because equals is called on the constant.
                    if (AppType.C_GAME_APP.equals(appType)) {
                        instance = new CGameCallbackHelper();
                    } else {
                        instance = new DefaultGameCallbackHelper();
                    }
                }
            }
        }
        return instance;
    }

    //region override methods
    public abstract void dispatchCallback(String callback, HashMap<String, Object> params);

    public abstract void dispatchCodeMessage(String callback, int code, String msg);

    /**
     * Used only by the order and gift events (ids 26, 27, 28, 30 and 31). The list is passed
     * through as received, and its contents are not logged here.
     */
    public abstract void dispatchListCallback(String callback, List<Map<String, String>> map);

    public abstract void release();

    public abstract int getVersionCode();

    public abstract int getStateCode(int type);

    public abstract int handleResultWithCode(int code, String result);

    public abstract void onTagLogged(String tag);

    public abstract boolean isReady();

    public abstract int getLoadState();

    public abstract void onStatusChanged(int status);

    public abstract void onStringPairResult(String name, String value);
    //endregion

    public void onFeedbackOver(String tag) {
        // Same pattern as the other event methods: log, build the map, then dispatch. The initial
        // capacity only sizes the map at the start, and it grows as entries are added.
        log("feedbackOverCallback(92) tag:" + tag);
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("tag", tag);
        dispatchCallback("92", params);
    }

    public void onAppEnterBackground2() {
        log("onAppEnterBackground(88)");
        // No payload is sent for this event, so dispatchCallback receives null rather than an
        // empty map.
        dispatchCallback("88", null);
    }

    public void onRedeemVerifyCode(String code, String msg) {
        log("redeemVerifyCodeCallback(57)---code:" + code + ",msg:" + msg);
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("code", code);
        params.put("msg", msg);
        dispatchCallback("57", params);
    }

    public void onRequestLocationInEeaOrUnknown(boolean result) {
        log("isRequestLocationInEeaOrUnknownCallback(91)，result：" + result);
        HashMap<String, Object> params = new HashMap<>(2);
        // The boolean is autoboxed to Boolean in the map, so receivers see a Boolean value under
        // the "result" key.
        params.put("result", result);
        dispatchCallback("91", params);
    }

    public void onImagePicked(String path) {// 图片相册和拍照获取成功的回调
        log("图片相册和拍照获取成功的回调(43), path:" + path);
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("path", path);
        dispatchCallback("43", params);
    }

    /**
     * Although deprecated, this still dispatches id "20" with an Integer "result", so existing
     * receivers keep getting it while callers remain.
     */
    @Deprecated
    public void onNeedCertification(int result) {
        log("needCertificationCallback(20)---result:" + result);
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("result", result);
        dispatchCallback("20", params);
    }

    /**
     * Sends id "67" without an actionTime key. onVideoPlaybackResult sends the same id with
     * actionTime, so handlers for "67" can receive either shape.
     */
    public void onVideoPlayed(int videoFlag, int result) {// 视频播放回调
        log("视频播放回调(67), videoFlag:" + videoFlag + ",result:" + result);
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("videoFlag", videoFlag);
        params.put("result", result);
        dispatchCallback("67", params);
    }

    public void onServerNoUiLogin(String state, String serverCode) {
        log("serverNoUiLoginCallBack(2) -- state:" + state + " serverCode:" + serverCode);
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("state", state);
        params.put("serverCode", serverCode);
        dispatchCallback("2", params);
    }

    public void onRanklistUserRankList(int code, String result) {
        log("ranklistQueryUserRankListCallback(36), code:" + code + ",result:" + result);
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("code", code);
        params.put("result", result);
        dispatchCallback("36", params);
    }

    public void onVideoPlaybackTime(int videoFlag, long actionTime) {
        // Reuses onVideoPlaybackResult with result fixed to 0. For example, (3, 1500L) dispatches
        // "67" with {videoFlag=3, result=0, actionTime=1500}.
        onVideoPlaybackResult(videoFlag, 0, actionTime);
    }

    public void onAdEcpm(int adzType, double ecpm) {
        log("adECPMCallBack(69), adzType:" + adzType + " ecpm:" + ecpm);
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("adzType", adzType);
        // ecpm is boxed as a Double, while adzType is an Integer.
        params.put("ecpm", ecpm);
        dispatchCallback("69", params);
    }

    public void onServerFileSelected(String path) {
        // The log line leaves out the path, unlike most events here, so the selected file does not
        // show up in the logs.
        log("serverFileSelectorCallBack(81)");
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("path", path);
        dispatchCallback("81", params);
    }

    public void onLoginUserInfo(String userInfo) {
        log("loginGetUserInfoCallback(17)---userInfo:" + userInfo);
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("userInfo", userInfo);
        dispatchCallback("17", params);
    }

    public void onGalleryPermission(boolean permission) {// 图片相册和拍照获取成功的回调
        log("图片相册和拍照获取成功的回调(44), permission:" + permission);
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("permission", permission);
        dispatchCallback("44", params);
    }

    public void onUploadFenriRex(int code, String msg, String key) {
        log("uploadFenriRexCallback(49)");
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("code", code);
        params.put("msg", msg);
        params.put("key", key);
        dispatchCallback("49", params);
    }

    public void onAppEnterForeground2() {
        log("onAppEnterForeground(87)");
        dispatchCallback("87", null);
    }

    public void onScreenSizeChanged(int width, int height) {
        log("notifyScreenSizeChanged(86)");
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("width", width);
        params.put("height", height);
        dispatchCallback("86", params);
    }

    public void onOnlineParamLoadState(int code) {
        log("onlineParamLoadStateCallBack(83)，code：" + code);
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("code", code);
        dispatchCallback("83", params);
    }

    public void onFixOrdersByPlat(List<Map<String, String>> list) {
        log("getFixOrdersByPlatCallback(28)");
        // The list reaches dispatchListCallback unchanged, and nothing is logged about its size or
        // contents. Null or empty lists go through as they are.
        dispatchListCallback("28", list);
    }

    public void onSetWallpaperResult(boolean result) {
        log("setWallpaperForResult(95)---result:" + result);
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("result", result);
        dispatchCallback("95", params);
    }

    public void onLocation(int code, String country, String state, String city, String subLocality, double lat, double lng) {
        log("locationCallback(63), code:" + code + ",country:" + country + ",state:" + state
                + ",city:" + city + ",subLocality:" + subLocality + ",lat:" + lat + ",lng:" + lng);
        // Seven entries go into a map with an initial capacity of 16, so they fit without
        // resizing. lat and lng are boxed Doubles, and the place names are passed through even if
        // they are null.
        HashMap<String, Object> params = new HashMap<>(16);
        params.put("code", code);
        params.put("country", country);
        params.put("state", state);
        params.put("city", city);
        params.put("subLocality", subLocality);
        params.put("lat", lat);
        params.put("lng", lng);
        dispatchCallback("63", params);
    }

    public void onOfferWallAdsReward(String adsCode, int reward) {
        log("offerWallAdsRewardCallback(98)---adsCode:" + adsCode + ",reward:" + reward);
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("adsCode", adsCode);
        params.put("reward", reward);
        dispatchCallback("98", params);
    }

    public void onGalleryResult(int type, int result) {// 图片相册和拍照获取成功的回调
        log("图片相册和拍照获取成功的回调(39), type:" + type + "result:" + result);
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("type", type);
        params.put("result", result);
        dispatchCallback("39", params);
    }

    public void onPullFenriRex(int code, String msg, String key, String value) {
        log("pullFenriRexCallback(50)");
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("code", code);
        params.put("msg", msg);
        params.put("key", key);
        params.put("value", value);
        dispatchCallback("50", params);
    }

    public void onSendMessageToWatchResult(int code) {
        log("sendMessageToWatchSendResultCallBack(111)");
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("code", code);
        dispatchCallback("111", params);
    }

    public void onBackKeyBoard() {
        log("backKeyBoard(102)");
        // Like the foreground and background events, this sends id "102" with a null map.
        dispatchCallback("102", null);
    }

    public void onRefundProducts(List<Map<String, String>> list) {
        log("getRefundProductCallback(30)");
        dispatchListCallback("30", list);
    }

    public void onSendFileToWatchResult(int code) {
        log("sendFileToWatchSendResultCallBack(112)");
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("code", code);
        dispatchCallback("112", params);
    }

    public void onRedeemAllInfo(String code, String msg) {
        log("redeemGetAllInfoCallback(55)---code:" + code + ",msg:" + msg);
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("code", code);
        params.put("msg", msg);
        dispatchCallback("55", params);
    }

    public void onGameOverBigAds(int result) {
        log("requestGameOverBigAdsCallback(70),result:" + result);
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("result", result);
        dispatchCallback("70", params);
    }

    public void onAfterShareApp(int platType) {
        log("afterShareApp(84)，platType：" + platType);
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("platType", platType);
        dispatchCallback("84", params);
    }

    public void onCopyToDcim(int status) {
        log("copy2SystemDCIMCallback(40)---status:" + status);
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("status", status);
        dispatchCallback("40", params);
    }

    public void onUnzipPathToPath(int code, String info, String mark) {
        // Only the mark is logged. The code and info still go into the payload.
        log("unZipPathToPathCallback(90), mark: " + mark);
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("code", code);
        params.put("info", info);
        params.put("mark", mark);
        dispatchCallback("90", params);
    }

    public void onRewardVideoButtonStatus(int status) {// 设置激励视频按钮状态
        log("设置激励视频按钮状态(66), status:" + status);
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("status", status);
        dispatchCallback("66", params);
    }

    public void onExchangeCodeConfirm(String code, String msg) {
        log("exchangeCodeConfirmCallback(54)---code:" + code + ",msg:" + msg);
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("code", code);
        params.put("msg", msg);
        dispatchCallback("54", params);
    }

    public void onUattCallback(String value) {
        log("uattCallBack(106)");
        HashMap<String, Object> params = new HashMap<>(4);
        // Whatever the input, "code" is always the Integer 1 here. Only "value" carries the
        // caller's data.
        params.put("code", 1);
        params.put("value", value);
        dispatchCallback("106", params);
    }

    public void onCancelAccount(int code, int status, String result) {
        log("cancelAccountCallback(16)---code:" + code + ",status:" + status + ",result:" + result);
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("code", code);
        params.put("status", status);
        params.put("result", result);
        dispatchCallback("16", params);
    }

    public void onQryGivenGift(List<Map<String, String>> list) {
        log("getQryGivenGiftCallback(31)");
        dispatchListCallback("31", list);
    }

    public void onRanklistQueryRank(int code, String result) {
        log("ranklistQueryRankCallback(34), code:" + code + ",result:" + result);
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("code", code);
        params.put("result", result);
        dispatchCallback("34", params);
    }

    public void onExternalPurchaseSuccess(String orderID, String errorMsg) {
        log("onExternalPurchaseSuccessCallBack(117)");
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("orderID", orderID);
        params.put("errorMsg", errorMsg);
        dispatchCallback("117", params);
    }

    /**
     * Before dispatching id "11", this may rewrite the login code according to the static appType.
     */
    public void onLogin(int code, String userInfo) {
        log("loginCallback(11) 游戏登入回调, code:" + code + ",userInfo:" + userInfo);
        HashMap<String, Object> params = new HashMap<>(4);
        // A code of -1 becomes 0 for every app type except U3D. For example, with the C_GAME type,
        // -1 is sent as 0, while with the U3D type, -1 is sent unchanged. Codes other than -1
        // always pass through as given. Because appType is "Undefined" until getInstance runs, the
        // rewrite also applies before that first call.
        if (!AppType.U3D_GAME_APP.equals(appType) && code == -1) {
            params.put("code", 0);
        } else {
            params.put("code", code);
        }
        params.put("userInfo", userInfo);
        dispatchCallback("11", params);
    }

    public void onAdsClick2(int adzType) {
        log("onAdsClick(71)---adzType: " + adzType);
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("adzType", adzType);
        dispatchCallback("71", params);
    }

    public void onRanklistAddRankData(int code, String result) {
        log("ranklistAddRankDataCallback(35), code:" + code + ",result:" + result);
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("code", code);
        params.put("result", result);
        dispatchCallback("35", params);
    }

    public void onGameLogUploadSuccess() {
        log("gameLogUploadSusCallback(93)");
        dispatchCallback("93", null);
    }

    public void onDeleteFenriRex(int code, String msg, String keys) {
        log("deleteFenriRexCallback(51)");
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("code", code);
        params.put("msg", msg);
        params.put("keys", keys);
        dispatchCallback("51", params);
    }

    public void onStartRestoreStatic(List<Map<String, String>> list) {
        log("startRestoreStaticCallback(26)");
        dispatchListCallback("26", list);
    }

    public void onGameServiceSignIn(int code, String message) {
        log("gameServiceSignInCallback(118)---code:" + code + "---message:" + message);
        // Uses the default HashMap capacity. The two entries fit either way, so behaviour matches
        // the sized maps elsewhere.
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", code);
        params.put("message", message);
        dispatchCallback("118", params);
    }

    public void onQrCodeResult(String path) {
        log("获取二维码的回调(42), path:" + path);
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("path", path);
        dispatchCallback("42", params);
    }

    /**
     * totalSize and downloadSize are boxed as Long. Receivers that compute a fraction must divide
     * these themselves, because no ratio is sent.
     */
    public void onGoogleAssetSchedule(String moduleName, long totalSize, long downloadSize) {
        log("downloadGoogleAssetScheduleCallBack(76)");
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("moduleName", moduleName);
        params.put("totalSize", totalSize);
        params.put("downloadSize", downloadSize);
        dispatchCallback("76", params);
    }

    public void onVideoPlaybackResult(int videoFlag, int result, long actionTime) {
        // The log line shows videoFlag and result but not actionTime. onVideoPlaybackTime also
        // comes through here, so its calls log with result 0.
        log("视频播放回调(67), videoFlag:" + videoFlag + ",result:" + result);
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("videoFlag", videoFlag);
        params.put("result", result);
        params.put("actionTime", actionTime);
        dispatchCallback("67", params);
    }

    public void onMessageFromWatch(String msg) {
        log("receiveMessageFromWatchCallBack(108)");
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("msg", msg);
        dispatchCallback("108", params);
    }

    /**
     * The keys keep the parameter spellings pProductID and iStatue, and receivers must look them
     * up by exactly these strings.
     */
    public void onSubscriptionResult(String pProductID, int iStatue, String expiresDate) {
        log("getSubscriptionResultCallBack(29), pProductID:" + pProductID + ",iStatue:" + iStatue + ",expiresDate:" + expiresDate);
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("pProductID", pProductID);
        params.put("iStatue", iStatue);
        params.put("expiresDate", expiresDate);
        dispatchCallback("29", params);
    }

    public void onSendFileToWatchProgress(long progress) {
        log("querySendFileToWatchProgress(113)");
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("progress", progress);
        dispatchCallback("113", params);
    }

    public void onFailedOrdersByPlat(List<Map<String, String>> list) {
        log("getFailedOrdersByPlatCallback(27)");
        dispatchListCallback("27", list);
    }

    public void onAdValue(String adzCode, double revenue, HashMap<String, Object> gameParam) {
        log("adValueCallBack(68), adzCode:" + adzCode + " revenue:" + revenue + " gameParam:" + gameParam);
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("adzCode", adzCode);
        params.put("revenue", revenue);
        params.put("gameParam", gameParam);
        dispatchCallback("68", params);
    }

    public void onInterstitialClosed() {// 插屏广告关闭回调
        log("插屏广告关闭回调 showInterstitialCloseCallback(65)");
        HashMap<String, Object> params = new HashMap<>(2);
        // Unlike the other no-argument events, this sends an empty map rather than null, so
        // handlers for "65" get a non-null map with no keys.
        dispatchCallback("65", params);
    }

    public void onRecordAudioPermission(boolean success) {
        log("requestRecordAudioPermissionCallback(119), success:" + success);
        HashMap<String, Object> params = new HashMap<>(2);
        // The parameter is named success, but it is stored under the key "result", which is the
        // key receivers must read.
        params.put("result", success);
        dispatchCallback("119", params);
    }

    public void onOfferWallAdsClosed(String adsCode) {
        log("closedOfferWallAdsPageCallback(97)---adsCode:" + adsCode);
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("adsCode", adsCode);
        dispatchCallback("97", params);
    }

    public void onInterstitialShown(int result) {// 插屏广告展示回调
        log("插屏广告展示回调 showInterstitialResultCallback(64)---result:" + result);
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("result", result);
        // actionTime is taken at dispatch time, in milliseconds since the epoch, rather than being
        // supplied by the caller. Two calls therefore carry different times even when result is
        // the same.
        params.put("actionTime", System.currentTimeMillis());
        dispatchCallback("64", params);
    }

    public void onLoginAppServer(int code, String userInfo) {
        log("loginAppServerCallback(12), code:" + code + ",userInfo:" + userInfo);
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("code", code);
        params.put("userInfo", userInfo);
        dispatchCallback("12", params);
    }

    public void onLoginUploadUserData(int code, String key) {
        log("loginUploadUserDataCallback(13), code:" + code + ",key:" + key);
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("code", code);
        params.put("key", key);
        dispatchCallback("13", params);
    }

    public void onLoginGetUserData(int code, String key, String info) {
        log("loginGetUserDataCallback(14), code:" + code + ",key:" + key + ",info:" + info);
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("code", code);
        params.put("key", key);
        params.put("info", info);
        dispatchCallback("14", params);
    }

    public void onCancelFileToWatchResult(int code) {
        log("cancelFileToWatchCancelResultCallBack(114)");
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("code", code);
        dispatchCallback("114", params);
    }

    public void onExchangeCodeVerify(String code, String msg) {
        log("exchangeCodeVerifyCallback(53)---code:" + code + ",msg:" + msg);
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("code", code);
        params.put("msg", msg);
        dispatchCallback("53", params);
    }

    public void onThirdSensitiveInfoChecked(String result) {
        log("checkThirdSensitiveInfoCallback(60)---result:" + result);
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("result", result);
        dispatchCallback("60", params);
    }

    public void onGoogleAssetFail(String moduleName, int errorCode) {
        log("downloadGoogleAssetFailCallBack(78)");
        // Uses the default capacity. The payload holds moduleName and an Integer errorCode.
        HashMap<String, Object> params = new HashMap<>();
        params.put("moduleName", moduleName);
        params.put("errorCode", errorCode);
        dispatchCallback("78", params);
    }

    public void onGoogleAssetSuccess(String moduleName, String assetPath) {
        log("downloadGoogleAssetSuccessCallBack(77)");
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("moduleName", moduleName);
        params.put("assetPath", assetPath);
        dispatchCallback("77", params);
    }

    public void onRedeemOffCode(String code, String msg) {
        log("redeemOffCodeCallback(58)---code:" + code + ",msg:" + msg);
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("code", code);
        params.put("msg", msg);
        dispatchCallback("58", params);
    }

    public void onGameServiceUserInfo(int code, String userInfo) {
        log("gameServiceGetUserInfoCallback(38)---code:" + code + ",userInfo:" + userInfo);
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("code", code);
        params.put("userInfo", userInfo);
        dispatchCallback("38", params);
    }

    public void onServerLoginResult(int type, String serverCode) {
        log("serverLoginResultCallBack(1)---type:" + type + " serverCode:" + serverCode);
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("type", type);
        params.put("serverCode", serverCode);
        dispatchCallback("1", params);
    }

    public void onRanklistRankList(int code, String result) {
        log("ranklistQueryRankListCallback(37), code:" + code + ",result:" + result);
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("code", code);
        params.put("result", result);
        dispatchCallback("37", params);
    }

    public void onCertificationChecked(int result) {
        log("checkCertificationedCallback(22)---result:" + result);
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("result", result);
        dispatchCallback("22", params);
    }

    public void onLoginGetUserDataWithUserId(int code, String userId, String key, String info) {
        // Shares its log label with onLoginGetUserData, but it dispatches id "52", not "14", and
        // adds a "userId" key. The id is what tells the two apart on the receiving side.
        log("loginGetUserDataCallback(52), code:" + code + ",userId:" + userId + ",key:" + key + ",info:" + info);
        HashMap<String, Object> params = new HashMap<>(8);
        params.put("code", code);
        params.put("userId", userId);
        params.put("key", key);
        params.put("info", info);
        dispatchCallback("52", params);
    }

    public void onCancelAccountStatus(int code, int status, String result) {
        log("getCancelAccountStatusCallback(15)---code:" + code + ",status:" + status + ",result:" + result);
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("code", code);
        params.put("status", status);
        params.put("result", result);
        dispatchCallback("15", params);
    }

    public void onLocationByIp(String code, String msg) {
        log("locationByIpCallback(62)---code:" + code + ",msg:" + msg);
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("code", code);
        params.put("msg", msg);
        dispatchCallback("62", params);
    }

    /**
     * The payload keys follow the parameter spellings ordrID and ordrStatus. finishDate is boxed
     * as a Long. The full receipt is written to the log as well as to the map.
     */
    public void onTrackPlatPayResult(String ordrID, String ordrStatus, String resMsg, String platOrderID, long finishDate, String receipt) {
        log("trackPlatPayResultToServer(33)---ordrID:" + ordrID + ",orderStatus:" + ordrStatus
                + ",resMsg:" + resMsg + ",platOrderID:" + platOrderID + ",finishDate:" + finishDate + ",receipt:" + receipt);
        HashMap<String, Object> params = new HashMap<>(8);
        params.put("ordrID", ordrID);
        params.put("ordrStatus", ordrStatus);
        params.put("resMsg", resMsg);
        params.put("platOrderID", platOrderID);
        params.put("finishDate", finishDate);
        params.put("receipt", receipt);
        dispatchCallback("33", params);
    }

    public void onShowGdprInAppResult(int requestType, int code, String msg) {
        log("showGDPRInAppCallback(96)---requestType:" + requestType + ",code:" + code + ",msg:" + msg);
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("requestType", requestType);
        params.put("code", code);
        params.put("msg", msg);
        dispatchCallback("96", params);
    }

    public void onWatchConnectInit(int state) {
        log("initWatchConnect(107)");
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("state", state);
        dispatchCallback("107", params);
    }

    /**
     * Every event message passes through here. Each line is prefixed with the static appType, so
     * lines written before getInstance runs start with "Undefined".
     */
    public void log(String message) {
        Logger2.log(logTag, appType + " " + message);
    }

    public void onReceiveFileFromWatch(String filePath) {
        log("receiveFileFromWatchCallBack(109)");
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("filePath", filePath);
        dispatchCallback("109", params);
    }

    public void onOnlineIsoCountryCode(String result) {
        log("OnlineIsoCountryCodeCallback(61)---result:" + result);
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("result", result);
        dispatchCallback("61", params);
    }

    public void onCertification(int result) {
        log("certificationCallback(21)---result:" + result);
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("result", result);
        dispatchCallback("21", params);
    }

    public void onReceiveMessageConnectState(int state) {
        log("receiveMessageConnectStateCallBack(110)");
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("state", state);
        dispatchCallback("110", params);
    }

    public void onRedeemGetCode(String code, String msg) {
        log("redeemGetCodeCallback(56)---code:" + code + ",msg:" + msg);
        HashMap<String, Object> params = new HashMap<>(4);
        params.put("code", code);
        params.put("msg", msg);
        dispatchCallback("56", params);
    }

    /**
     * Unlike the other event methods, this does not build a new map. The caller's own map is
     * passed to dispatchCallback as the payload for id "72", so whatever it holds is what
     * receivers see.
     */
    public void onSetGameAdsConfig(HashMap<String, Object> params) {
        log(" setGameAdsConfig(72) gameAdsConfig " + params);
        dispatchCallback("72", params);
    }
}
