/*
 * Reads the device's Android ID and a country code, falling back to a value instead of failing.
 */
package com.common.common.utils;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import app.AppContext;

public class DevicesUtils {
    public static String getDeviceId() {
        Context c = AppContext.getContext();
        // No context or no stored ID gives an empty string, never null.
        String id = c == null ? null : Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getCountryIso(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String iso = tm == null ? null : tm.getSimCountryIso();
        // No telephony service or no SIM country falls back to the default locale's country.
        return iso == null || iso.isEmpty() ? java.util.Locale.getDefault().getCountry() : iso;
    }
}
