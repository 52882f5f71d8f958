// Stand-in for Volley's VolleyError: the error a request hands to its error listener.
package com.android.volley;

public class VolleyError extends Exception {
    public VolleyError() {
    }

    public VolleyError(Throwable cause) {
        super(cause);
    }
}
