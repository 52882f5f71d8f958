// Stand-in for AndroidX FragmentPagerAdapter: makes each page's fragment once and marks the shown one.
package androidx.fragment.app;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {

    private final FragmentManager fragmentManager;
    private final SparseArray<Fragment> pages = new SparseArray<>();
    private Fragment current;

    public FragmentPagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    /** The fragment of a page. */
    public abstract Fragment getItem(int position);

    public abstract int getCount();

    /** Creates the page's fragment and, once it is told whether it is shown, its view through the fragment manager. */
    public View instantiateItem(ViewGroup container, int position) {
        Fragment fragment = pages.get(position);
        if (fragment == null) {
            fragment = getItem(position);
            pages.put(position, fragment);
        }
        if (fragment != current) {
            fragment.setUserVisibleHint(false);
        }
        // Returns the page's view, where AndroidX's instantiateItem returns the fragment itself.
        return fragmentManager.add(fragment, container);
    }

    /** Tells the page now shown setUserVisibleHint(true) and the one shown before setUserVisibleHint(false). */
    public void setPrimaryItem(int position) {
        Fragment fragment = pages.get(position);
        if (fragment != null && fragment != current) {
            if (current != null) {
                current.setUserVisibleHint(false);
            }
            fragment.setUserVisibleHint(true);
            current = fragment;
        }
    }
}
