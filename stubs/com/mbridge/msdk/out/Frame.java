/* Stand-in for the Mintegral SDK. */
package com.mbridge.msdk.out;

public class Frame { }
