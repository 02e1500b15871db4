/* Stand-in for the Mintegral SDK: the texts and image of one loaded ad. */
package com.mbridge.msdk.out;

public class Campaign {
    private final String appName;
    private final String imageUrl;
    private final String appDesc;
    private final String adCall;
    public Campaign(String appName, String imageUrl, String appDesc, String adCall) {
        this.appName = appName;
        this.imageUrl = imageUrl;
        this.appDesc = appDesc;
        this.adCall = adCall;
    }
    public String getAppName() { return appName; }
    public String getImageUrl() { return imageUrl; }
    public String getAppDesc() { return appDesc; }
    public String getAdCall() { return adCall; }
}
