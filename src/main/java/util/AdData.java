/* One creative from the ad server: texts, image and icon URLs, size and the video's material. */
package util;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fields start as empty strings, empty collections or zero, so a creative the server leaves partly
 * unfilled reads as empty rather than null unless a field is set to null.
 */
public class AdData {
    public String adType = "";
    public String title = "";
    public String text = "";
    public String subhead = "";
    public String iconUrl = "";
    public String imageUrl = "";
    public String videoUrl = "";
    public String id = "";
    public String deepLink = "";
    public ArrayList<String> deepLinkList = new ArrayList<>();
    public String urlAtu = "";
    public int urlAtt;
    public int clickPosType;
    public String dlPkg = "";
    public int keepTime;
    public int videoDura;
    public HashMap<String, String> pgtMap = new HashMap<>();
    public HashMap<String, String> evtMap = new HashMap<>();
    public HashMap<String, ArrayList<String>> trackMap = new HashMap<>();
    public boolean embeddedDownload;
    public boolean apiResponse;
    /**
     * A creative without a size keeps both values at 0.
     */
    public int width;
    public int height;

    public String getIconUrl() { return iconUrl; }
    public String getTitle() { return title; }
    public String getText() { return text; }
    public void setAdType(String adType) { this.adType = adType; }
    public boolean getApiResponse() { return apiResponse; }
    /**
     * True only when adType is exactly "video". The check is case-sensitive, so an unset adType
     * gives false.
     */
    public boolean getIsVideoAd() { return "video".equals(adType); }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
}
