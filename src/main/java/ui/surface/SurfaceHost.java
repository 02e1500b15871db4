package ui.surface;

import android.view.SurfaceHolder;
import android.view.View;

/**
 * Surface 宿主接口，提供视图、尺寸与回调设置。
 */
public interface SurfaceHost {

    interface VisibilityListener {
    }

    void setVisibility(int visibility);

    void setSize(int width, int height);

    View getView();

    void setSurfaceListener(SurfaceListener surfaceListener);

    SurfaceHolder getHolder();
}
