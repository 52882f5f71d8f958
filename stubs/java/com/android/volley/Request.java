// Stand-in for Volley's Request: what a request parses a network response with and delivers it through.
package com.android.volley;

import java.util.Collections;
import java.util.Map;

public abstract class Request<T> {
    public interface Method {
        int POST = 1;
    }

    /**
     * Stores no argument; Volley keeps them to send the request.
     */
    public Request(int method, String url, Response.ErrorListener errorListener) {
    }

    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    protected abstract void deliverResponse(T response);

    public Map<String, String> getHeaders() throws AuthFailureError {
        return Collections.emptyMap();
    }
}
