package video.event;

import com.adv.ortb.video.event.VideoReportEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import download2.VideoAdListener;

public class VideoReportListener {

    private VideoAdListener listener;

    public VideoReportListener(VideoAdListener listener) {
        this.listener = listener;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoReportEvent(VideoReportEvent event) {
        switch (event) {
            case CLICK_EVENT:
                listener.onClick();
                break;
            case DISPLAY_EVENT:
                listener.onDisplay();
                break;
            case REWARD_EVENT:
                listener.onReward();
                break;
            case CLOSE_EVENT:
                listener.onClose();
                break;
            case COMPLETE_EVENT:
                listener.onComplete();
                break;
            case SHOW_ERROR_EVENT:
                listener.onShowError();
                break;
            default:
                break;
        }
    }
}
