package adutil;

public class LogUtil extends util.LogUtil {
}
