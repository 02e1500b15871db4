/* Stand-in for the maker's Volley fork: no cache is kept, so there is no cache entry. */
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;

public class HttpHeaderParser {
    public static Object parseCacheHeaders(NetworkResponse response) { return null; }
}
