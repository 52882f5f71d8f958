// Stand-in for a Pollfish listener (obfuscated name): no survey available.
package z0.j.h;

public interface f {
    void f();
}
