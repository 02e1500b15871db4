/* Stand-in for the maker's Volley fork (not served): a request that RequestQueue sends over HttpURLConnection. */
package com.android.volley;

import java.util.Map;

public abstract class Request<T> {
    /**
     * Only GET and POST are defined; Volley's Request.Method also has DEPRECATED_GET_OR_POST (-1),
     * PUT, DELETE and others.
     */
    public interface Method { int GET = 0; int POST = 1; }
    final int method;
    final String url;
    final Response.ErrorListener errorListener;
    private Object tag;

    public Request(int method, String url, Response.ErrorListener listener) {
        this.method = method;
        this.url = url;
        this.errorListener = listener;
    }

    public Map<String, String> getParams() throws AuthFailureError { return null; }
    public String getBizName() { return ""; }
    public boolean isUseApiSix() { return false; }
    public boolean useFrameworkEncryption() { return false; }
    public void setTag(Object tag) { this.tag = tag; }
    public Object getTag() { return tag; }
    public String getUrl() { return url; }
    public abstract Response<T> parseNetworkResponse(NetworkResponse response);
    public abstract void deliverResponse(T response);
    public void deliverError(VolleyError error) { if (errorListener != null) errorListener.onErrorResponse(error); }
}
