package logging;

public class LogUtil extends util.LogUtil {
}
