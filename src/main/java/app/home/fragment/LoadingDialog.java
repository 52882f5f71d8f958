/*
 * Wraps a title-less Dialog whose only content is a spinning ProgressBar; show and dismiss forward
 * to that one dialog.
 */
package app.home.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.ProgressBar;

// A modal loading indicator shown while an ad or a request is on its way.
public class LoadingDialog {

    private final Dialog dialog;

    public LoadingDialog(Activity activity, boolean cancelable) {
        dialog = new Dialog(activity);
        // Must come before setContentView, because Android refuses window features once content
        // has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(activity));
        // When false, back presses and outside taps do not close it, so dismiss has to be called.
        dialog.setCancelable(cancelable);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
