package download2;

import android.text.TextUtils;

import java.util.HashMap;

import analytics.Analytics;

public class VideoErrorReporter {

    /**
     * Report video analytics event
     *
     * @param adType       ad type
     * @param errorMessage error message
     * @param errorUrl     error url (can be empty)
     */
    public static void reportVideoError(int adType, String errorMessage, String errorUrl) {
        final HashMap<String, Object> dataMap = new HashMap<>(4);
        dataMap.put("video_ad_type", adType);
        dataMap.put("video_error_type", errorMessage);
        if (!TextUtils.isEmpty(errorUrl)) {
            dataMap.put("video_error_url", errorUrl);
        }
        Analytics.logEvent("ortb_video_data", dataMap, 1);
    }

    /**
     * Report video analytics event. Error url is set to empty.
     *
     * @param adType       ad type
     * @param errorMessage error message
     */
    public static void reportError(int adType, String errorMessage) {
        reportVideoError(adType, errorMessage, "");
    }

    /**
     * Intentionally does nothing.
     *
     * @param adType       ad type
     * @param errorMessage error message
     */
    public static void reportSilently(int adType, String errorMessage) {
    }
}
