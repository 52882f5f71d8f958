package adapters;

import android.app.Activity;
import android.content.Context;

import java.util.List;

/** The Paypal section: the same rows and taps as PaytmAdapter. */
public class PaypalAdapter extends PaytmAdapter {
    public PaypalAdapter(Activity activity, List<PaypalItem> items, Context context) {
        super(activity, items, context);
    }
}
