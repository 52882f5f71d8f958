// Stand-in for Volley's NetworkResponse: body and headers.
package com.android.volley;

import java.util.Map;

/**
 * Has no status code, unlike Volley's.
 */
public class NetworkResponse {
    public final byte[] data;
    public final Map<String, String> headers;

    public NetworkResponse(byte[] data, Map<String, String> headers) {
        this.data = data;
        this.headers = headers;
    }
}
