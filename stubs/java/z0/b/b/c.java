// Stand-in for Volley's Cache.Entry under its obfuscated name: what a parsed response would be cached with (no cache here).
package z0.b.b;

public class c {
}
