// Stand-in for a Pollfish listener (obfuscated name): survey received.
package z0.j.h;

public interface a {
    void a(z0.j.d.a surveyInfo);
}
