/* Stand-in for Google Mobile Ads: shows the media content when it is a view. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) { super(context); }
    public void setMediaContent(Object content) {
        removeAllViews();
        if (!(content instanceof View)) return;
        View media = (View) content;
        if (media.getParent() instanceof ViewGroup) ((ViewGroup) media.getParent()).removeView(media);
        addView(media);
    }
}
