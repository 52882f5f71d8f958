// Stand-in for Volley's NetworkResponse under its obfuscated name: body (a) and headers (b).
package z0.b.b;

import java.util.Map;

public class j {
    public final byte[] a;
    public final Map<String, String> b;

    public j(byte[] data, Map<String, String> headers) {
        a = data;
        b = headers;
    }
}
