/* Shares through the system share sheet and tells the game which share type was used. */
package com.common.share;

import android.content.Intent;

import app.AppContext;
import app.callback.GameCallbackHelper;

public class ShareManager {
    public void share(int shareType, String title, String content, String targetUrl, String[] images) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        // The link follows the content after one space; a null or empty link sends the content
        // alone.
        send.putExtra(Intent.EXTRA_TEXT, targetUrl == null || targetUrl.isEmpty() ? content : content + " " + targetUrl);
        Intent chooser = Intent.createChooser(send, title);
        // Needed because the start comes from the shared app context rather than from an activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getContext().startActivity(chooser);
        // Runs as soon as the chooser opens, before the user picks a target or cancels.
        GameCallbackHelper.getInstance().onAfterShareApp(shareType);
    }
}
