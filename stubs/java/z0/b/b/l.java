package z0.b.b;

// Stand-in for Volley's ParseError under its obfuscated name.
public class l extends u {
    public l(Throwable cause) {
        super(cause);
    }
}
