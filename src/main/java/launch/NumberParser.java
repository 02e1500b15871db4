/*
 * Parses a trimmed integer, or gives the default on null or bad text.
 */
package launch;

public class NumberParser {
    public static int parseInt(String value, int defaultValue) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
