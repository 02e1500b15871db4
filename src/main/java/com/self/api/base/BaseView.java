/*
 * Base of the self-served API ad views (banner, interstitial). The view holds a content layer,
 * rootView, that subclasses fill with an image, text, GIF, HTML or video creative; this base adds
 * the logo, the "AD" label and the close button around the creative, turns a touch into a click,
 * and keeps the ad's status.
 */
package com.self.api.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleySingleton;

import util.AdData;
import util.DeviceUtil;

public abstract class BaseView extends RelativeLayout {
    /**
     * HIDDEN makes addCloseButton add nothing, IN puts the button over the anchor's top-right
     * corner and OUT sits it just above the anchor; getCloseButtomType returns IN unless a
     * subclass overrides it.
     */
    public enum CloseButtomType {
        CLOSEBUTTONTYPE_HIDDEN, CLOSEBUTTONTYPE_NORMAL_IN_ADVIEW, CLOSEBUTTONTYPE_NORMAL_OUT_ADVIEW
    }

    /**
     * Set through setAdStatus, which only stores and logs it: addImages gives RequestSuccess,
     * doVideo RequestFail, a tap ClickAPI, showView Show and close Close.
     */
    public enum AdStatus {
        RequestSuccess, RequestFail, Show, ClickAPI, Complete, Close
    }

    protected final Context ctx;
    protected final String adapterType;
    protected final int mApiID;
    protected final String positionType;
    protected final String appID;
    protected final AdData data;
    protected final RelativeLayout rootView;
    protected final VolleySingleton volleySingleton;
    private AdStatus adStatus;

    protected final View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only the finger lifting counts, so one tap gives one ClickAPI rather than one per
            // move event.
            if (event.getAction() == MotionEvent.ACTION_UP) setAdStatus(AdStatus.ClickAPI, "");
            // Returning true consumes the whole gesture, so the ACTION_UP still reaches this
            // listener even on a view that is not clickable.
            return true;
        }
    };

    public BaseView(Context ctx, String adapterType, int apiId, String positionType, String appID, AdData data) {
        super(ctx);
        this.ctx = ctx;
        this.adapterType = adapterType;
        this.mApiID = apiId;
        this.positionType = positionType;
        this.appID = appID;
        this.data = data;
        // rootView starts empty and unattached; subclasses fill it, and showView hands it to
        // addRootView.
        this.rootView = new RelativeLayout(ctx);
        this.volleySingleton = VolleySingleton.getInstance(ctx);
    }

    public abstract void addRootView(RelativeLayout rootView);

    public abstract void doImageTxt(Bitmap b);

    public abstract void doTxt();

    public abstract RelativeLayout.LayoutParams getGifParams(byte[] bytes);

    public CloseButtomType getCloseButtomType() {
        return CloseButtomType.CLOSEBUTTONTYPE_NORMAL_IN_ADVIEW;
    }

    public void addIcon(Bitmap b) {
    }

    public void addText(View preView, String mainText, String subText) {
    }

    /** Called once the creative's image is in place. */
    public void addImages(Bitmap bitmap) {
        // The default only reports success, so an override that skips super leaves the status
        // unchanged.
        setAdStatus(AdStatus.RequestSuccess);
    }

    public void doVideo() {
        // Views without video report RequestFail, for example "banner has no video" when
        // adapterType is "banner".
        setAdStatus(AdStatus.RequestFail, adapterType + " has no video");
    }

    public RelativeLayout.LayoutParams getHtmlLayoutParams() {
        return new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public int getCloseBtnWidth() {
        return DeviceUtil.changeDensity(ctx, 24);
    }

    public int getCloseBtnHeight() {
        return DeviceUtil.changeDensity(ctx, 24);
    }

    public void addLogo(ImageView anchor) {
        // Alpha 0x99 is 153 of 255, so the label's black background is about 60 percent opaque.
        TextView logo = label("Ads", Color.argb(0x99, 0, 0, 0));
        // With an anchor the logo's left edge lines up with the anchor's, otherwise with
        // rootView's left side.
        RelativeLayout.LayoutParams lp = anchored(anchor, RelativeLayout.ALIGN_LEFT, RelativeLayout.ALIGN_PARENT_LEFT);
        // Vertically the same choice applies: the anchor's bottom, or rootView's bottom with TRUE
        // as the value parent rules take.
        lp.addRule(anchor == null ? RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.ALIGN_BOTTOM, anchor == null ? TRUE : anchor.getId());
        rootView.addView(logo, lp);
    }

    public void addAdsFont() {
        TextView font = label("AD", Color.argb(0x99, 0, 0, 0));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootView.addView(font, lp);
    }

    /** A close button at the anchor's top right: inside it, or just above it for the OUT type. */
    public void addCloseButton(ImageView anchor) {
        CloseButtomType type = getCloseButtomType();
        if (type == CloseButtomType.CLOSEBUTTONTYPE_HIDDEN) return;
        TextView close = label("X", Color.argb(0xCC, 0x44, 0x44, 0x44));
        close.setOnClickListener(v -> close());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(getCloseBtnWidth(), getCloseBtnHeight());
        // OUT without an anchor falls back to rootView's top-right corner, like IN.
        boolean out = type == CloseButtomType.CLOSEBUTTONTYPE_NORMAL_OUT_ADVIEW && anchor != null;
        if (anchor == null) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else {
            // These sibling rules resolve only if the anchor has an id and is a child of rootView.
            lp.addRule(RelativeLayout.ALIGN_RIGHT, anchor.getId());
            // ABOVE puts the button's bottom edge on the anchor's top edge, outside the creative;
            // ALIGN_TOP overlaps its corner.
            lp.addRule(out ? RelativeLayout.ABOVE : RelativeLayout.ALIGN_TOP, anchor.getId());
        }
        rootView.addView(close, lp);
    }

    private TextView label(String text, int background) {
        TextView view = new TextView(ctx);
        view.setText(text);
        // setTextSize without a unit takes scaled pixels, so the labels follow the user's font
        // size.
        view.setTextSize(10);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(background);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private RelativeLayout.LayoutParams anchored(View anchor, int anchorRule, int parentRule) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (anchor == null) lp.addRule(parentRule);
        else lp.addRule(anchorRule, anchor.getId());
        return lp;
    }

    public void setAdStatus(AdStatus status) {
        setAdStatus(status, "");
    }

    public void setAdStatus(AdStatus status, String msg) {
        adStatus = status;
        // Logged with adapterType as the tag; the one-argument form passes an empty message.
        Log.d(adapterType, "ad status " + status + " " + msg);
    }

    public AdStatus getAdStatus() {
        return adStatus;
    }

    public void showView() {
        addRootView(rootView);
        setAdStatus(AdStatus.Show);
    }

    public void removeVideo() {
    }

    public void close() {
        // The removeVideo hook runs while the view is still attached; the base version does
        // nothing.
        removeVideo();
        // A view that has no parent is not removed but still gets the Close status.
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        setAdStatus(AdStatus.Close);
    }
}
