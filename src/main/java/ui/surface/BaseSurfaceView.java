package ui.surface;

import android.content.Context;
import android.view.SurfaceView;

/**
 * SurfaceView 包装。
 */
public class BaseSurfaceView extends SurfaceView {
    public BaseSurfaceView(Context context) {
        super(context);
    }
}
