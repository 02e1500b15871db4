/* Stand-in for the Unity player (an engine, not rebuilt): a plain view where the game would render. */
package com.unity3d.player;

import android.content.Context;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) { super(context); }
}
