/*
 * Hands a LiteItem list to PaytmAdapter with a null context; rows and taps come wholly from the
 * parent.
 */
package adapters;

import java.util.List;

/** The Lite section: the same rows and taps as PaytmAdapter. */
public class LiteAdapter extends PaytmAdapter {
    public LiteAdapter(androidx.fragment.app.FragmentActivity activity, List<LiteItem> items) {
        super(activity, items, null);
    }
}
