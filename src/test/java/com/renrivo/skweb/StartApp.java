/*
 * A failed start does not fail the run: the error and each nested cause are printed and the method
 * returns. Otherwise the report follows a set order. First comes the visible text of the
 * activity's window as an indented tree, then that of a dialog still showing. Then it prints the
 * latest toast, whether the activity is finishing and the next activity it started. Last, the
 * window is drawn into a bitmap, with the showing dialog painted centred over it.
 */
package com.renrivo.skweb;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as the launcher would (or the activity named by -Dactivity, as `am start` would),
 * under Robolectric: runs its looper, prints what the screen shows and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Empty, the default, means the launcher activity is looked up; otherwise the property
        // names the activity.
        String name = System.getProperty("activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            name = info.activityInfo.name;
        } else {
            // A bare name is taken from the Activity package: -Dactivity=Transaction starts
            // com.renrivo.skweb.Activity.Transaction, while a name with a dot is used as given.
            if (!name.contains(".")) name = "com.renrivo.skweb.Activity." + name;
            intent = new Intent();
        }
        intent.setClassName(RuntimeEnvironment.getApplication(), name);
        System.out.println("== start " + name);
        Activity activity;
        try {
            activity = AppTest.start(Class.forName(name).asSubclass(Activity.class), intent);   // as a device starts it
        } catch (Throwable e) {
            System.out.println("== stopped by " + e);
            for (Throwable c = e.getCause(); c != null; c = c.getCause()) System.out.println("   caused by " + c);
            return;
        }
        View root = activity.getWindow().getDecorView();
        print(root, "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog can return a dialog that has since been dismissed, hence the isShowing
        // check here and before drawing.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog on top");
            print(dialog.getWindow().getDecorView(), "");
        }
        if (ShadowToast.getLatestToast() != null) System.out.println("== toast: " + ShadowToast.getTextOfLatestToast());
        if (activity.isFinishing()) System.out.println("== the activity finished");
        Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        if (next != null) System.out.println("== started next: " + next.getComponent());

        // createBitmap throws on a zero width or height, which an unmeasured window would give, so
        // each side is at least 1 pixel.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            Canvas canvas = new Canvas(bitmap);
            // Centres the dialog over the window: a 1080x1920 window and a 900x600 dialog give an
            // offset of (90, 660).
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        // Relative to the working folder; FileOutputStream throws FileNotFoundException if target
        // does not exist.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to " + png.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // A view that is not visible hides its whole subtree, so nothing under it is printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
