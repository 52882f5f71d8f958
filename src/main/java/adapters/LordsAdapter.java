package adapters;

import android.app.Activity;

import java.util.List;

/** The Lords section: the same rows and taps as PaytmAdapter. */
public class LordsAdapter extends PaytmAdapter {
    public LordsAdapter(Activity activity, List<LordsItem> items) {
        super(activity, items, null);
    }
}
