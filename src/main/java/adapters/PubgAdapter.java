package adapters;

import android.app.Activity;

import java.util.List;

/** The Pubg section: the same rows and taps as PaytmAdapter. */
public class PubgAdapter extends PaytmAdapter {
    public PubgAdapter(Activity activity, List<PubgItem> items) {
        super(activity, items, null);
    }
}
