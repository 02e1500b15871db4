/* Stand-in for the Mintegral SDK: no ad server is reachable, so a bid load answers a load error. */
package com.mbridge.msdk.out;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class MBBidNativeHandler {
    private NativeListener.NativeAdListener listener;
    public MBBidNativeHandler(Map<String, Object> properties, Context context) { }
    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> m = new HashMap<>();
        m.put("unit_id", unitId);
        return m;
    }
    public void setAdListener(NativeListener.NativeAdListener l) { listener = l; }
    public void bidLoad(String payload) { if (listener != null) listener.onAdLoadError("no fill"); }
    public void bidRelease() { }
    public void registerView(View view, Campaign campaign) { }
    public String getCreativeIdWithUnitId() { return ""; }
}
