/* Tells the game that online parameters are loaded. */
package online.torranor;

import java.util.Map;

import app.callback.GameCallbackHelper;

public class OnlineParamNotifier {
    public static void onParamsLoaded(Map<String, String> params) {
        GameCallbackHelper.getInstance().onOnlineParamLoadState(params == null || params.isEmpty() ? 0 : 1);
    }
}
