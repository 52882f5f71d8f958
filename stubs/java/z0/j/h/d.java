// Stand-in for a Pollfish listener (obfuscated name): user not eligible.
package z0.j.h;

public interface d {
    void u();
}
