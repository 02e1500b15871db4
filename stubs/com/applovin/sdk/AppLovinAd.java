/* Stand-in for the AppLovin SDK (not served). */
package com.applovin.sdk;

public interface AppLovinAd { }
