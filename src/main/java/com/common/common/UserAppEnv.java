/*
 * Stand-in for the native library's entry point (not shipped): there is no native code, so a call
 * hands its argument back unchanged.
 */
package com.common.common;

public class UserAppEnv {
    private static final UserAppEnv env = new UserAppEnv();

    public static UserAppEnv getAppEnv() {
        return env;
    }

    public String jniCall(String op, String data) {
        return data;
    }
}
