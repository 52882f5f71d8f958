// Stand-in for Volley's Request under its obfuscated name: parses a network response into the listener or the error listener.
package z0.b.b;

import java.util.Collections;
import java.util.Map;

public abstract class n<T> {
    private final p_2.a errorListener;

    public n(int method, String url, p_2.a errorListener) {
        this.errorListener = errorListener;
    }

    protected abstract p_2<T> F(j response);

    protected abstract void f(T response);

    protected Map<String, String> q() throws a {
        return Collections.emptyMap();
    }

    public void deliver(j response) {
        p_2<T> parsed = F(response);
        if (parsed.error == null) f(parsed.result);
        else if (errorListener != null) errorListener.a(parsed.error);
    }
}
