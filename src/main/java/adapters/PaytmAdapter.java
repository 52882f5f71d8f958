/*
 * Accepts a list of any LegendItem subclass and hands that same list object to RewardListAdapter.
 */
package adapters;

import android.content.Context;

import java.util.List;

/** The Paytm section: the same rows and taps as RewardListAdapter. Payment's context argument is not used. */
public class PaytmAdapter extends RewardListAdapter {
    @SuppressWarnings("unchecked")
    public PaytmAdapter(androidx.fragment.app.FragmentActivity activity, List<? extends LegendItem> items, Context context) {
        // The cast only changes the static type; no copy is made, so a List<PubgItem> or similar
        // reaches the parent as is.
        super(activity, (List<LegendItem>) items);
    }
}
