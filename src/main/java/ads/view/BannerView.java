/*
 * Fills a fixed-height banner slot with an image, an icon plus text, or text alone, and sizes GIF
 * and HTML content for the strip. On a portrait screen, an image whose banner width would be too
 * narrow is turned into an image-text ad. That mode uses a supplied bitmap or downloads the icon
 * with Volley, and a missing or failed icon falls back again to text only. addText chooses a
 * one-line or two-line layout, adds the logo, ads label and close button, and reports
 * RequestSuccess, or RequestFail when both texts are empty. The close button stays hidden unless
 * showClose(true) is called.
 */
package ads.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.self.api.base.BaseView;

import util.AdData;
import util.BannerSize;
import util.BitmapUtil;
import util.DeviceUtil;
import util.Logger2;

public class BannerView extends BaseView {
    private static final String ADAPTERTYPE = "ban";
    /**
     * False by default, so getCloseButtomType returns CLOSEBUTTONTYPE_HIDDEN until showClose(true)
     * is called.
     */
    private boolean showClose = false;

    public BannerView(Context ctx, int apiId, String positionType, String appID,
                      AdData data) {
        super(ctx, ADAPTERTYPE, apiId, positionType, appID, data);
    }

    public void showClose(boolean flag) {
        showClose = flag;
    }

    @Override
    public CloseButtomType getCloseButtomType() {
        if (!showClose)
            return CloseButtomType.CLOSEBUTTONTYPE_HIDDEN;
        return CloseButtomType.CLOSEBUTTONTYPE_NORMAL_IN_ADVIEW;
    }

    @Override
    public void addRootView(RelativeLayout rootView) {
        // rootView is detached from any earlier parent first, so addView does not throw
        // IllegalStateException on reuse. Its height is DeviceUtil.changeDensity(ctx, 100), the
        // same height getHtmlLayoutParams uses.
        if (this.rootView.getParent() != null) {
            ViewGroup parent = (ViewGroup) this.rootView.getParent();
            parent.removeView(this.rootView);
        }
        RelativeLayout.LayoutParams lP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                DeviceUtil.changeDensity(ctx, 100));
        addView(this.rootView, lP);
    }

    @Override
    public void doImageTxt(Bitmap b) {
        // The cast requires ctx to be an Activity. Clearing rootView drops earlier content, such
        // as the image when addImages falls back to image-text.
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return;
        }
        rootView.removeAllViews();
        Logger2.LogD(ADAPTERTYPE, "开始处理图文广告");
        // With a bitmap the icon is shown at once; with null it is fetched from data.getIconUrl().
        // In Volley's ImageRequest, a max width and height of 0 mean no downscaling, and RGB_565
        // decodes without alpha.
        if (b != null) {
            addIcon(b);
        } else {
            String iconUrl = data.getIconUrl();
            Logger2.LogD(ADAPTERTYPE, "图文广告URL:" + iconUrl);
            ImageRequest imageRequest = new ImageRequest(iconUrl, doIconSuccess, 0, 0,
                    ImageView.ScaleType.FIT_XY, Bitmap.Config.RGB_565, doIconFail) {
                @Override
                public String getBizName() {
                    return "";
                }
            };
            volleySingleton.addToRequestQueue(imageRequest);
        }

    }

    /**
     * Volley calls back after the request finishes, when the screen may already be finishing, so
     * both listeners check the Activity again. A null bitmap, or any request error in doIconFail,
     * falls back to doTxt.
     */
    private Response.Listener<Bitmap> doIconSuccess = new Response.Listener<Bitmap>() {
        @Override
        public void onResponse(Bitmap response) {
            if (ctx == null || ((Activity) ctx).isFinishing()) {
                return;
            }
            if (response == null) {
                Logger2.LogW(ADAPTERTYPE, "图文广告bitmap为空,转为文字广告处理.");
                doTxt();
                return;
            }
            addIcon(response);
        }
    };

    private Response.ErrorListener doIconFail = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            if (ctx == null || ((Activity) ctx).isFinishing()) {
                return;
            }
            Logger2.LogW(ADAPTERTYPE, "图文广告bitmap为空,转为文字广告处理.请求错误:" + error.getMessage());
            doTxt();
        }

    };

    @Override
    public void addIcon(Bitmap b) {
        // The icon is resized by BitmapUtil.resizeImage with 100, and its pixel size is then
        // passed through DeviceUtil.changeDensity to get the layout size.
        Bitmap iconImg = BitmapUtil.resizeImage(ctx, b, 100);
        final int imageWidth = iconImg.getWidth();
        final int imageHeight = iconImg.getHeight();
        Logger2.LogD(ADAPTERTYPE, "图文广告获取成功,开始填充图文广告");
        RelativeLayout.LayoutParams rLP = new RelativeLayout.LayoutParams(
                DeviceUtil.changeDensity(ctx, imageWidth), DeviceUtil.changeDensity(ctx, imageHeight));
        rLP.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        rLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        // This is a 10 px left margin. Id 100 is what addText reads through preView.getId() to
        // place the text RIGHT_OF the icon.
        rLP.setMargins(10, 0, 0, 0);
        ImageView iv = new ImageView(ctx);
        iv.setImageBitmap(iconImg);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setId(100);
        iv.setPadding(0, 0, 0, 0);
        rootView.addView(iv, rLP);
        addText(iv, data.getTitle(), data.getText());
        // In image-text mode the whole banner takes the touch listener, whereas in image mode only
        // the image view gets it.
        rootView.setOnTouchListener(onTouchListener);
    }

    @Override
    public void addImages(Bitmap bitmap) {
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return;
        }
        rootView.removeAllViews();
        int imageWidth = bitmap.getWidth();
        int imageHeight = bitmap.getHeight();
        BannerSize bs = BitmapUtil.getBannerSize(ctx, imageWidth, imageHeight);
        boolean isVerticalPhone = DeviceUtil.getDeviceSceenWidth(ctx) < DeviceUtil
                .getDeviceSceenHeight(ctx);
        // A narrow image is turned into an image-text ad. For example, on a 1080x1920 portrait
        // screen a banner width of 500 is at most 540, so the ad type becomes img_txt and
        // doImageTxt(null) downloads the icon. Landscape screens never take this branch.
        if (isVerticalPhone && bs.width <= DeviceUtil.getDeviceSceenWidth(ctx) / 2) {
            // 竖屏手机，图片过窄不合适作为banner
            Logger2.LogD(ADAPTERTYPE, String.format("当前Banner图片宽高:(%d, %d), 不适合作为Banenr, 转为图文广告处理。",
                    imageWidth, imageHeight));
            data.setAdType("img_txt");
            doImageTxt(null);
            return;
        }
        Logger2.LogD(ADAPTERTYPE, "图片广告获取成功,开始填充图片广告");
        RelativeLayout.LayoutParams rLP = new RelativeLayout.LayoutParams(bs.width, bs.height);
        rLP.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        rLP.setMargins(0, 0, 0, 0);
        ImageView iv = new ImageView(ctx);
        iv.setImageBitmap(bitmap);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setId(100);
        iv.setPadding(0, 0, 0, 0);
        this.rootView.addView(iv, rLP);
        // The logo is attached here only when getApiResponse() is false, while addText adds it
        // unconditionally.
        if (!data.getApiResponse()) {
            addLogo(iv);
        }
        addAdsFont();
        addCloseButton(iv);
        iv.setOnTouchListener(onTouchListener);
        super.addImages(null);
    }

    @Override
    public void doTxt() {
        Logger2.LogD(ADAPTERTYPE, "开始处理文本广告");
        // A null preView makes the text layouts clear rootView and align the text to the left edge
        // instead of beside an icon.
        addText(null, this.data.getTitle(), this.data.getText());
        rootView.setOnTouchListener(onTouchListener);
    }

    @Override
    public void addText(View preView, String mainText, String subText) {
        // An empty result means null or length 0. Both empty gives RequestFail; only one present
        // gives a one-line layout with that text; both present give the two-line layout.
        if ((mainText != null && mainText.length() != 0)
                || (subText != null && subText.length() != 0)) {
            if ((mainText == null || mainText.length() == 0) && (subText != null && subText.length() > 0)) {
                setTextOnlyOneLine(preView, subText);
            } else if ((mainText != null && mainText.length() > 0) && (subText == null || subText.length() == 0)) {
                setTextOnlyOneLine(preView, mainText);
            } else {
                setTextTwoLine(preView, mainText, subText);
            }

            addLogo(null);
            addAdsFont();
            // The close button gets no anchor view in the text layouts. The white background and
            // RequestSuccess are applied only after content exists.
            addCloseButton(null);
            rootView.setBackgroundColor(Color.WHITE);
            setAdStatus(AdStatus.RequestSuccess);
        } else {
            setAdStatus(AdStatus.RequestFail, "文本(图文)广告请求错误,文本内容为空");
        }
    }

    private void setTextOnlyOneLine(View preView, String adText) {
        TextView title = new TextView(ctx);
        title.setText(adText);// "文字广告内容"
        title.setTextSize(16);
        title.setGravity(Gravity.CENTER_VERTICAL);
        TextPaint tp = title.getPaint();
        tp.setFakeBoldText(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        // Despite the layout's name, the text may wrap to two lines before ending in an ellipsis,
        // and it is centred vertically in the strip.
        title.setMaxLines(2);
        title.setTextColor(Color.parseColor("#333333"));
        int preViewId = View.NO_ID;
        if (preView != null) {
            preViewId = preView.getId();
        } else {
            rootView.removeAllViews();
        }
        RelativeLayout.LayoutParams Tprl = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (preViewId != View.NO_ID) {
            Tprl.addRule(RelativeLayout.RIGHT_OF, preViewId);
        }
        Tprl.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        // Margins here are raw pixels: 15 on the left and 2 on top.
        Tprl.setMargins(15, 2, 0, 0);
        rootView.addView(title, Tprl);

    }

    private void setTextTwoLine(View preView, String mainText, String subText) {
        TextView title = new TextView(ctx);
        title.setText(mainText);// "文字广告内容"
        title.setTextSize(16);
        title.setGravity(Gravity.CENTER_VERTICAL);
        TextPaint tp = title.getPaint();
        tp.setFakeBoldText(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        // The title is one bold line pinned to the top of the strip, and the 12-size subtitle
        // below is one line pinned to the bottom, each cut with an ellipsis.
        title.setSingleLine();
        title.setTextColor(Color.parseColor("#333333"));

        TextView subTitle = new TextView(ctx);
        subTitle.setTextSize(12);
        // An empty subtitle repeats the main text.
        if (subText == null || subText.length() == 0) {
            subText = mainText;
        }
        subTitle.setText(subText);
        subTitle.setGravity(Gravity.CENTER_VERTICAL);
        subTitle.setEllipsize(TextUtils.TruncateAt.END);
        subTitle.setSingleLine();
        subTitle.setTextColor(Color.parseColor("#333333"));

        int preViewId = View.NO_ID;
        if (preView != null) {
            preViewId = preView.getId();
        } else {
            rootView.removeAllViews();
        }

        RelativeLayout.LayoutParams Tprl = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (preViewId != View.NO_ID) {
            Tprl.addRule(RelativeLayout.RIGHT_OF, preViewId);
        }
        Tprl.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        Tprl.setMargins(15, 2, 0, 0);

        RelativeLayout.LayoutParams SCGrl = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (preViewId != View.NO_ID) {
            SCGrl.addRule(RelativeLayout.RIGHT_OF, preViewId);
        }
        SCGrl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        SCGrl.setMargins(15, 0, 0, 2);
        rootView.addView(title, Tprl);
        rootView.addView(subTitle, SCGrl);
    }

    @Override
    public RelativeLayout.LayoutParams getHtmlLayoutParams() {
        int imageWidth = DeviceUtil.getDeviceSceenWidth(ctx);
        // In landscape the width is capped at DeviceUtil.changeDensity(ctx, 720); in portrait it
        // is the full screen width. The height is always changeDensity(ctx, 100).
        if (imageWidth > DeviceUtil.getDeviceSceenHeight(ctx)) {
            imageWidth = DeviceUtil.changeDensity(ctx, 720);
        }
        RelativeLayout.LayoutParams rLP = new RelativeLayout.LayoutParams(imageWidth,
                DeviceUtil.changeDensity(ctx, 100));
        rLP.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        rLP.setMargins(0, 0, 0, 0);
        Logger2.LogD(ADAPTERTYPE, "html webview size:" + imageWidth + "-" + 100);
        return rLP;
    }

    @Override
    public RelativeLayout.LayoutParams getGifParams(byte[] bytes) {
        // The bytes are decoded only to read the size, which is passed to BitmapUtil.getBannerSize
        // as in addImages, but without the portrait narrow-image check. The method returns null
        // for undecodable bytes.
        Bitmap itemImg = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (itemImg == null) {
            return null;
        }
        int imageWidth = itemImg.getWidth();
        int imageHeight = itemImg.getHeight();
        Logger2.LogD(ADAPTERTYPE, "width : " + imageWidth + " height : " + imageHeight);
        BannerSize bs = BitmapUtil.getBannerSize(ctx, imageWidth, imageHeight);

        RelativeLayout.LayoutParams rLP = new RelativeLayout.LayoutParams(bs.width, bs.height);
        rLP.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        rLP.setMargins(0, 0, 0, 0);
        return rLP;
    }

}
