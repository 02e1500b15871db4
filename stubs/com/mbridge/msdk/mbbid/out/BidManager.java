/* Stand-in for the Mintegral SDK (not served): the buyer id is this install's id, made on first use. */
package com.mbridge.msdk.mbbid.out;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class BidManager {
    public static String getBuyerUid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("mbridge", 0);
        if (!prefs.contains("uid")) prefs.edit().putString("uid", UUID.randomUUID().toString()).apply();
        return prefs.getString("uid", "");
    }
}
