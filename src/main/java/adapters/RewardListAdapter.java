/*
 * Binds a list of LegendItem rewards to rows built from the reward_list layout, showing each
 * item's image, title, subtitle and point cost. Tapping the row's admob layout checks the user's
 * coins against the point cost: too few coins give an error toast, otherwise a new activity starts
 * carrying the item's fields as extras. Apart from the item type it behaves as
 * AltRewardListAdapter.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivo.skweb.Activity.Paytm;
import com.renrivo.skweb.R;
import com.renrivo.skweb.Utils.AdManager;
import com.sdsmdg.tastytoast.TastyToast;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RewardListAdapter extends RecyclerView.Adapter<RewardListAdapter.RewardViewHolder> {
    private Context context;
    private Activity activity;
    private List<LegendItem> items ;

    /**
     * Caches the row's views found at inflation time; adLayout is the one that takes the redeem
     * click.
     */
    public class RewardViewHolder extends RecyclerView.ViewHolder {
          private TextView textView,titleView,subTitleView,amountView ;
         private   ImageView imageView ;
        private LinearLayout adLayout;



        public RewardViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.textView);
            titleView = view.findViewById(R.id.title);
            subTitleView = view.findViewById(R.id.sub_title);
            amountView = view.findViewById(R.id.amount);
            imageView = view.findViewById(R.id.image);
            adLayout= (LinearLayout) view.findViewById(R.id.admob);
        }
    }

    /**
     * Stores the list without copying it and uses the activity both as Picasso's context and as
     * the inflater's source.
     */
    public RewardListAdapter(androidx.fragment.app.FragmentActivity activity, List<LegendItem> items ) {
        this.context = activity;
        this.activity = activity;
        this.items = items;
        AdManager adManager =new AdManager(activity);
    }



    @Override
    public void onBindViewHolder(final RewardViewHolder viewHolder, final int position) {




        // The placeholder covers both the loading time and a failed load, so a missing image still
        // leaves the row drawn.
        Picasso
                .with(context)
                .load(items.get(position).getImage())
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder)
                .into(viewHolder.imageView);
        // Set on each bind so recycled rows stay consistent.
        viewHolder.textView.setVisibility(View.GONE);
        viewHolder.subTitleView.setText(items.get(position).getSubTitle());
        viewHolder.titleView.setText(items.get(position).getTitle());
        viewHolder.amountView.setText(""+items.get(position).getPoint());
        // position is captured when the row binds; the listener reads the item at that index when
        // tapped.
        viewHolder.adLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Both strings are parsed to int; equal values pass, so coins 100 against point
                // 100 opens the activity, while 99 shows the toast.
                if (Integer.parseInt(items.get(position).getUserCoins()) < Integer.parseInt(items.get(position).getPoint()) ){
                    TastyToast.makeText(view.getContext(), "INSUFFICIENT COINS!", TastyToast.LENGTH_LONG, TastyToast.ERROR);

                }else {
                    Intent intent = new Intent(view.getContext() ,Paytm.class);
                    intent.putExtra("",items.get(position).getUserCoins());
                    intent.putExtra("sub", items.get(position).getSubTitle());
                    intent.putExtra("img", items.get(position).getImage());
                    intent.putExtra("point", items.get(position).getPoint());
                    intent.putExtra("method", items.get(position).getMethod());
                    intent.putExtra("hint", items.get(position).getHint());
                    intent.putExtra("title", items.get(position).getTitle());
                    // Started from the tapped view's context rather than the stored activity.
                    view.getContext().startActivity(intent);
                }


            }
        });





    }



    @Override
    public RewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false since RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.reward_list, parent, false);

        return new RewardViewHolder(view);
    }



    @Override
    public int getItemCount() {
        return items.size();
    }



}
