package z0.b.b;

// Stand-in for Volley's AuthFailureError under its obfuscated name.
public class a extends u {
}
