/* Holds a zone's listener and passes each slot event on to it, if one is set. */
package listener;

import adbase.AdPlatform;

/**
 * Wraps a listener that may be null; with null, every event is dropped instead of throwing.
 */
public class AdListenerHolder implements AdListener2 {
    /**
     * Fixed at construction. Each method checks it for null, then forwards the same ad and message
     * unchanged.
     */
    private final AdListener2 listener;

    public AdListenerHolder(AdListener2 listener) {
        this.listener = listener;
    }

    @Override public void onBidPrice(AdPlatform ad) { if (listener != null) listener.onBidPrice(ad); }
    @Override public void onReceiveAdFailed(AdPlatform ad, String msg) { if (listener != null) listener.onReceiveAdFailed(ad, msg); }
    @Override public void onReceiveAdSuccess(AdPlatform ad) { if (listener != null) listener.onReceiveAdSuccess(ad); }
    @Override public void onShowAd(AdPlatform ad) { if (listener != null) listener.onShowAd(ad); }
    @Override public void onClickAd(AdPlatform ad) { if (listener != null) listener.onClickAd(ad); }
    @Override public void onCloseAd(AdPlatform ad) { if (listener != null) listener.onCloseAd(ad); }
}
