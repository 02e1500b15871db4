/*
 * Shows a full-screen interstitial ad over a dimmed backdrop that blocks touches, filled with a
 * static image, a GIF, an HTML frame or a video. Image, GIF and non-video HTML content are scaled
 * to fit inside 80% of the screen width and height, keeping their aspect ratio, and then centred.
 * The video path needs doVideo to run first, so the controller exists before showView packs its
 * data into a Bundle and starts VideoAct. While the video activity is up, the view listens on
 * EventManager for click, close and complete events, and the VideoReportListener of the ad's
 * VideoAdListener (if one is set) for every VideoReportEvent; both unregister in removeVideo. Text and
 * image-text ads are refused with RequestFail.
 */
package ads.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.common.common.UserApp;
import com.self.api.act.VideoAct;
import com.self.api.base.BaseView;
import com.self.api.video.VideoSubscribeEvent;

import download2.VideoAdListener;
import event.EventManager;
import util.AdData;
import util.DeviceUtil;
import util.Logger2;
import video.VideoAdController;
import video.event.VideoReportListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InterstitialView extends BaseView {
    private static final String ADAPTERTYPE = "itst";


    /**
     * 插屏关闭按钮的位置
     */
    private int mClsPosition = 0;

    /**
     * 可设置的关闭按钮宽度
     */
    private int mWidth = 0;

    /**
     * 视频广告控制器
     */
    private VideoAdController mVideoController;

    /**
     * 视频事件监听（由广告的 VideoAdListener 包装）
     */
    private VideoReportListener mVideoReportListener;

    public InterstitialView(Context ctx, int apiId, String positionType, String appID,
                            AdData data) {
        super(ctx, ADAPTERTYPE, apiId, positionType, appID, data);
    }

    /**
     * 设置关闭按钮的位置
     */
    public void setClsBtn(int type, int width) {
        // Both values are stored without checks. getCloseBtnWidth ignores a width of 10 or less,
        // and getCloseBtnHeight builds on getCloseBtnWidth for positions 1 and 2.
        mClsPosition = type;
        mWidth = width;
    }

    public void setVideoAdListener(VideoAdListener listener) {
        mVideoReportListener = new VideoReportListener(listener);
    }

    @Override
    public void addRootView(RelativeLayout rootView) {
        RelativeLayout.LayoutParams lP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // 半透明黑色背景
        this.rootView.setBackgroundColor(0xB0000000);
        // Returning true consumes every touch that reaches the backdrop, so taps outside the ad do
        // nothing and do not fall through to the views underneath.
        this.rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // A View can have only one parent, so rootView is detached from any earlier parent first;
        // otherwise addView would throw IllegalStateException when the view is added again.
        if (this.rootView != null && this.rootView.getParent() != null) {
            ViewGroup parent = (ViewGroup) this.rootView.getParent();
            if (parent != null) {
                parent.removeView(this.rootView);
            }
        }
        Logger2.LogD(ADAPTERTYPE, "addRootView rootView " + this.rootView);
        addView(this.rootView, lP);
    }

    @Override
    public void doImageTxt(Bitmap b) {
        // Interstitials do not support assembled image-text or text ads, so both entry points
        // report RequestFail at once with a reason message.
        setAdStatus(AdStatus.RequestFail, "插屏暂不支持使用图文拼装广告");
    }

    @Override
    public void doTxt() {
        setAdStatus(AdStatus.RequestFail, "插屏暂不支持使用文本拼装广告");
    }

    @Override
    public void addImages(Bitmap bitmap) {
        // The cast requires ctx to be an Activity. Nothing is added while that Activity is
        // finishing.
        if (ctx == null || ((Activity) ctx).isFinishing()) {
            return;
        }
        Logger2.LogD(ADAPTERTYPE, "图片广告获取成功,开始填充图片广告");
        final int imageWidth = bitmap.getWidth();
        final int imageHeight = bitmap.getHeight();

        // Fit-inside scaling starts with the factor that makes the image 80% of the screen width,
        // and switches to the height factor if that would make it at least 80% of the screen
        // height. On a 1080x1920 screen the box is 864x1536: a 600x800 image scales by 1.44 to
        // 864x1152, while a 600x1200 image would reach 1728 high, so it scales by 1.28 to
        // 768x1536.
        int lw = (int) (DeviceUtil.getDeviceSceenWidth(ctx) * 0.8);
        int lh = (int) (DeviceUtil.getDeviceSceenHeight(ctx) * 0.8);

        float sb1 = lw / (float) imageWidth;
        if (imageHeight * sb1 >= lh) {
            sb1 = lh / (float) imageHeight;
        }

        RelativeLayout.LayoutParams rLP = new RelativeLayout.LayoutParams((int) (imageWidth * sb1),
                (int) (imageHeight * sb1));
        rLP.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        rLP.setMargins(0, 0, 0, 0);
        ImageView iv = new ImageView(ctx);
        iv.setImageBitmap(bitmap);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        iv.setId(100);
        iv.setPadding(0, 0, 0, 0);
        this.rootView.addView(iv, rLP);
        // The logo is attached only when data.getApiResponse() is false.
        if (!data.getApiResponse()) {
            addLogo(iv);
        }
        // The ads label and the close button are added after the image view, so in RelativeLayout
        // drawing order they sit above it, and the close button is given the image view as its
        // argument.
        addAdsFont();
        addCloseButton(iv);
        iv.setOnTouchListener(onTouchListener);
        // The base implementation is then called with null instead of the bitmap.
        super.addImages(null);
    }

    @Override
    public RelativeLayout.LayoutParams getHtmlLayoutParams() {
        // Video ads keep the base layout. Every other HTML ad is sized from its declared width and
        // height, using the same fit-inside-80% rule as addImages.
        if (data.getIsVideoAd()) {
            return super.getHtmlLayoutParams();
        }
        int imageWidth = data.getWidth();
        int imageHeight = data.getHeight();
        // A missing or non-positive value in either dimension falls back to 480x700. On a
        // 1080x1920 screen that scales by 1.8 to 864x1260, since 1260 stays below the 1536 limit.
        if (imageWidth <= 0 || imageHeight <= 0) {
            // 取默认值
            imageWidth = 480;
            imageHeight = 700;
        }
        int lw = (int) (DeviceUtil.getDeviceSceenWidth(ctx) * 0.8);
        int lh = (int) (DeviceUtil.getDeviceSceenHeight(ctx) * 0.8);
        float sb1 = lw / (float) imageWidth;
        if (imageHeight * sb1 >= lh) {
            sb1 = lh / (float) imageHeight;
        }
        imageWidth = (int) (imageWidth * sb1);
        imageHeight = (int) (imageHeight * sb1);

        RelativeLayout.LayoutParams rLP = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
        rLP.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        rLP.setMargins(0, 0, 0, 0);
        Logger2.LogD(ADAPTERTYPE, "html webview size:" + imageWidth + "-" + imageHeight);
        return rLP;
    }

    @Override
    public int getCloseBtnWidth() {
        // A configured width takes effect only above 10. The default 0 and any small value defer
        // to the base width.
        if (mWidth > 10)
            return mWidth;
        return super.getCloseBtnWidth();
    }

    @Override
    public int getCloseBtnHeight() {
        if (mClsPosition == 1) {
            return getCloseBtnWidth();
        } else if (mClsPosition == 2) {
            // Outside the ad the button is taller than it is wide, in a 53:32 ratio with integer
            // division. For example, width 32 gives height 53 and width 40 gives 66.
            return getCloseBtnWidth() * 53 / 32;
        } else {
            return super.getCloseBtnHeight();
        }
    }

    @Override
    public CloseButtomType getCloseButtomType() {
        if (mClsPosition == 1)
            return CloseButtomType.CLOSEBUTTONTYPE_NORMAL_IN_ADVIEW;
        else if (mClsPosition == 2)
            return CloseButtomType.CLOSEBUTTONTYPE_NORMAL_OUT_ADVIEW;
        else
            return super.getCloseButtomType();
    }

    @Override
    public RelativeLayout.LayoutParams getGifParams(byte[] bytes) {
        // The bytes are decoded only to read the frame size, which is then scaled like addImages.
        // The method returns null when the bytes are not a decodable image, and bytes must not be
        // null.
        Bitmap itemImg = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (itemImg == null) {
            return null;
        }
        int imageWidth = itemImg.getWidth();
        int imageHeight = itemImg.getHeight();
        Logger2.LogD(ADAPTERTYPE, "width : " + imageWidth + " height : " + imageHeight);
        int lw = (int) (DeviceUtil.getDeviceSceenWidth(ctx) * 0.8);
        int lh = (int) (DeviceUtil.getDeviceSceenHeight(ctx) * 0.8);

        float sb1 = lw / (float) imageWidth;
        if (imageHeight * sb1 >= lh) {
            sb1 = lh / (float) imageHeight;
        }

        RelativeLayout.LayoutParams rLP = new RelativeLayout.LayoutParams((int) (imageWidth * sb1),
                (int) (imageHeight * sb1));
        rLP.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        rLP.setMargins(0, 0, 0, 0);
        return rLP;
    }

    //********************************************视频广告相关处理************************************************

    @Override
    public void doVideo() {
        Logger2.LogD(ADAPTERTYPE, "开始处理视频做插屏广告");
        // Each call builds a new controller. The listener is set before load(), so the load result
        // is turned into RequestSuccess or RequestFail.
        mVideoController = new VideoAdController(ctx);
        mVideoController.setVideoData(data);
        mVideoController.setVideoStateListener(new VideoAdController.VideoStateListener() {
            @Override
            public void LoadSuccess(Boolean success) {
                setAdStatus(success ? AdStatus.RequestSuccess : AdStatus.RequestFail);
            }
        });
        mVideoController.load();
    }

    @Override
    public void showView() {
        Logger2.LogD(ADAPTERTYPE, "showView");
        // An image ad shows in this view; a video ad (doVideo has run) plays in VideoAct.
        if (mVideoController == null) {
            super.showView();
            return;
        }
        // Registering before VideoAct starts lets onVideoSubscribe receive the player's events.
        EventManager.getInstance().register(this);
        if (mVideoReportListener != null) EventManager.getInstance().register(mVideoReportListener);
        Bundle bundle = new Bundle();
        bundle.putString("videoPath", mVideoController.getFilePath());
        bundle.putInt("videoDura", mVideoController.getVideoDura());
        bundle.putSerializable("videoPgtMap", mVideoController.getPgtMap());
        bundle.putSerializable("videoEvtMap", mVideoController.getEvtMap());
        bundle.putString("cadStart", mVideoController.getCadStartFile());
        bundle.putString("cadEnd", mVideoController.getCadEndFile());
        bundle.putString("dpUrl", mVideoController.getDeepLink());
        bundle.putSerializable("dpUrlList", mVideoController.getDeepLinkList());
        bundle.putInt("urlAtt", mVideoController.getUrlAtt());
        bundle.putString("urlAtu", mVideoController.getUrlAtu());
        // 点击位置
        bundle.putInt("clickPosType", mVideoController.getClickPosType());
        bundle.putSerializable("trackMap", mVideoController.getTrackMap());
        bundle.putString("positionType", positionType);
        bundle.putInt("apiId", mApiID);
        bundle.putString("dlpkg", mVideoController.getDlPkg());
        bundle.putInt("keep", mVideoController.getKeepTime());
        bundle.putString("icon", mVideoController.getIconFile());
        bundle.putString("title", mVideoController.getTitle());
        bundle.putString("subtitle", mVideoController.getSubhead());
        bundle.putString("text", mVideoController.getText());
        bundle.putBoolean("isOffline", mVideoController.isOffline());
        bundle.putString("videoMaterialId", mVideoController.getId());
        // The boolean is passed to the activity as the string "1" or "0".
        bundle.putString("embeddedDownload", mVideoController.getEmbeddedDownload() ? "1" : "0");
        UserApp.startActivityForResult(ctx, VideoAct.class, false, bundle);
        super.showView();
    }

    /*
     * 视频广播
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoSubscribe(VideoSubscribeEvent videoSubscribeEvent) {
        // Delivered on the main thread because of ThreadMode.MAIN. Any event value not listed here
        // is ignored.
        switch (videoSubscribeEvent) {
            case clickEvent:
                setAdStatus(AdStatus.ClickAPI, "");
                break;
            case closeEvent:
                close();
                break;
            case completeEvent:
                setAdStatus(AdStatus.Complete);
                break;
        }
    }

    @Override
    public void removeVideo() {
        Logger2.LogD(ADAPTERTYPE, "removeVideo");
        super.removeVideo();
        // Unregistering here pairs with the register in showView, so the view stops receiving
        // video events once the video is removed.
        EventManager.getInstance().unregister(this);
        if (mVideoReportListener != null) EventManager.getInstance().unregister(mVideoReportListener);
    }

}
