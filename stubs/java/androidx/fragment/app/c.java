// Stand-in for AndroidX FragmentActivity under its obfuscated name (what Fragment.c() returns).
package androidx.fragment.app;

public class c extends FragmentActivity {
}
