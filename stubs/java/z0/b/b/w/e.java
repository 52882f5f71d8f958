// Stand-in for Volley's HttpHeaderParser under its obfuscated name: b = charset of a response, a = its cache entry.
package z0.b.b.w;

import java.util.Map;

import z0.b.b.c;
import z0.b.b.j;

public class e {
    public static String b(Map<String, String> headers) {
        String type = headers.get("Content-Type");
        if (type != null) {
            for (String param : type.split(";")) {
                String[] pair = param.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) return pair[1];
            }
        }
        return "ISO-8859-1";
    }

    public static c a(j response) {
        return new c();
    }
}
