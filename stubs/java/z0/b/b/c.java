// Stand-in for Volley's Cache.Entry: the body and headers a response may be cached with.
package z0.b.b;

import java.util.Map;

public class c {
    public final byte[] data;
    public final Map<String, String> headers;

    public c(byte[] data, Map<String, String> headers) {
        this.data = data;
        this.headers = headers;
    }
}
