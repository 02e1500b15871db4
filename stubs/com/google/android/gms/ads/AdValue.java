/* Stand-in for Google Mobile Ads. */
package com.google.android.gms.ads;

public class AdValue {
    private final long micros;
    public AdValue(long micros) { this.micros = micros; }
    public long getValueMicros() { return micros; }
}
