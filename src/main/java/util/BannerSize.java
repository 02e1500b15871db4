/*
 * An immutable width and height in px, as BitmapUtil fits a banner.
 */
package util;

public class BannerSize {
    public final int width;
    public final int height;

    public BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
