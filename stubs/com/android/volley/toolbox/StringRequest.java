/* Stand-in for the maker's Volley fork: a request answered as UTF-8 text. */
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.nio.charset.StandardCharsets;

public class StringRequest extends Request<String> {
    private final Response.Listener<String> listener;

    public StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }
    @Override public Response<String> parseNetworkResponse(NetworkResponse response) {
        // Always decodes as UTF-8, ignoring the Content-Type charset that Volley's StringRequest
        // reads.
        return Response.success(new String(response.data, StandardCharsets.UTF_8), null);
    }
    @Override public void deliverResponse(String response) { if (listener != null) listener.onResponse(response); }
}
