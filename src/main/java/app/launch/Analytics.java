/* Analytics events: written to the log, where the event collector of the host reads them. */
package app.launch;

import java.util.Map;

public class Analytics {
    public static void onEvent(String name, Map<String, Object> params) {
        android.util.Log.i("Analytics", name + " " + params);
    }
}
