/* Stand-in for the AppLovin SDK: no ad server is reachable, so every load answers no fill (204). */
package com.applovin.adview;

import android.view.View;

import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;

public class AppLovinAdView extends android.widget.FrameLayout {
    private AppLovinAdLoadListener loadListener;
    public AppLovinAdView(AppLovinAdSize size, String unitId) { super(app.AppContext.getContext()); }
    public void setAdClickListener(AppLovinAdClickListener l) { }
    public void setAdDisplayListener(AppLovinAdDisplayListener l) { }
    public void setAdLoadListener(AppLovinAdLoadListener l) { loadListener = l; }
    public void loadNextAd() { if (loadListener != null) loadListener.failedToReceiveAd(204); }
    public void pause() { }
    public void resume() { }
    public void destroy() { }
}
