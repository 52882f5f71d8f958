// Stand-in for a loading dialog library, under the name the code uses: b() shows it, a() dismisses it.
package z0.h.a.c;

import android.app.ProgressDialog;
import android.content.Context;

public class b extends ProgressDialog {
    public b(Context context, boolean cancelable) {
        super(context);
        setCancelable(cancelable);
    }

    public void b() {
        show();
    }

    public void a() {
        dismiss();
    }
}
