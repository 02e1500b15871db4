package download2;

public interface VideoAdListener {

    /**
     * Event when video ad is displayed
     */
    void onDisplay();

    /**
     * Event when video ad fails to show
     */
    void onShowError();

    /**
     * Event when video ad is closed
     */
    void onClose();

    /**
     * Event when video is finished playing
     */
    void onComplete();

    /**
     * Event when video ad is clicked on
     */
    void onClick();

    /**
     * Event when video ad reward is earned
     */
    void onReward();
}
