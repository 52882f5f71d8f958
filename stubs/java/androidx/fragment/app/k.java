// Stand-in for AndroidX FragmentPagerAdapter (obfuscated k): makes each page's fragment once and marks the shown one.
package androidx.fragment.app;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class k {

    private final h fragmentManager;
    private final SparseArray<Fragment> pages = new SparseArray<>();
    private Fragment current;

    public k(h fm) {
        fragmentManager = fm;
    }

    /** getItem(int): the fragment of a page. */
    public abstract Fragment c(int position);

    public abstract int getCount();

    /** Creates the page's fragment and, once it is told whether it is shown, its view through the fragment manager. */
    public View instantiateItem(ViewGroup container, int position) {
        Fragment fragment = pages.get(position);
        if (fragment == null) {
            fragment = c(position);
            pages.put(position, fragment);
        }
        if (fragment != current) {
            fragment.G1(false);
        }
        return fragmentManager.add(fragment, container);
    }

    /** Tells the page now shown G1(true) and the one shown before G1(false). */
    public void setPrimaryItem(int position) {
        Fragment fragment = pages.get(position);
        if (fragment != null && fragment != current) {
            if (current != null) {
                current.G1(false);
            }
            fragment.G1(true);
            current = fragment;
        }
    }
}
