/* Base of interstitial slots: full-screen ads that need no container. */
package adbase;

import android.content.Context;

import config.AdPlatConfig;
import config.AdPlatConfig2;
import listener.AdListener2;

public abstract class InterstitialAdapterBase extends AbstractSplashAd {
    public InterstitialAdapterBase(Context ctx, AdPlatConfig adzConfig, AdPlatConfig2 plat, AdListener2 listener) {
        super(null, ctx, adzConfig, plat, listener);
    }
}
