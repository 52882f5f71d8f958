// Stand-in for Volley's Request under its obfuscated name: what a request parses a network response with and delivers it through.
package z0.b.b;

import java.util.Collections;
import java.util.Map;

public abstract class n<T> {
    public n(int method, String url, p_2.a errorListener) {
    }

    protected abstract p_2<T> F(j response);

    protected abstract void f(T response);

    protected Map<String, String> q() throws a {
        return Collections.emptyMap();
    }
}
