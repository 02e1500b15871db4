package com.common.common.utils;

public class CommonUtils {
    /** Set by the manifest meta-data "SkipOccasionLimitation" = true. */
    public static boolean skipOccasionLimitation() {
        return base.SettingsStore.getBoolean("SkipOccasionLimitation", false);
    }
}
