/*
 * Hands a LordsItem list to PaytmAdapter with a null context; rows and taps come wholly from the
 * parent.
 */
package adapters;

import java.util.List;

/** The Lords section: the same rows and taps as PaytmAdapter. */
public class LordsAdapter extends PaytmAdapter {
    public LordsAdapter(androidx.fragment.app.FragmentActivity activity, List<LordsItem> items) {
        super(activity, items, null);
    }
}
