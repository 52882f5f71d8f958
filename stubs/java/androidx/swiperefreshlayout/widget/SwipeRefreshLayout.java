// Stand-in for AndroidX SwipeRefreshLayout: a pull down on its content, when enabled, shows a spinner and asks for a refresh.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SwipeRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private final ProgressBar spinner;
    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY;

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spinner = new ProgressBar(context);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (spinner.getParent() == null) {
            addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        }
        spinner.setVisibility(refreshing ? VISIBLE : GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pulled(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        pulled(event);
        return isEnabled() && !refreshing;
    }

    /** True once the finger has moved down far enough from the top of content that cannot scroll up. */
    private boolean pulled(MotionEvent event) {
        if (!isEnabled() || refreshing) {
            return false;
        }
        // The refresh starts during the move, as soon as the pull passes 64dp, while AndroidX
        // waits for the finger to lift past its drag distance.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE
                && event.getY() - downY > 64 * getResources().getDisplayMetrics().density) {
            View content = getChildAt(0);
            if (content == null || !content.canScrollVertically(-1)) {
                setRefreshing(true);
                if (listener != null) {
                    listener.onRefresh();
                }
                return true;
            }
        }
        return false;
    }
}
