// Stand-in for SpotsDialog: its Builder builds a framework loading dialog (ProgressDialog is an AlertDialog).
package dmax.dialog;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

public class SpotsDialog {
    public static class Builder {
        private Context context;
        /**
         * At zero the framework picks its default alert theme, not the real library's spots style.
         */
        private int theme;
        private boolean cancelable = true;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AlertDialog build() {
            ProgressDialog dialog = new ProgressDialog(context, theme);
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
