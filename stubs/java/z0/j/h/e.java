// Stand-in for a Pollfish listener (obfuscated name): survey panel closed.
package z0.j.h;

public interface e {
    void e();
}
