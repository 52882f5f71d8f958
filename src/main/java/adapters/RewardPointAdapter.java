/*
 * Lists RewardItem transactions in reward_point_adapter rows with a title, a signed amount, a
 * status label, a transaction id and how long ago the entry happened. onBindViewHolder takes the
 * title from a custom title or splits the plain title, sets the point prefix from the sign field,
 * and makes one of the three type views visible according to the status code. The date is parsed
 * with a fixed pattern in the IST zone and turned into relative text by DateUtils.
 */
package adapters;

import android.app.Activity;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renrivo.skweb.R;
import com.renrivo.skweb.Utils.AdManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class RewardPointAdapter extends RecyclerView.Adapter<RewardPointAdapter.RewardViewHolder> {

    private Activity activity;
    private List<RewardItem> items;

    public class RewardViewHolder extends RecyclerView.ViewHolder{
        private TextView title, time, point, type, type2,type3,timeAgo;



        public RewardViewHolder(View view){
            super(view);
            title = (TextView)view.findViewById(R.id.textView_title_reward_point_adapter);
            time = (TextView)view.findViewById(R.id.textView_time_reward_point_adapter);
            point = (TextView)view.findViewById(R.id.textView_point_reward_point_adapter);
            type = (TextView)view.findViewById(R.id.textView_type_reward_point_adapter);

            type2 = (TextView)view.findViewById(R.id.textView_type_reward_point_adapter2);
            type3 = (TextView)view.findViewById(R.id.textView_type_reward_point_adapter3);
            timeAgo = (TextView)view.findViewById(R.id.textView);
        }
    }


    /**
     * The activity is used to inflate rows.
     */
    public RewardPointAdapter(Activity activity, List<RewardItem> items) {
        this.activity = activity;
        this.items = items;

        AdManager adManager = new AdManager(activity);


    }

    @Override
    public void onBindViewHolder(RewardViewHolder holder, int position) {

        // sign, status and the custom title are compared with equals, so each must be non-null.
        String sign = items.get(position).getSign();
        String status = items.get(position).getStatus();

        // The layout's type text, unless the title below gives its own.
        holder.type.setText("Completed");
        // An empty custom title means the plain title is used.
        if (items.get(position).getCustomTitle().equals("")){
            try {

                // title is expected as "<title> - <type>"
                String[] arr = items.get(position).getTitle().split(" - ");
                holder.title.setText(arr[0]);
                // A title without " - " gives one element, so arr[1] throws and the catch shows
                // the whole title while the type keeps "Completed". For "A - B - C" the type is
                // "B" and "C" is not shown.
                holder.type.setText(arr[1]);

            }catch (Exception e){

                holder.title.setText(items.get(position).getTitle());

            }
        }else{

            holder.title.setText(items.get(position).getCustomTitle());

        }

        // Any sign other than "1" is shown as a debit.
        if (sign.equals("1")){
           holder.point.setText("+ " + items.get(position).getAmount());
        }else{
           holder.point.setText("- " + items.get(position).getAmount());
        }

        // "1" shows the first type view, "0" the second, "3" the third as Refunded, and any other
        // code the third as Rejected. Each branch sets all three visibilities because rows are
        // recycled.
        if (status.equals("1")){
            holder.type.setVisibility(View.VISIBLE);
            holder.type2.setVisibility(View.GONE);
            holder.type3.setVisibility(View.GONE);
        }
        else if (status.equals("0")){
            holder.type.setVisibility(View.GONE);
            holder.type2.setVisibility(View.VISIBLE);
            holder.type3.setVisibility(View.GONE);
        }
        else if (status.equals("3")){
            holder.type.setVisibility(View.GONE);
            holder.type2.setVisibility(View.GONE);
            holder.type3.setVisibility(View.VISIBLE);
            holder.type3.setText("Refunded");

        }else{
            holder.type.setVisibility(View.GONE);
            holder.type2.setVisibility(View.GONE);
            holder.type3.setVisibility(View.VISIBLE);
            holder.type3.setText("Rejected");
        }
        // The row's time view holds the transaction id, and the timeAgo view holds the relative
        // date.
        holder.time.setText("#ID : TXN" + items.get(position).getTxnId());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The stored date is read in the IST zone. If it does not match the pattern,
        // ParseException is caught and the relative time is cleared.
        format.setTimeZone(TimeZone.getTimeZone("IST"));
        Date past = null;
        try {
            past = format.parse(items.get(position).getDate());
            long time = past.getTime();
            // With MINUTE_IN_MILLIS as the smallest unit, spans shorter than a minute are reported
            // in minutes rather than seconds.
            CharSequence ago = DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS);
            holder.timeAgo.setText(ago);

        } catch (ParseException e) {
            e.printStackTrace();
            holder.timeAgo.setText("");
        }

    }

    @Override
    public RewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated from the activity with attachToRoot false, so RecyclerView adds the row.
        View view = LayoutInflater.from(activity).inflate(R.layout.reward_point_adapter, parent, false);
        return new RewardViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
