// Stand-in for AndroidX DefaultItemAnimator (RecyclerView item animations; none run here, see RecyclerView).
package androidx.recyclerview.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
