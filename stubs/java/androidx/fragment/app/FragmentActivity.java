// Stand-in for AndroidX FragmentActivity: an Activity whose fragment manager follows its lifecycle.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {

    private final FragmentManager fragments = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragments.resume();
    }

    /**
     * Fragments are never paused here; AndroidX pauses them when the activity pauses.
     */
    @Override
    protected void onStop() {
        super.onStop();
        fragments.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fragments.detach();
    }
}
