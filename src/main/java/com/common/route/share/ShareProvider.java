/*
 * App sharing reached through ServiceLocator, where UserApp registers an AppShareProvider after
 * calling its init.
 */
package com.common.route.share;

public interface ShareProvider {
    void init();
    void shareApp(int shareType, String title, String content, String targetUrl, String[] images);
    void shareApp(int shareType, String title, String content, String targetUrl, String[] images, int requestCode);
}
