/* Per-key show counts of ad slots, kept for the running process. */
package manager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ShowCountManager {
    private static final ShowCountManager instance = new ShowCountManager();
    /**
     * Counts can be read and set from any thread, and they last only as long as the process.
     */
    private final Map<String, Integer> counts = new ConcurrentHashMap<>();

    public static ShowCountManager getInstance() {
        return instance;
    }

    /**
     * A key that was never set reads as 0.
     */
    public int getNumCount(String key) {
        Integer count = counts.get(key);
        return count == null ? 0 : count;
    }

    /**
     * Overwrites the count rather than adding to it.
     */
    public void setNumCount(String key, int count) {
        counts.put(key, count);
    }
}
