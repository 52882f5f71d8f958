// Stand-in for an obfuscated key/value reader: b(key, default) reads a string.
package c1.a.a;

public interface a {
    String b(String key, String defaultValue);
}
