package app.launch;

public class Logger3 {
    private static final Logger3 instance = new Logger3();

    public static Logger3 getInstance() {
        return instance;
    }

    public void warn(String msg) {
        android.util.Log.w("Logger3", msg);
    }

    public void info(String msg) {
        android.util.Log.i("Logger3", msg);
    }
}
