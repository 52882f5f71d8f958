// Stand-in for the Pollfish survey SDK (obfuscated name): with no survey server, showing reports to the activity it was started with, when it listens, that no survey is available.
package z0.j.i;

import android.app.Activity;

import app.survey.ui.UserTargeting;
import app.survey.ui.WidgetPosition;

public class a {

    private static Activity activity;

    public static class f {
        public f(String apiKey) {
        }

        public void m(int indicatorPadding) {
        }

        public void n(WidgetPosition indicatorPosition) {
        }

        public void f(boolean mode) {
        }

        public void x(boolean mode) {
        }

        public void y(String requestUuid) {
        }

        public void C(UserTargeting userProperties) {
        }

        public void d() {
        }
    }

    public static void e(Activity activity, f params) {
        a.activity = activity;
    }

    public static void g() {
        if (activity instanceof z0.j.h.f) {
            ((z0.j.h.f) activity).f();
        }
    }
}
