// Stand-in for Volley's HttpHeaderParser: the charset of a response, and its cache entry.
package com.android.volley.toolbox;

import java.util.Map;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;

public class HttpHeaderParser {
    public static String parseCharset(Map<String, String> headers) {
        String type = headers.get("Content-Type");
        if (type != null) {
            for (String param : type.split(";")) {
                String[] pair = param.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) return pair[1];
            }
        }
        return "ISO-8859-1";
    }

    public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
        // Reads no header, unlike Volley, which builds the entry from the caching headers.
        return new Cache.Entry();
    }
}
