/*
 * Callback for binding to a service and authenticating with it, reporting the binder, an
 * authentication string, or an error message.
 */
package auth;

import android.content.ComponentName;
import android.os.IBinder;

public interface IgniteServiceCallback {
    void onIgniteServiceConnected(ComponentName name, IBinder service);
    void onIgniteServiceConnectionFailed(String err);
    void onIgniteServiceAuthenticated(String limeFilter);
    void onIgniteServiceAuthenticationFailed(String err);
    void onOdtUnsupported();
}
