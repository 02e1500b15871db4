/* Stand-in for the Mintegral SDK (not served): the buyer id is this install's id. */
package com.mbridge.msdk.mbbid.out;

import android.content.Context;

public class BidManager {
    public static String getBuyerUid(Context context) {
        return context.getSharedPreferences("mbridge", 0).getString("uid", "");
    }
}
