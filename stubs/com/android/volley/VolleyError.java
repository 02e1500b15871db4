/* Stand-in for the maker's Volley fork. */
package com.android.volley;

public class VolleyError extends Exception {
    public final NetworkResponse networkResponse;
    public VolleyError(String message, NetworkResponse response) { super(message); networkResponse = response; }
}
