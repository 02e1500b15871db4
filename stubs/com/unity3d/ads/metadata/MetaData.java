/* Stand-in for Unity Ads metadata: values are kept in the app's preferences on commit. */
package com.unity3d.ads.metadata;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class MetaData {
    private final Context context;
    private final Map<String, Object> values = new HashMap<>();

    public MetaData(Context context) { this.context = context; }
    public void set(String key, Object value) { values.put(key, value); }
    /**
     * Saved as preference strings here, while Unity Ads writes its own storage instead.
     */
    public void commit() {
        SharedPreferences.Editor e = context.getSharedPreferences("unityads-metadata", Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, Object> v : values.entrySet()) e.putString(v.getKey(), String.valueOf(v.getValue()));
        e.apply();
    }
}
