// Stand-in for AndroidX ViewPager: shows the current page of a fragment pager adapter and reports page changes.
// As the real widget, it builds no page before it is attached to a window.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final SparseArray<View> pages = new SparseArray<>();
    private FragmentPagerAdapter adapter;
    private int current;
    private int offscreenLimit = 1;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        removeAllViews();
        pages.clear();
        this.adapter = adapter;
        current = 0;
        populate();
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenLimit = Math.max(limit, 1);
        populate();
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == current) {
            return;
        }
        current = item;
        populate();
        // Only onPageSelected is called; AndroidX also reports onPageScrolled and
        // onPageScrollStateChanged.
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageSelected(item);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        populate();
    }

    /** Creates the pages within the offscreen limit of the current one and shows only the current one. */
    private void populate() {
        if (adapter == null || adapter.getCount() == 0 || !isAttachedToWindow()) {
            return;
        }
        int last = Math.min(adapter.getCount() - 1, current + offscreenLimit);
        for (int i = Math.max(0, current - offscreenLimit); i <= last; i++) {
            if (pages.indexOfKey(i) < 0) {
                View page = adapter.instantiateItem(this, i);
                pages.put(i, page);
                if (page != null) {
                    addView(page);
                }
            }
        }
        for (int i = 0; i < pages.size(); i++) {
            View page = pages.valueAt(i);
            if (page != null) {
                // Pages past the limit are kept and only hidden, unlike AndroidX, which lays pages
                // side by side, scrolls between them and destroys those beyond the limit.
                page.setVisibility(pages.keyAt(i) == current ? VISIBLE : GONE);
            }
        }
        adapter.setPrimaryItem(current);
    }
}
