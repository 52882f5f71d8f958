// Stand-in for AndroidX AlertDialog and its Builder (clear and obfuscated members) on the framework AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog extends android.app.AlertDialog {

    AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private final AlertDialog dialog;

        public Builder(Context context) {
            dialog = new AlertDialog(context);
        }

        public Builder setTitle(CharSequence title) {
            dialog.setTitle(title);
            return this;
        }

        /** setTitle(CharSequence) */
        public Builder p(CharSequence title) {
            return setTitle(title);
        }

        public Builder setMessage(CharSequence message) {
            dialog.setMessage(message);
            return this;
        }

        /** setMessage(CharSequence) */
        public Builder g(CharSequence message) {
            return setMessage(message);
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        /** setCancelable(boolean) */
        public Builder d(boolean cancelable) {
            return setCancelable(cancelable);
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_POSITIVE, text, listener);
            return this;
        }

        /** setPositiveButton(CharSequence, OnClickListener) */
        public Builder m(CharSequence text, DialogInterface.OnClickListener listener) {
            return setPositiveButton(text, listener);
        }

        /** setNegativeButton(CharSequence, OnClickListener) */
        public Builder h(CharSequence text, DialogInterface.OnClickListener listener) {
            dialog.setButton(BUTTON_NEGATIVE, text, listener);
            return this;
        }

        public AlertDialog create() {
            return dialog;
        }

        /** create() */
        public AlertDialog a() {
            return create();
        }
    }
}
