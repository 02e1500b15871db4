/* Stand-in for the Unity player activity: shows a UnityPlayer view as its content. */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityActivity extends Activity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        android.util.Log.i("UnityActivity", getClass().getName() + " opened");
    }
}
