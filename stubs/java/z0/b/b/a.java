// Stand-in for Volley's AuthFailureError under its obfuscated name.
package z0.b.b;

public class a extends u {
}
