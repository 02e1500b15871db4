/* Stand-in for the Vungle SDK: init needs an app id and succeeds at once. */
package com.vungle.ads;

import android.content.Context;

public class VungleAds {
    public static void init(Context context, String appId, InitializationListener listener) {
        if (appId == null || appId.isEmpty()) listener.onError(new VungleError(6, "empty app id"));
        else listener.onSuccess();
    }
}
