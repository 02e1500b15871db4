/* Screen size and dp conversion. */
package util;

import android.content.Context;

public class DeviceUtil {
    /**
     * Rounds to the nearest px: 3 dp at density 1.5 gives 4.5 + 0.5, truncated to 5.
     */
    public static int changeDensity(Context ctx, int dp) {
        return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The current display size in px, so width and height swap when the orientation changes.
     */
    public static int getDeviceSceenWidth(Context ctx) {
        return ctx.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDeviceSceenHeight(Context ctx) {
        return ctx.getResources().getDisplayMetrics().heightPixels;
    }
}
