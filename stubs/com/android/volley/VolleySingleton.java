/* Stand-in for the maker's Volley fork: one queue for the whole app. */
package com.android.volley;

import android.content.Context;

public class VolleySingleton {
    private static VolleySingleton instance;
    private final RequestQueue queue = new RequestQueue();

    public static synchronized VolleySingleton getInstance(Context context) {
        if (instance == null) instance = new VolleySingleton();
        return instance;
    }
    public RequestQueue getRequestQueue() { return queue; }
    public <T> void addToRequestQueue(Request<T> request) { queue.add(request); }
}
