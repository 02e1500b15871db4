/* Stand-in for the maker's Volley fork. */
package com.android.volley;

public class AuthFailureError extends VolleyError {
    public AuthFailureError(String message) { super(message, null); }
}
