/* Base of banner slots: the ad view goes into the banner container given at creation. */
package adbase;

import android.content.Context;
import android.view.ViewGroup;

import config.AdPlatConfig;
import config.AdPlatConfig2;
import listener.AdListener2;

public abstract class BaseBannerAdapter extends AbstractSplashAd {
    public BaseBannerAdapter(ViewGroup container, Context ctx, AdPlatConfig adzConfig, AdPlatConfig2 plat, AdListener2 listener) {
        super(container, ctx, adzConfig, plat, listener);
    }

    @Override
    public boolean isLoaded() {
        return mState == STATE_SUCCESS;
    }

    @Override
    public void onBidResult(bid.BidResult result) {
        if (result instanceof bidding.BidResult) onBidResult((bidding.BidResult) result);
        else notifyBidPrice(result.getPrice());
    }

    public void onBidResult(bidding.BidResult result) {
        notifyBidPrice(result.getPrice());
    }
}
