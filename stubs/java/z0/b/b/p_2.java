// Stand-in for Volley's Response under its obfuscated name: a parsed result, or an error.
package z0.b.b;

public class p_2<T> {
    public interface b<T> {
        void a(T response);
    }

    public interface a {
        void a(u error);
    }

    public final T result;
    public final u error;

    private p_2(T result, u error) {
        this.result = result;
        this.error = error;
    }

    public static <T> p_2<T> c(T result, c cacheEntry) {
        return new p_2<>(result, null);
    }

    public static <T> p_2<T> a(u error) {
        return new p_2<>(null, error);
    }
}
