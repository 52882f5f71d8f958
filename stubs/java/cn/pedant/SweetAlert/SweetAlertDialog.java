// Stand-in for SweetAlertDialog: a framework Dialog with a type icon, title, content and confirm/cancel buttons.
package cn.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SweetAlertDialog extends Dialog {
    public static final int ERROR_TYPE = 1;
    public static final int SUCCESS_TYPE = 2;
    public static final int WARNING_TYPE = 3;
    public static final int CUSTOM_IMAGE_TYPE = 4;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog dialog);
    }

    private final ImageView image;
    private final TextView title;
    private final TextView content;
    private final Button cancel;
    private final Button confirm;
    private OnSweetClickListener cancelListener;
    private OnSweetClickListener confirmListener;

    public SweetAlertDialog(Context context, int type) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context c = getContext();
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(48, 48, 48, 32);
        image = new ImageView(c);
        // Icons here are still framework drawables, unlike the library's animated error, success
        // and warning marks; CUSTOM_IMAGE_TYPE and any other type show no image until
        // setCustomImage is called.
        if (type == ERROR_TYPE) image.setImageResource(android.R.drawable.ic_delete);
        else if (type == SUCCESS_TYPE) image.setImageResource(android.R.drawable.checkbox_on_background);
        else if (type == WARNING_TYPE) image.setImageResource(android.R.drawable.ic_dialog_alert);
        title = new TextView(c);
        title.setTextSize(20);
        content = new TextView(c);
        content.setGravity(Gravity.CENTER);
        LinearLayout buttons = new LinearLayout(c);
        cancel = new Button(c);
        cancel.setText(android.R.string.cancel);
        cancel.setVisibility(View.GONE);
        cancel.setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.onClick(this);
            else cancel();
        });
        confirm = new Button(c);
        confirm.setText(android.R.string.ok);
        // With no listener set, confirm closes the dialog at once, without the library's closing
        // animation.
        confirm.setOnClickListener(v -> {
            if (confirmListener != null) confirmListener.onClick(this);
            else dismiss();
        });
        buttons.addView(cancel);
        buttons.addView(confirm);
        root.addView(image);
        root.addView(title);
        root.addView(content);
        root.addView(buttons);
        setContentView(root);
    }

    public SweetAlertDialog setTitleText(String text) {
        title.setText(text);
        return this;
    }

    public SweetAlertDialog setContentText(String text) {
        content.setText(text);
        return this;
    }

    public SweetAlertDialog setCustomImage(int resourceId) {
        image.setImageResource(resourceId);
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirm.setText(text);
        return this;
    }

    public SweetAlertDialog setCancelText(String text) {
        cancel.setText(text);
        return showCancelButton(true);
    }

    public SweetAlertDialog showCancelButton(boolean show) {
        cancel.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public SweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        cancelListener = listener;
        return this;
    }
}
