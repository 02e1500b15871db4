/*
 * Runs each ad adapter through one full session, then two API ad views, printing what happens
 * instead of asserting it. Each slot is built from a platform id, a comma-separated id string and
 * a bid type. Each slot is then loaded, shown, clicked and closed in turn. Next, an API banner and
 * an API interstitial built from the same AdData are attached, shown and closed, with their status
 * printed at each step. Finally, two videos are requested from the address server.Served gives,
 * one named video.mp4 and one named missing.mp4.
 */
package adbase;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.jh.adapters.AdmobBanner;
import com.jh.adapters.ApplovinBanner;
import com.jh.adapters.MaticooRewardedVideo;
import com.jh.adapters.MaticooS2sRewardedAdapter;
import com.jh.adapters.MintegralS2SNativeBanner;
import com.jh.adapters.TradplusNativeBanner;
import com.jh.adapters.VungleNativeBanner;
import com.self.api.base.BaseView;
import com.utils.AdsBidType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ads.view.BannerView;
import ads.view.InterstitialView;
import util.AdData;

/** README example: the mediation SDK's part for each ad adapter, printing each listener event. */
@RunWith(RobolectricTestRunner.class)
public class AdExample {
    @Test
    public void run() throws Exception {
        Mediation m = new Mediation(true);
        // Ids follow each adapter's own layout, such as appId,appKey,unit for the Mintegral
        // server-bid banner; the server-bid slots use their S2S platform ids.
        AdPlatform[] slots = {
                m.banner(AdmobBanner.ADPLAT_ID, "admob-unit,x", AdsBidType.WTF),
                m.banner(ApplovinBanner.ADPLAT_ID, "applovin-unit", AdsBidType.WTF),
                m.banner(MintegralS2SNativeBanner.ADPLAT_S2S_ID, "appId,appKey,mintegral-unit", AdsBidType.S2S),
                m.banner(TradplusNativeBanner.ADPLAT_ID, "appKey,tradplus-native-unit", AdsBidType.WTF),
                m.banner(VungleNativeBanner.ADPLAT_ID, "appId,vungle-placement", AdsBidType.WTF),
                m.interstitial("appKey,tradplus-interstitial-unit"),
                m.rewarded(MaticooRewardedVideo.ADPLAT_ID, "appKey,maticoo-placement", AdsBidType.WTF),
                m.rewarded(MaticooS2sRewardedAdapter.ADPLAT_S2S_ID, "appKey,maticoo-s2s-placement", AdsBidType.S2S),
        };
        // Each slot goes through load, show, click and close in that order.
        for (AdPlatform ad : slots) {
            m.load(ad);
            m.show(ad);
            m.click();
            m.close(ad);
        }
        AdData data = new AdData();
        data.title = "Ad";
        data.text = "an API ad";
        BannerView banner = new BannerView(m.activity, 1, "banner", "appId", data);
        banner.doTxt();
        api(m, banner);
        InterstitialView interstitial = new InterstitialView(m.activity, 1, "inter", "appId", data);
        interstitial.addImages(Bitmap.createBitmap(480, 700, Bitmap.Config.ARGB_8888));
        api(m, interstitial);
        String videos = server.Served.video();
        m.video(videos + "/video.mp4");
        m.video(videos + "/missing.mp4");
    }

    /**
     * Prints the view's status before it is shown, after showView and after close.
     */
    private static void api(Mediation m, BaseView view) {
        System.out.println("ad: " + view.getClass().getSimpleName() + " " + view.getAdStatus());
        m.activity.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
        view.showView();
        System.out.println("ad: " + view.getClass().getSimpleName() + " " + view.getAdStatus());
        view.close();
        System.out.println("ad: " + view.getClass().getSimpleName() + " " + view.getAdStatus());
    }
}
