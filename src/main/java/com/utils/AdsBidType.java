/* How a platform slot gets its price: waterfall (fixed config price), client-side or server-side bidding. */
package com.utils;

public class AdsBidType {
    public static final int WTF = 0;
    public static final int C2S = 1;
    public static final int S2S = 2;
}
