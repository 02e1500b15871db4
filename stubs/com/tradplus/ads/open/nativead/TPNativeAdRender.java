/* Stand-in for the TradPlus SDK: collects the views the app binds. */
package com.tradplus.ads.open.nativead;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class TPNativeAdRender {
    private final List<View> clickViews = new ArrayList<>();
    public abstract ViewGroup createAdLayoutView();
    public List<View> getClickViews() { return clickViews; }
    /**
     * This stub keeps only the views marked clickable and drops the rest; the TradPlus render also
     * records each view to fill with the ad's assets.
     */
    public void setTitleView(View v, boolean click) { if (click) clickViews.add(v); }
    public void setSubTitleView(View v, boolean click) { if (click) clickViews.add(v); }
    public void setCallToActionView(View v, boolean click) { if (click) clickViews.add(v); }
}
