/* Stand-in for the AppLovin SDK. */
package com.applovin.sdk;

public class AppLovinAdSize {
    /**
     * Only BANNER exists; the SDK also has LEADER and MREC.
     */
    public static final AppLovinAdSize BANNER = new AppLovinAdSize(50);
    private final int height;
    private AppLovinAdSize(int height) { this.height = height; }
    public int getHeight() { return height; }
}
