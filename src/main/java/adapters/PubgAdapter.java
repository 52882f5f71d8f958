/*
 * Hands a PubgItem list to PaytmAdapter with a null context; rows and taps come wholly from the
 * parent.
 */
package adapters;

import java.util.List;

/** The Pubg section: the same rows and taps as PaytmAdapter. */
public class PubgAdapter extends PaytmAdapter {
    public PubgAdapter(androidx.fragment.app.FragmentActivity activity, List<PubgItem> items) {
        super(activity, items, null);
    }
}
