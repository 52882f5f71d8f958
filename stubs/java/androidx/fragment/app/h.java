// Stand-in for AndroidX FragmentManager (obfuscated h): attaches fragments to its activity and runs their lifecycle.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class h {

    private final FragmentActivity activity;
    private final List<Fragment> fragments = new ArrayList<>();
    private boolean resumed;

    h(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Attaches the fragment once, creates its view in the container and returns that view. */
    View add(Fragment fragment, ViewGroup container) {
        if (!fragments.contains(fragment)) {
            fragments.add(fragment);
            fragment.host = activity;
            fragment.l0(activity);
            fragment.o0(null);
            fragment.view = fragment.s0(activity.getLayoutInflater(), container, null);
            fragment.i0(null);
            if (resumed) {
                fragment.J0();
            }
        }
        return fragment.view;
    }

    void resume() {
        resumed = true;
        for (Fragment fragment : fragments) {
            fragment.J0();
        }
    }

    void stop() {
        resumed = false;
        for (Fragment fragment : fragments) {
            fragment.M0();
        }
    }

    void detach() {
        for (Fragment fragment : fragments) {
            fragment.w0();
            fragment.host = null;
        }
        fragments.clear();
    }
}
