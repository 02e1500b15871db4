/* Keeps the names of analytics events that the online parameter "nds_event_filter" turns off. */
package event;

import com.google.gson.JsonElement;

import java.util.HashSet;
import java.util.Set;

public class EventFilterManager {
    private static final EventFilterManager instance = new EventFilterManager();
    private final Set<String> filtered = new HashSet<>();

    public static EventFilterManager getInstance() {
        return instance;
    }

    /**
     * Replaces the whole set, so a null or JSON-null filter turns every event back on. Both a
     * string and an array work: brackets and quotes are stripped, so ["a", "b"] gives a and b
     * after trimming, and blank names are skipped.
     */
    public synchronized void updateFilter(JsonElement filter) {
        filtered.clear();
        if (filter == null || filter.isJsonNull()) return;
        String names = filter.isJsonPrimitive() ? filter.getAsString() : filter.toString();
        for (String name : names.replaceAll("[\\[\\]\"]", "").split(",")) {
            if (!name.trim().isEmpty()) filtered.add(name.trim());
        }
    }

    public synchronized boolean isFiltered(String event) {
        return filtered.contains(event);
    }
}
