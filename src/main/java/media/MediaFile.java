/*
 * One media file of a creative: its URL, type, width and height.
 */
package media;

public class MediaFile {
    public String url;
    public String type;
    public int width;
    public int height;
}
