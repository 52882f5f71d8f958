// Stand-in for Material BottomNavigationView: one item per entry of the menu its layout names (app:menu), the checked one shown fully.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class BottomNavigationView extends LinearLayout {

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final Menu menu;
    private OnNavigationItemSelectedListener listener;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        menu = new PopupMenu(context, this).getMenu();
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                new MenuInflater(context).inflate(attrs.getAttributeResourceValue(i, 0), menu);
            }
        }
        // Any number of items is laid out here; the Material view throws past five.
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            TextView view = new TextView(context);
            // Only the title is shown; the Material view draws each item's icon too.
            view.setText(item.getTitle());
            view.setGravity(Gravity.CENTER);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener == null || listener.onNavigationItemSelected(item)) {
                        check(item);
                    }
                }
            });
            addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        if (menu.size() > 0) {
            check(menu.getItem(0));
        }
    }

    public Menu getMenu() {
        return menu;
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    private void check(MenuItem checked) {
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i) != checked) {
                menu.getItem(i).setChecked(false);
            }
        }
        checked.setChecked(true);
        invalidate();
    }

    /** The items are checked through the menu too, so their look follows it when drawn. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        for (int i = 0; i < menu.size(); i++) {
            // The Material view tints checked items through color state lists instead of fading
            // the rest.
            getChildAt(i).setAlpha(menu.getItem(i).isChecked() ? 1f : 0.6f);
        }
        super.dispatchDraw(canvas);
    }
}
