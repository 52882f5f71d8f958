// Stand-in for Volley's VolleyError: the error a request hands to its error listener.
package z0.b.b;

public class u extends Exception {
    public u() {
    }

    public u(Throwable cause) {
        super(cause);
    }
}
