/*
 * Shows CpaOffer entries as item_offers_list rows and opens OfferDetailsActivity with the offer's
 * fields when a row is tapped. The holder caches the row views. onBindViewHolder fills them from
 * the offer at the given position and attaches a listener that builds the Intent at click time.
 * The amount shown and the amount extra are both the offer's amount parsed as a double, multiplied
 * by 1200 and truncated to an int.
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

public class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.OfferViewHolder> {

    /**
     * Looks up the row's views once. The title id comes from the ads library's R class, and a
     * missing id leaves that field null.
     */
    public class OfferViewHolder extends RecyclerView.ViewHolder{

        ImageView image;
        TextView title,linkText,subTitle,amount;
        LinearLayout linear;
        LinearLayout singleItem;
        LinearLayout addLayout;

        public OfferViewHolder(View view){
            super(view);
            image = (ImageView)view.findViewById(R.id.image);
            title = (TextView)view.findViewById(com.inmobi.ads.R.id.title);
            linkText = (TextView) view.findViewById(R.id.view);
            subTitle = (TextView)view.findViewById(R.id.sub_title);
            amount = (TextView)view.findViewById(R.id.amount);
            linear = (LinearLayout)view.findViewById(R.id.linear);
            singleItem = (LinearLayout)view.findViewById(R.id.single_item);
            addLayout = (LinearLayout) view.findViewById(R.id.addlayout);
        }
    }
    /**
     * Positions index straight into this list, and its size is the row count.
     */
    private List<CpaOffer> offers;
    /**
     * Used for Glide loads and as the starting point of the details screen.
     */
    Context context;

    public OfferAdapter(Context context, List<CpaOffer> offers){
        this.offers = offers;
        this.context = context;

    }

    @Override
    public OfferAdapter.OfferViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_offers_list, parent, false);
        return new OfferViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OfferAdapter.OfferViewHolder holder, final int position) {

        // Both visibilities are reset on each bind because rows are recycled.
        holder.addLayout.setVisibility(View.GONE);
        holder.linear.setVisibility(View.VISIBLE);
        final CpaOffer offer = offers.get(position);
        // Example: amount "0.05" gives 0.05 × 1200 = 60, shown as "60", and "0.001" gives 1.2,
        // truncated to "1". A null or non-numeric amount throws from parseDouble.
        String amt = Integer.toString((int)(Double.parseDouble(offer.getAmount()) * 1200));

        holder.title.setText(offer.getAppName());
        holder.linkText.setText(offer.getLink());
        holder.amount.setText(""+amt);
        Glide.with(context).load(offer.getIconUrl()).apply(new RequestOptions().placeholder(R.drawable.shape_round_gray).error(R.drawable.shape_round_gray)).into(holder.image);
        holder.subTitle.setText(offer.getDescription());

        // Captures this bind's offer, and a later bind of the same row replaces the listener.
        holder.singleItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String appName = offer.getAppName();
                String description = offer.getDescription();
                String link = offer.getLink();
                String packageId = offer.getPackageId();

                String iconUrl = offer.getIconUrl();
                String originalAmount = offer.getOriginalAmount();
                String partner = offer.getPartner();


                String uniqId = offer.getUniqId();
                String offerId = offer.getOfferId();
                String bgImageUrl = offer.getBgImageUrl();
                String inst = offer.getInstructionsTitle();
                String first = offer.getFirstText();
                String second = offer.getSecondText();
                String third = offer.getThirdText();
                String fourth = offer.getFourthText();

                // Same × 1200 rule as the row text, evaluated again when the row is tapped.
                String amt = Integer.toString((int)(Double.parseDouble(offer.getAmount()) * 1200));
                Boolean webview = offer.getWebview();

                // The receiving screen finds each value only under these exact keys.
                // OriginalAmount passes the offer's unscaled original amount string.
                Intent intent = new Intent(OfferAdapter.this.context, OfferDetailsActivity.class);

                intent.putExtra("uniq_id",uniqId);
                intent.putExtra("offerid",offerId);
                intent.putExtra("app_name",appName);
                intent.putExtra("package_id",packageId);
                intent.putExtra("description",description);
                intent.putExtra("icon_url",iconUrl);
                intent.putExtra("bg_image_url",bgImageUrl);
                intent.putExtra("amount",amt);
                intent.putExtra("OriginalAmount",originalAmount);
                intent.putExtra("link",link);
                intent.putExtra("partner",partner);
                intent.putExtra("instructionsTitle",inst);
                intent.putExtra("first_text",first);
                intent.putExtra("second_text",second);
                intent.putExtra("third_text",third);
                intent.putExtra("fourth_text",fourth);
                // A Boolean object resolves to the Serializable overload, so a null flag is stored
                // without unboxing.
                intent.putExtra("webview",webview);

                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }




}
