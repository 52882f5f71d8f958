// Stand-in for a Pollfish listener (obfuscated name): user rejected the survey.
package z0.j.h;

public interface c {
    void r();
}
