/* Scales ad images to the banner strip. */
package util;

import android.content.Context;
import android.graphics.Bitmap;

public class BitmapUtil {
    /** Scales the bitmap to the given height in px, keeping its aspect ratio. */
    public static Bitmap resizeImage(Context ctx, Bitmap b, int height) {
        int width = Math.max(1, Math.round(b.getWidth() * height / (float) b.getHeight()));
        return Bitmap.createScaledBitmap(b, width, height, true);
    }

    /** Fits an image into the 100 dp high banner strip, at most the screen's width (720 dp in landscape). */
    public static BannerSize getBannerSize(Context ctx, int imageWidth, int imageHeight) {
        int maxWidth = DeviceUtil.getDeviceSceenWidth(ctx);
        if (maxWidth > DeviceUtil.getDeviceSceenHeight(ctx)) maxWidth = DeviceUtil.changeDensity(ctx, 720);
        int height = DeviceUtil.changeDensity(ctx, 100);
        int width = Math.round(imageWidth * height / (float) imageHeight);
        if (width > maxWidth) {
            height = Math.round(imageHeight * maxWidth / (float) imageWidth);
            width = maxWidth;
        }
        return new BannerSize(width, height);
    }
}
