// Stand-in for AndroidX RecyclerView: a scrolling list that creates one holder per item and binds it.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends FrameLayout {

    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.bind(this);
            }
        }
    }

    public abstract static class LayoutManager {
        int orientation = VERTICAL;
        boolean reverseLayout;
    }

    public abstract static class ItemAnimator {
    }

    private final List<ViewHolder> holders = new ArrayList<>();
    private Adapter<?> adapter;
    private LinearLayout list;
    private boolean reverseLayout;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Only a hint that the list's size does not follow its content; the rows are laid out the same. */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /** Items change only through notifyDataSetChanged, which runs no item animation. */
    public void setItemAnimator(ItemAnimator animator) {
    }

    public void setLayoutManager(LayoutManager layout) {
        removeAllViews();
        holders.clear();
        // The rows sit in a LinearLayout inside a scroll view inside this frame, so getChildAt(0)
        // is that scroll view, where in AndroidX the children are the item views themselves.
        FrameLayout scroller = layout.orientation == HORIZONTAL
                ? new HorizontalScrollView(getContext()) : new ScrollView(getContext());
        list = new LinearLayout(getContext());
        list.setOrientation(layout.orientation);
        reverseLayout = layout.reverseLayout;
        scroller.addView(list);
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (adapter != null) {
            bind(adapter);
        }
    }

    public void setAdapter(Adapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.recyclerView = null;
        }
        this.adapter = adapter;
        holders.clear();
        if (list != null) {
            list.removeAllViews();
        }
        if (adapter != null) {
            adapter.recyclerView = this;
            bind(adapter);
        }
    }

    /** Binds a holder to every item, reusing the holders made before and dropping those left over. */
    private <VH extends ViewHolder> void bind(Adapter<VH> adapter) {
        if (list == null) {
            return;
        }
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            if (i == holders.size()) {
                // Every holder is made with view type 0, unlike AndroidX, which asks the adapter's
                // getItemViewType for each position.
                VH created = adapter.onCreateViewHolder(this, 0);
                holders.add(created);
                list.addView(created.itemView, reverseLayout ? 0 : i);
            }
            @SuppressWarnings("unchecked")
            VH holder = (VH) holders.get(i);
            adapter.onBindViewHolder(holder, i);
        }
        while (holders.size() > count) {
            list.removeView(holders.remove(holders.size() - 1).itemView);
        }
    }
}
