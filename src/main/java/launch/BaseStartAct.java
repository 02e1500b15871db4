/*
 * Launch screen base: records the launch, then calls initSuccess once the start-up work is done,
 * or initFail when it throws.
 */
package launch;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import app.launch.LaunchTracker;

public abstract class BaseStartAct extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            LaunchTracker.getInstance().recordLaunch(this);
            Log.i("BaseStartAct", "launch " + LaunchTracker.getInstance().getLaunchTimes());
        } catch (RuntimeException e) {
            Log.e("BaseStartAct", "start-up failed", e);
            initFail();
            return;
        }
        initSuccess();
    }

    public abstract void initSuccess();

    public abstract void initFail();
}
