// Stand-in for a Pollfish listener (obfuscated name): survey completed.
package z0.j.h;

public interface b {
    void s(z0.j.d.a surveyInfo);
}
