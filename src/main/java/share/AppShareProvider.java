/*
 * Fulfils the share route by forwarding every share to one `ShareManager`, created on first use;
 * the overload that takes a request code discards it.
 */
package share;

import com.common.route.share.ShareProvider;
import com.common.share.ShareManager;

/**
 * 分享服务实现
 */
public class AppShareProvider implements ShareProvider {
    private ShareManager delegate;

    @Override
    public void shareApp(int shareType, String title, String content, String targetUrl, String[] images, int requestCode) {
        shareApp(shareType, title, content, targetUrl, images);
    }

    @Override
    public void init() {

    }

    @Override
    public void shareApp(int shareType, String title, String content, String targetUrl, String[] images) {
        if (delegate == null) {
            delegate = new ShareManager();
        }
        delegate.share(shareType, title, content, targetUrl, images);
    }
}
