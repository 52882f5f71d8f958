/*
 * Hands an OffertoroOffer list to CustomAdapter unchanged; binding, amounts and taps all come from
 * the parent.
 */
package adapters;

import android.content.Context;

import java.util.List;

/** OfferToro offers: the same rows and taps as CustomAdapter. */
public class OffertoroAdapter extends CustomAdapter {
    public OffertoroAdapter(Context context, List<OffertoroOffer> offers) {
        super(context, offers);
    }
}
