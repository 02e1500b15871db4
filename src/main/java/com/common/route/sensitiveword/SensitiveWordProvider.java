/*
 * Text check answered through a callback; UserApp runs init before registering it.
 */
package com.common.route.sensitiveword;

import app.launch.ResultCallback;

public interface SensitiveWordProvider {
    void init();
    void checkThirdSensitiveInfo(int type, String checkInfo, String scene, ResultCallback<String> callback);
}
