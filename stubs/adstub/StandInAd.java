/*
 * Shared by the ad network stand-ins under stubs/ (no SDK of its own): a request with a non-blank
 * unit id is filled after a short delay on the main thread with a placeholder ad, one solid-colour
 * view reading "Ad" and the unit id; a blank id answers no fill. Full-screen ads lay the
 * placeholder over the activity with a Close control.
 */
package adstub;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;

public final class StandInAd {
    /** Tag of every placeholder view, so a host can find and click it. */
    public static final String TAG = "stand-in ad";
    public static final String CLOSE_TAG = "stand-in ad close";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandInAd() {
    }

    public static boolean fills(String unitId) {
        return unitId != null && !unitId.trim().isEmpty();
    }

    /** Runs fill, or noFill for a blank unit id, 100 ms later on the main thread. */
    public static void load(String unitId, Runnable fill, Runnable noFill) {
        MAIN.postDelayed(fills(unitId) ? fill : noFill, 100);
    }

    /** A price per thousand between 1.00 and 9.99, computed from the request's parts. */
    public static double price(Object... request) {
        return 1 + Math.floorMod(Arrays.hashCode(request), 900) / 100.0;
    }

    public static TextView view(Context ctx, String unitId, Runnable onClick, Runnable onShown) {
        TextView view = new TextView(ctx);
        view.setText("Ad " + unitId);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x3F, 0x51, 0xB5));
        view.setGravity(Gravity.CENTER);
        return bind(view, onClick, onShown);
    }

    /** Tags the view; a click runs onClick, and its first attach to a window runs onShown. */
    public static <V extends View> V bind(V view, Runnable onClick, Runnable onShown) {
        view.setTag(TAG);
        if (onClick != null) view.setOnClickListener(v -> onClick.run());
        if (onShown != null) view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                onShown.run();
            }
            @Override public void onViewDetachedFromWindow(View v) { }
        });
        return view;
    }

    /** Lays the placeholder over the activity; its Close control removes it and runs onClose. */
    public static void showFullScreen(Activity activity, String unitId, Runnable onClick, Runnable onClose) {
        FrameLayout layer = new FrameLayout(activity);
        layer.addView(view(activity, unitId, onClick, null));
        TextView close = new TextView(activity);
        close.setTag(CLOSE_TAG);
        close.setText("Close");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.rgb(0xC6, 0x28, 0x28));
        close.setPadding(24, 12, 24, 12);
        close.setOnClickListener(v -> {
            ((ViewGroup) layer.getParent()).removeView(layer);
            onClose.run();
        });
        layer.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        activity.addContentView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
