package webview;

import app.launch.Logger2;

import android.os.Build;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class FixedWebViewClient extends WebViewClient {

    @Override
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        Logger2.log("FixedWebViewClient", "onRenderProcessGone: super");
        super.onRenderProcessGone(view, detail);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Logger2.log("FixedWebViewClient", "onRenderProcessGone: Build.VERSION.SDK_INT >= Build.VERSION_CODES.O");
            if (detail.didCrash()) {
                Logger2.log("FixedWebViewClient", "onRenderProcessGone: detail.didCrash(): true");
            } else {
                Logger2.log("FixedWebViewClient", "onRenderProcessGone: detail.didCrash(): false");
            }
            if (view != null) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                view.destroy();
            }
        }
        Logger2.log("FixedWebViewClient", "onRenderProcessGone: detail.didCrash(): return :true");
        return true;
    }
}
