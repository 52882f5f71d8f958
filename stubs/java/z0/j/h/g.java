// Stand-in for a Pollfish listener (obfuscated name): survey panel opened.
package z0.j.h;

public interface g {
    void h();
}
