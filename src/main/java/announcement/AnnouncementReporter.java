package announcement;

import app.launch.Analytics;

import java.util.HashMap;

public class AnnouncementReporter {

    public static void reportRequestSuccess() {
        HashMap<String, Object> params = new HashMap<>();
        Analytics.onEvent("announcement_request_success", params);
    }

    public static void reportShown() {
        HashMap<String, Object> params = new HashMap<>();
        Analytics.onEvent("announcement_show", params);
    }

    public static void reportClosed(int close_type) {
        HashMap<String, Object> params = new HashMap<>();
        if (close_type == 1) {
            params.put("type", "stop_service");
        } else {
            params.put("type", "common");
        }

        Analytics.onEvent("announcement_close", params);
    }
}
