/*
 * A native ad laid out as a banner strip: media on the left, title and description in the middle,
 * call-to-action on the right, inside the network's own ad layout. Render type 1 uses the network's
 * media view; render type 0 loads the media image from its URL first. Rendering fails without a
 * title or when the media cannot be had.
 */
package adview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleySingleton;
import com.android.volley.toolbox.ImageRequest;

import util.DeviceUtil;

public class AdBannerView extends RelativeLayout {
    public interface BannerRenderListener {
        void onRenderSuccess(AdBannerView bannerView);

        void onRenderFail(String msg);
    }

    private final AdBannerViewBuilder b;
    private final TextView titleView;
    private final TextView descView;
    private final TextView ctaView;

    private AdBannerView(Context ctx, AdBannerViewBuilder b) {
        super(ctx);
        this.b = b;
        titleView = b.titleView != null ? b.titleView : new TextView(ctx);
        descView = b.descView != null ? b.descView : new TextView(ctx);
        ctaView = b.actionView != null ? b.actionView : new TextView(ctx);
    }

    public TextView getTitleView() { return titleView; }
    public TextView getDescView() { return descView; }
    public TextView getCallToActionView() { return ctaView; }

    public void render(BannerRenderListener listener) {
        if (TextUtils.isEmpty(b.title)) {
            listener.onRenderFail("title is empty");
            return;
        }
        if (b.renderType == 0) {
            if (TextUtils.isEmpty(b.mediaUrl)) {
                listener.onRenderFail("media url is empty");
                return;
            }
            ImageRequest request = new ImageRequest(b.mediaUrl, bitmap -> {
                ImageView image = new ImageView(getContext());
                image.setImageBitmap(bitmap);
                layout(image, listener);
            }, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565,
                    error -> listener.onRenderFail("media: " + error.getMessage()));
            VolleySingleton.getInstance(getContext()).addToRequestQueue(request);
            return;
        }
        View media = b.mediaView;
        if (media == null && b.mainDrawable != null) {
            ImageView image = new ImageView(getContext());
            image.setImageDrawable(b.mainDrawable);
            media = image;
        }
        layout(media, listener);
    }

    private void layout(View media, BannerRenderListener listener) {
        Context ctx = getContext();
        ViewGroup adLayout = b.nativeAdLayout != null ? b.nativeAdLayout : new RelativeLayout(ctx);
        LinearLayout row = new LinearLayout(ctx);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setBackgroundColor(Color.WHITE);
        int height = DeviceUtil.changeDensity(ctx, 56);
        if (media != null) {
            int w = b.mediaW > 0 ? b.mediaW : (int) (height * (b.ratio > 0 ? b.ratio : 16f / 9));
            detach(media);
            row.addView(media, new LinearLayout.LayoutParams(w, b.mediaH > 0 ? b.mediaH : height));
        }
        LinearLayout texts = new LinearLayout(ctx);
        texts.setOrientation(LinearLayout.VERTICAL);
        text(titleView, b.title, 16);
        text(descView, b.desc, 12);
        detach(titleView);
        detach(descView);
        texts.addView(titleView);
        texts.addView(descView);
        row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        text(ctaView, b.ctaText, 14);
        ctaView.setTextColor(Color.WHITE);
        ctaView.setBackgroundColor(Color.rgb(0x1E, 0x88, 0xE5));
        ctaView.setPadding(24, 12, 24, 12);
        detach(ctaView);
        row.addView(ctaView);
        if (b.adOptionsView != null) {
            detach(b.adOptionsView);
            row.addView(b.adOptionsView);
        }
        detach(adLayout);
        adLayout.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        addView(adLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        listener.onRenderSuccess(this);
    }

    private static void text(TextView view, String text, int size) {
        view.setText(text == null ? "" : text);
        view.setTextSize(size);
        view.setTextColor(Color.parseColor("#333333"));
        view.setSingleLine();
        view.setEllipsize(TextUtils.TruncateAt.END);
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
    }

    public static class AdBannerViewBuilder {
        private int renderType;
        private ViewGroup nativeAdLayout;
        private View mediaView;
        private String mediaUrl;
        private Drawable mainDrawable;
        private String title;
        private String desc;
        private String ctaText;
        private TextView titleView;
        private TextView descView;
        private TextView actionView;
        private View adOptionsView;
        private int mediaLayoutType;
        private int fixType;
        private float ratio;
        private int mediaW;
        private int mediaH;

        public AdBannerViewBuilder setRenderType(int v) { renderType = v; return this; }
        public AdBannerViewBuilder setNativeAdLayout(ViewGroup v) { nativeAdLayout = v; return this; }
        public AdBannerViewBuilder setMediaView(View v) { mediaView = v; return this; }
        public AdBannerViewBuilder setMediaUrl(String v) { mediaUrl = v; return this; }
        public AdBannerViewBuilder setMainDrawable(Drawable v) { mainDrawable = v; return this; }
        public AdBannerViewBuilder setTitle(String v) { title = v; return this; }
        public AdBannerViewBuilder setDesc(String v) { desc = v; return this; }
        public AdBannerViewBuilder setCtaText(String v) { ctaText = v; return this; }
        public AdBannerViewBuilder setTitleView(TextView v) { titleView = v; return this; }
        public AdBannerViewBuilder setDescView(TextView v) { descView = v; return this; }
        public AdBannerViewBuilder setActionView(TextView v) { actionView = v; return this; }
        public AdBannerViewBuilder setAdOptionsView(View v) { adOptionsView = v; return this; }
        public AdBannerViewBuilder setMediaLayoutType(int v) { mediaLayoutType = v; return this; }
        public AdBannerViewBuilder setFixType(int v) { fixType = v; return this; }
        public AdBannerViewBuilder setRatio(float v) { ratio = v; return this; }
        public AdBannerViewBuilder setMediaW(int v) { mediaW = v; return this; }
        public AdBannerViewBuilder setMediaH(int v) { mediaH = v; return this; }

        public AdBannerView build(Context ctx) {
            return new AdBannerView(ctx, this);
        }
    }
}
