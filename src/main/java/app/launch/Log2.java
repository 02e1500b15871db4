package app.launch;

public class Log2 {
    public static boolean debugEnabled = false;

    public static void log(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
