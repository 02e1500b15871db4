/* Stand-in for the support multidex installer: a JVM host has one class path, so there is nothing to install. */
package android.support.multidex;

import android.content.Context;

public class MultiDex {
    public static void install(Context context) { }
}
