package z0.b.b;

// Stand-in for Volley's VolleyError: the error a request hands to its error listener.
public class u extends Exception {
    public u() {
    }

    public u(Throwable cause) {
        super(cause);
    }
}
