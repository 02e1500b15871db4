package adlistener;

import listener.AdListener2;

public class AdListenerHolder extends listener.AdListenerHolder {
    public AdListenerHolder(AdListener2 listener) {
        super(listener);
    }
}
