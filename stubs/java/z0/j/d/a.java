// Stand-in for the Pollfish survey info (obfuscated name).
package z0.j.d;

public class a {
}
