package analytics;

import java.util.Map;

public class Analytics {
    public static void logEvent(String name, Map<String, Object> params, int level) {
        app.launch.Analytics.onEvent(name, params);
    }
}
