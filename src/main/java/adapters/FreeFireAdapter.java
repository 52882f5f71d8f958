package adapters;

import android.app.Activity;

import java.util.List;

/** The FreeFire section: the same rows and taps as PaytmAdapter. */
public class FreeFireAdapter extends PaytmAdapter {
    public FreeFireAdapter(Activity activity, List<FreeFireItem> items) {
        super(activity, items, null);
    }
}
