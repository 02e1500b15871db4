package ui.surface;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/***
 * SurfaceView 实现类，管理 SurfaceHolder 生命周期并弱引用回调。
 */
public class HolderSurfaceView extends BaseSurfaceView implements SurfaceHolder.Callback, SurfaceHost {
    private VisibilityListener visibilityListener;
    private WeakReference<SurfaceListener> listenerRef;
    private WeakSurfaceCallback surfaceCallback;

    // 所有实例创建的回调，设置监听时清理已失效的项
    private static final ArrayList<WeakSurfaceCallback> callbacks = new ArrayList<>();

    public HolderSurfaceView(Context context) {
        super(context);
        initCallback();
    }

    private void initCallback() {
        this.surfaceCallback = new WeakSurfaceCallback(this);
        callbacks.add(surfaceCallback);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    public void setWindowVisibilityChangedListener(VisibilityListener listener) {
        visibilityListener = listener;
    }

    @Override
    public void setSize(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        params.width = width;
        setLayoutParams(params);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().onHolderChanged(holder, format, width, height);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().onHolderCreated(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (listenerRef != null && listenerRef.get() != null) {
            listenerRef.get().onHolderDestroyed(holder);
        }
    }

    @Override
    public void setSurfaceListener(SurfaceListener surfaceListener) {
        this.listenerRef = new WeakReference<>(surfaceListener);
        SurfaceHolder holder = getHolder();
        holder.setFormat(PixelFormat.TRANSLUCENT);

        Iterator<WeakSurfaceCallback> iterator = callbacks.iterator();
        while (iterator.hasNext()) {
            WeakSurfaceCallback callback = iterator.next();
            if (callback != null && callback.getCallback() == null) {
                holder.removeCallback(callback);
                iterator.remove();
            }
        }
        holder.addCallback(surfaceCallback);
    }

    @Override
    public View getView() {
        return this;
    }
}
