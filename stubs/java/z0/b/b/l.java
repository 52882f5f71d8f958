// Stand-in for Volley's ParseError under its obfuscated name.
package z0.b.b;

public class l extends u {
    public l(Throwable cause) {
        super(cause);
    }
}
