/* Stand-in for the maker's Volley fork: a GET decoded into a Bitmap. */
package com.android.volley.toolbox;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ImageRequest extends Request<Bitmap> {
    private final Response.Listener<Bitmap> listener;
    private final Bitmap.Config config;

    /**
     * maxWidth, maxHeight and scaleType are ignored, so images decode at full size; Volley's
     * ImageRequest scales them to fit.
     */
    public ImageRequest(String url, Response.Listener<Bitmap> listener, int maxWidth, int maxHeight,
                        ImageView.ScaleType scaleType, Bitmap.Config config, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.listener = listener;
        this.config = config;
    }
    @Override public Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inPreferredConfig = config;
        Bitmap b = BitmapFactory.decodeByteArray(response.data, 0, response.data.length, o);
        return b == null ? Response.error(new VolleyError("not an image", response)) : Response.success(b, null);
    }
    @Override public void deliverResponse(Bitmap response) { if (listener != null) listener.onResponse(response); }
}
