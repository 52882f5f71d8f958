/*
 * Binds a list of offers to recycler rows. onCreateViewHolder inflates a row and caches its views
 * in OfferViewHolder. onBindViewHolder fills those views from the OfferModel at that position and
 * sets a tap that opens OfferDetailsActivity with every offer field as an extra. getItemCount and
 * onBindViewHolder read the same list, so it must not change without the adapter being notified.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renrivo.skweb.Activity.OfferDetailsActivity;
import com.renrivo.skweb.R;

import java.util.List;

/**
 * Shows offers in item_offers_list rows with the same click flow as OfferAdapter. These offers
 * come with their amount already in coins, so it is shown and passed on unscaled.
 */
public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.OfferViewHolder> {

    /**
     * Looks up each row view once, when the row is made, so binding a recycled row only sets
     * values; a field is null if the inflated layout has no view with that id.
     */
    public class OfferViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title, linkText, subTitle, amount;
        LinearLayout linear, singleItem, addLayout;

        public OfferViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            linkText = view.findViewById(R.id.view);
            subTitle = view.findViewById(R.id.sub_title);
            amount = view.findViewById(R.id.amount);
            linear = view.findViewById(R.id.linear);
            singleItem = view.findViewById(R.id.single_item);
            addLayout = view.findViewById(R.id.addlayout);
        }
    }

    /**
     * The caller's list itself is kept, not copied; the wildcard lets a list of any OfferModel
     * subclass, such as OffertoroOffer, be passed in.
     */
    private List<? extends OfferModel> offers;
    Context context;

    public CustomAdapter(Context context, List<? extends OfferModel> offers) {
        this.offers = offers;
        this.context = context;
    }

    @Override
    public OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
        // only so the row's layout params are built for it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_offers_list, parent, false);
        return new OfferViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OfferViewHolder holder, int position) {
        // Set on every bind because rows are recycled: a reused row must not keep addLayout shown
        // or linear hidden from its earlier use.
        holder.addLayout.setVisibility(View.GONE);
        holder.linear.setVisibility(View.VISIBLE);
        // Final so the click listener below captures this position's offer, not whatever the row
        // shows after it is rebound.
        final OfferModel offer = offers.get(position);
        holder.title.setText(offer.getAppName());
        holder.linkText.setText(offer.getLink());
        holder.amount.setText(offer.getAmount());
        // Glide loads the icon asynchronously into the reused ImageView, showing shape_round_gray
        // while loading and when the load fails, so the row never shows the earlier item's icon.
        Glide.with(context).load(offer.getIconUrl()).apply(new RequestOptions().placeholder(R.drawable.shape_round_gray).error(R.drawable.shape_round_gray)).into(holder.image);
        holder.subTitle.setText(offer.getDescription());

        // Replaces the listener from the row's previous binding, so a tap always opens the offer
        // currently shown.
        holder.singleItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each extra is keyed by a literal string; whatever reads this intent must use the
                // same spelling, including the capitalised "OriginalAmount".
                Intent intent = new Intent(context, OfferDetailsActivity.class);
                intent.putExtra("uniq_id", offer.getUniqId());
                intent.putExtra("offerid", offer.getOfferId());
                intent.putExtra("app_name", offer.getAppName());
                intent.putExtra("package_id", offer.getPackageId());
                intent.putExtra("description", offer.getDescription());
                intent.putExtra("icon_url", offer.getIconUrl());
                intent.putExtra("bg_image_url", offer.getBgImageUrl());
                intent.putExtra("amount", offer.getAmount());
                intent.putExtra("OriginalAmount", offer.getOriginalAmount());
                intent.putExtra("link", offer.getLink());
                intent.putExtra("partner", offer.getPartner());
                intent.putExtra("instructionsTitle", offer.getInstructionsTitle());
                intent.putExtra("first_text", offer.getFirstText());
                intent.putExtra("second_text", offer.getSecondText());
                intent.putExtra("third_text", offer.getThirdText());
                intent.putExtra("fourth_text", offer.getFourthText());
                intent.putExtra("webview", offer.getWebview());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list; an empty list gives zero rows.
        return offers.size();
    }
}
