/* What a slot tells its zone: price, fill, show, click and close. */
package listener;

import adbase.AdPlatform;

public interface AdListener2 {
    void onBidPrice(AdPlatform ad);
    void onReceiveAdFailed(AdPlatform ad, String msg);
    void onReceiveAdSuccess(AdPlatform ad);
    void onShowAd(AdPlatform ad);
    void onClickAd(AdPlatform ad);
    void onCloseAd(AdPlatform ad);
}
