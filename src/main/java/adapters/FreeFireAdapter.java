/*
 * Hands a FreeFireItem list to PaytmAdapter with a null context; rows and taps come wholly from
 * the parent.
 */
package adapters;

import java.util.List;

/** The FreeFire section: the same rows and taps as PaytmAdapter. */
public class FreeFireAdapter extends PaytmAdapter {
    public FreeFireAdapter(androidx.fragment.app.FragmentActivity activity, List<FreeFireItem> items) {
        super(activity, items, null);
    }
}
