/* Stand-in for the Vungle SDK: keeps the privacy flags it is given. */
package com.vungle.ads;

public class VunglePrivacySettings {
    public static Boolean gdprConsent;
    public static Boolean coppa;
    public static void setGDPRStatus(boolean consent, String version) { gdprConsent = consent; }
    public static void setCOPPAStatus(boolean status) { coppa = status; }
}
