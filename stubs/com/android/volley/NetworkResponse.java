/* Stand-in for the maker's Volley fork: status, body and headers of one HTTP answer. */
package com.android.volley;

import java.util.Map;

public class NetworkResponse {
    public final int statusCode;
    public final byte[] data;
    public final Map<String, String> headers;

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers) {
        this.statusCode = statusCode; this.data = data; this.headers = headers;
    }
}
