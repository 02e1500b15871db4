/* Stand-in for the maker's Volley fork: sends each request on a worker thread and answers on the main thread. */
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Unlike Volley's queue, each request runs at once on one of two pooled threads, with no cache
     * lookup, no retry and no start() call.
     */
    public <T> Request<T> add(final Request<T> request) {
        executor.execute(() -> {
            Response<T> response;
            try {
                response = request.parseNetworkResponse(perform(request));
            } catch (Exception e) {
                response = Response.error(e instanceof VolleyError ? (VolleyError) e : new VolleyError(String.valueOf(e), null));
            }
            final Response<T> answer = response;
            main.post(() -> {
                if (answer.isSuccess()) request.deliverResponse(answer.result);
                else request.deliverError(answer.error);
            });
        });
        return request;
    }

    /**
     * The setting "app.server" (a system property, e.g. http://127.0.0.1:8640) points the app's own
     * services, the requests that name a biz (HostConstants), at that server; the path stays.
     */
    static String route(Request<?> request) {
        String server = System.getProperty("app.server", "");
        if (server.isEmpty() || request.getBizName() == null || request.getBizName().isEmpty()) return request.url;
        return request.url.replaceFirst("^https?://[^/]+", server);
    }

    static NetworkResponse perform(Request<?> request) throws Exception {
        URLConnection connection = new URL(route(request)).openConnection();
        if (!(connection instanceof HttpURLConnection)) { // a local file, such as a stand-in ad's image
            try (InputStream s = connection.getInputStream()) { return new NetworkResponse(200, s.readAllBytes(), new HashMap<>()); }
        }
        HttpURLConnection c = (HttpURLConnection) connection;
        // Timeouts are fixed at ten seconds with a single attempt; Volley takes both from each
        // request's retry policy.
        c.setConnectTimeout(10000);
        c.setReadTimeout(10000);
        Map<String, String> params = request.getParams();
        if (request.method == Request.Method.POST) {
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            StringBuilder body = new StringBuilder();
            if (params != null) for (Map.Entry<String, String> e : params.entrySet()) {
                if (body.length() > 0) body.append('&');
                body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
            try (OutputStream out = c.getOutputStream()) { out.write(body.toString().getBytes("UTF-8")); }
        }
        int code = c.getResponseCode();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
        if (in != null) try (InputStream s = in) { s.transferTo(bytes); }
        Map<String, String> headers = new HashMap<>();
        for (Map.Entry<String, java.util.List<String>> h : c.getHeaderFields().entrySet())
            if (h.getKey() != null && !h.getValue().isEmpty()) headers.put(h.getKey(), h.getValue().get(0));
        NetworkResponse response = new NetworkResponse(code, bytes.toByteArray(), headers);
        // Any status outside 200–299 becomes a plain VolleyError holding the response; Volley
        // raises subclasses such as ClientError or ServerError.
        if (code < 200 || code >= 300) throw new VolleyError("HTTP " + code, response);
        return response;
    }
}
