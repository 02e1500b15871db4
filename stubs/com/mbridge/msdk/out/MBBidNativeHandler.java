/*
 * Stand-in for the Mintegral SDK: a bid load for a unit id and a bid payload is filled with a
 * placeholder campaign (see adstub.StandInAd), whose image is a solid-colour PNG written to the
 * cache folder; a blank unit id or payload answers a load error.
 */
package com.mbridge.msdk.out;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import adstub.StandInAd;

public class MBBidNativeHandler {
    private final Context context;
    private final String unitId;
    private NativeListener.NativeAdListener listener;
    public MBBidNativeHandler(Map<String, Object> properties, Context context) {
        this.context = context;
        this.unitId = String.valueOf(properties.get("unit_id"));
    }
    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> m = new HashMap<>();
        m.put("unit_id", unitId);
        return m;
    }
    public void setAdListener(NativeListener.NativeAdListener l) { listener = l; }
    public void bidLoad(String payload) {
        StandInAd.load(StandInAd.fills(payload) ? unitId : "", () -> {
            if (listener == null) return;
            try {
                listener.onAdLoaded(Collections.singletonList(new Campaign("Ad " + unitId, image(), unitId, "Open")), 0);
            } catch (Exception e) {
                listener.onAdLoadError(String.valueOf(e));
            }
        }, () -> { if (listener != null) listener.onAdLoadError("no fill"); });
    }
    private String image() throws Exception {
        File file = new File(context.getCacheDir(), "mbridge-ad.png");
        Bitmap bitmap = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(0x3F, 0x51, 0xB5));
        try (FileOutputStream out = new FileOutputStream(file)) { bitmap.compress(Bitmap.CompressFormat.PNG, 100, out); }
        return file.toURI().toString();
    }
    public void bidRelease() { }
    public void registerView(View view, Campaign campaign) {
        StandInAd.bind(view, () -> { if (listener != null) listener.onAdClick(campaign); },
                () -> { if (listener != null) listener.onLoggingImpression(0); });
    }
    public String getCreativeIdWithUnitId() { return ""; }
}
