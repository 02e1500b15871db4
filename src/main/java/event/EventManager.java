/* The app's event bus. */
package event;

import org.greenrobot.eventbus.EventBus;

/**
 * A thin wrapper over EventBus.getDefault(), so every call uses the same default bus.
 */
public class EventManager {
    private static final EventManager instance = new EventManager();

    public static EventManager getInstance() {
        return instance;
    }

    /**
     * Registers only once, because EventBus throws when the same subscriber is registered twice.
     */
    public void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) EventBus.getDefault().register(subscriber);
    }

    public void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
