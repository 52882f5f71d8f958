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
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Binds reward options into reward_list rows, as RewardListAdapter does. Tapping a row opens Paytm
 * with the option's fields, or tells the user that the coins are not enough. The context argument
 * is not used: Payment passes a field it never sets, so images load through the activity.
 */
public class PaytmAdapter extends RecyclerView.Adapter<PaytmAdapter.RewardViewHolder> {
    private Activity activity;
    private List<? extends LegendItem> items;

    public class RewardViewHolder extends RecyclerView.ViewHolder {
        private TextView textView, titleView, subTitleView, amountView;
        private ImageView imageView;
        private LinearLayout adLayout;

        public RewardViewHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.textView);
            titleView = view.findViewById(R.id.title);
            subTitleView = view.findViewById(R.id.sub_title);
            amountView = view.findViewById(R.id.amount);
            imageView = view.findViewById(R.id.image);
            adLayout = view.findViewById(R.id.admob);
        }
    }

    public PaytmAdapter(Activity activity, List<? extends LegendItem> items, Context context) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.reward_list, parent, false);
        return new RewardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RewardViewHolder viewHolder, int position) {
        final LegendItem item = items.get(position);
        Picasso.with(activity).load(item.getImage()).placeholder(2131231068).error(2131231068).into(viewHolder.imageView);
        viewHolder.textView.setVisibility(View.GONE);
        viewHolder.subTitleView.setText(item.getSubTitle());
        viewHolder.titleView.setText(item.getTitle());
        viewHolder.amountView.setText(item.getPoint());
        viewHolder.adLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Integer.parseInt(item.getUserCoins()) < Integer.parseInt(item.getPoint())) {
                    com.sdsmdg.tastytoast.d.a(view.getContext(), "INSUFFICIENT COINS!", 1, 3);
                } else {
                    Intent intent = new Intent(view.getContext(), Paytm.class);
                    intent.putExtra("", item.getUserCoins());
                    intent.putExtra("sub", item.getSubTitle());
                    intent.putExtra("img", item.getImage());
                    intent.putExtra("point", item.getPoint());
                    intent.putExtra("method", item.getMethod());
                    intent.putExtra("hint", item.getHint());
                    intent.putExtra("title", item.getTitle());
                    view.getContext().startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
