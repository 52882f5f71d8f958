// Stand-in for AndroidX FragmentManager: attaches fragments to its activity and runs their lifecycle.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {

    private final FragmentActivity activity;
    private final List<Fragment> fragments = new ArrayList<>();
    private boolean resumed;

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Attaches the fragment once, creates its view in the container and returns that view. */
    View add(Fragment fragment, ViewGroup container) {
        if (!fragments.contains(fragment)) {
            fragments.add(fragment);
            fragment.host = activity;
            fragment.onAttach(activity);
            fragment.onCreate(null);
            fragment.view = fragment.onCreateView(activity.getLayoutInflater(), container, null);
            // No onViewCreated, onStart, onPause, onDestroyView or onDestroy is ever called,
            // unlike AndroidX; onDetach follows onStop directly.
            fragment.onActivityCreated(null);
            if (resumed) {
                fragment.onResume();
            }
        }
        return fragment.view;
    }

    void resume() {
        resumed = true;
        for (Fragment fragment : fragments) {
            fragment.onResume();
        }
    }

    void stop() {
        resumed = false;
        for (Fragment fragment : fragments) {
            fragment.onStop();
        }
    }

    void detach() {
        for (Fragment fragment : fragments) {
            fragment.onDetach();
            fragment.host = null;
        }
        fragments.clear();
    }
}
