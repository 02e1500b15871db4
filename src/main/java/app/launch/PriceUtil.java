/* Number and text helpers for prices and ids. */
package app.launch;

import android.util.Base64;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;

public class PriceUtil {
    public static double toDouble(String value, double defaultValue) {
        try {
            return Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static double scaledPrice(String value, double defaultValue) {
        return toDouble(value, defaultValue);
    }

    /** Plain decimal text without an exponent or trailing zeros: 2500.0 gives "2500". */
    public static String formatNumber(double value) {
        return new BigDecimal(Double.toString(value)).stripTrailingZeros().toPlainString();
    }

    public static String formatId(int id) {
        return String.valueOf(id);
    }

    public static String encode(String text) {
        return text == null ? "" : Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
