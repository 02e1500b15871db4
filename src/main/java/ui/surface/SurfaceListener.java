package ui.surface;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

/**
 * 回调接口，统一 SurfaceView 与 TextureView 的状态回调。
 */
public interface SurfaceListener {
    void onTextureUpdated(SurfaceTexture surfaceTexture);

    void onHolderChanged(SurfaceHolder surfaceHolder, int format, int width, int height);

    void onHolderDestroyed(SurfaceHolder surfaceHolder);

    void onHolderCreated(SurfaceHolder surfaceHolder);

    void onTextureAvailable(SurfaceTexture surfaceTexture, int width, int height);

    boolean onTextureDestroyed(SurfaceTexture surfaceTexture);
}
