/*
 * Hands PaypalItem options and the caller's context to PaytmAdapter, unlike the FreeFire, Lite,
 * Lords and Pubg sections, which pass null.
 */
package adapters;

import android.content.Context;

import java.util.List;

/** The Paypal section: the same rows and taps as PaytmAdapter. */
public class PaypalAdapter extends PaytmAdapter {
    public PaypalAdapter(androidx.fragment.app.FragmentActivity activity, List<PaypalItem> items, Context context) {
        super(activity, items, context);
    }
}
