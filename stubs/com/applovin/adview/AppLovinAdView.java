/*
 * Stand-in for the AppLovin SDK: a load with a unit id fills the view with a placeholder ad (see
 * adstub.StandInAd); a blank id answers no fill (204).
 */
package com.applovin.adview;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;

import adstub.StandInAd;

public class AppLovinAdView extends android.widget.FrameLayout {
    private final String unitId;
    private AppLovinAdLoadListener loadListener;
    private AppLovinAdClickListener clickListener;
    private AppLovinAdDisplayListener displayListener;
    public AppLovinAdView(AppLovinAdSize size, String unitId) { super(app.AppContext.getContext()); this.unitId = unitId; }
    public void setAdClickListener(AppLovinAdClickListener l) { clickListener = l; }
    public void setAdDisplayListener(AppLovinAdDisplayListener l) { displayListener = l; }
    public void setAdLoadListener(AppLovinAdLoadListener l) { loadListener = l; }
    public void loadNextAd() {
        AppLovinAd ad = new AppLovinAd() { };
        StandInAd.load(unitId, () -> {
            removeAllViews();
            addView(StandInAd.view(getContext(), unitId, () -> { if (clickListener != null) clickListener.adClicked(ad); },
                    () -> { if (displayListener != null) displayListener.adDisplayed(ad); }));
            if (loadListener != null) loadListener.adReceived(ad);
        }, () -> { if (loadListener != null) loadListener.failedToReceiveAd(204); });
    }
    public void pause() { }
    public void resume() { }
    public void destroy() { removeAllViews(); }
}
