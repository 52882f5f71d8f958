// Stand-in for AndroidX AppCompatActivity: the support action bar is the framework one, set from a Toolbar.
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        // A new wrapper on each call, unlike AndroidX, which keeps one.
        return bar == null ? null : new ActionBar(bar);
    }
}
