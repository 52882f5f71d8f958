package adapters;

import android.app.Activity;

import java.util.List;

/** The Lite section: the same rows and taps as PaytmAdapter. */
public class LiteAdapter extends PaytmAdapter {
    public LiteAdapter(Activity activity, List<LiteItem> items) {
        super(activity, items, null);
    }
}
