/*
 * Binds GameItem entries to game_list rows, runs a countdown on each row that updates once a
 * second, and sends the PLAY button either to the GameInfo screen or to the Home activity's
 * openUrl. A single Handler is shared by all rows. Each holder keeps its own Runnable, so a rebind
 * can cancel the earlier countdown before posting a new one. The countdown parses the item's end
 * time as UTC, writes the remaining hours, minutes and seconds into the sponsor text, and stops
 * once the activity is destroyed. The click path casts the context to Home whenever an item's
 * points value is not "internal".
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renrivo.skweb.Activity.GameInfo;
import com.renrivo.skweb.Activity.Home;
import com.renrivo.skweb.R;
import com.renrivo.skweb.Utils.AdManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.GameViewHolder>{

    private Activity activity;
    private List<GameItem> games;
    private Context context;
    /**
     * Built without a looper argument, so it runs callbacks on the looper of the thread that
     * creates the adapter. Every row's countdown is posted here.
     */
    private final Handler handler = new Handler();

    public class GameViewHolder extends RecyclerView.ViewHolder {

        private TextView titleText,subTitleText,sponsorText,amountText,privateText,spotsText,matchVersionText;
        private ImageView imageView,infoImage;
        private Button joinButton;
        private MaterialProgressBar progressBar;
        private LinearLayout admobLayout;
        /**
         * The countdown currently posted for this row, replaced on each bind so that it can be
         * removed on the next one.
         */
        private Runnable countdown;

        public GameViewHolder(View view){
            super(view);
            titleText = (TextView) view.findViewById(com.inmobi.ads.R.id.title);
            subTitleText = (TextView)view.findViewById(R.id.sub_title);
            sponsorText = (TextView)view.findViewById(R.id.sponsorText);
            amountText = (TextView)view.findViewById(R.id.amount);
            privateText = (TextView)view.findViewById(R.id.privateText);
            spotsText = (TextView)view.findViewById(R.id.spots);
            matchVersionText = (TextView)view.findViewById(R.id.matchVersion);
            progressBar = (MaterialProgressBar)view.findViewById(R.id.progressBar);
            imageView = (ImageView)view.findViewById(R.id.image);
            joinButton = (Button)view.findViewById(R.id.joinButton);
            infoImage = (ImageView)view.findViewById(com.inmobi.ads.R.id.info);

            admobLayout = (LinearLayout)view.findViewById(R.id.admob);
         }


     }

    /**
     * The activity is used to inflate rows and for the destroyed check. The context loads images
     * and, on the external path, is cast to Home.
     */
    public GameListAdapter(FragmentActivity activity, List<GameItem> games,Context context){
        this.activity = activity;
        this.context = context;
        this.games = games;

        AdManager adManager = new AdManager(activity);
    }




    @Override
    public GameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.game_list, parent, false);
        return new GameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final GameViewHolder holder, final int position) {

        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.shape_round_gray).error(R.drawable.shape_round_gray);
        // Gray round shape as placeholder and as error image, as in the other list adapters.
        Glide.with(this.context).load(games.get(position).getImageUrl()).apply(requestOptions).into(holder.imageView);
        holder.subTitleText.setText(games.get(position).getSubTitle());
        holder.titleText.setText(games.get(position).getTitle());
        // The label is fixed, and the click handler below decides where PLAY leads.
        holder.joinButton.setText("PLAY");

        // refreshes the countdown to the end time every second; a row bound again drops its earlier countdown
        handler.removeCallbacks(holder.countdown);
        handler.postDelayed(holder.countdown = new Runnable() {
            @Override
            public void run() {
                // The loop ends with its screen; it reposts itself before parsing, so an exception below never stops it.
                if (activity.isDestroyed()) {
                    return;
                }
                handler.postDelayed(this, 1000);
                try {
                    // A new formatter is built on each tick. The end time must match yyyy-MM-dd
                    // HH:mm:ss exactly and is read as UTC. A parse failure lands in the outer
                    // catch and leaves the text at its last value.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

                    Date endTime = sdf.parse(games.get(position).getEndTime());
                    Date currentTime = new Date();


                    // Past the end the text stays at zero, while the loop keeps reposting until
                    // the activity is destroyed.
                    if (currentTime.after(endTime)) {
                        holder.sponsorText.setText("Time: 00:00:00");

                    } else {
                        long diff = endTime.getTime() - currentTime.getTime();
                        // Example: 3,723,000 ms left gives 0 days, then 1 hour (3,600,000), 2
                        // minutes (120,000) and 3 seconds, shown as "Time: 01:02:03".
                        long days = diff / (24 * 60 * 60 * 1000);
                        diff -= days * (24 * 60 * 60 * 1000);
                        long hours = 0;
                        try {
                            hours = diff / (60 * 60 * 1000);
                            diff -= hours * (60 * 60 * 1000);
                            long minutes = 0;
                            minutes = diff / (60 * 1000);
                            diff -= minutes * (60 * 1000);
                            long seconds = 0;
                            seconds = diff / 1000;
                            holder.sponsorText.setText("Time: " + String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, 1000);
        holder.amountText.setText(games.get(position).getAmount());
        holder.matchVersionText.setText(games.get(position).getMatchVersion());
        holder.privateText.setText(games.get(position).getGameId());
        holder.infoImage.setVisibility(View.GONE);

        // parseInt throws on a null or non-numeric player count, which ends the bind. The count is
        // used as the progress value directly, so ProgressBar clamps it to the bar's range.
        int totalPlayer =  Integer.parseInt(games.get(position).getPlayerCount());
        holder.progressBar.setProgress(totalPlayer);
        holder.spotsText.setText(games.get(position).getPlayerCount() + " people's played this round.");

        holder.joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // equals is called on the points value, so that value must be non-null. "internal"
                // opens GameInfo with the item's fields, and any other value hands the item's URL
                // to Home.openUrl.
                if(games.get(position).getPoints().equals("internal")) {

                    Intent intent = new Intent(view.getContext(), GameInfo.class);
                    // The video id is sent twice, under "id" and under "video_id".
                    intent.putExtra("id", games.get(position).getVideoId());
                    intent.putExtra("url", games.get(position).getUrl());
                    intent.putExtra("sub_title", games.get(position).getSubTitle());
                    intent.putExtra("bg_img", games.get(position).getBgImage());
                    intent.putExtra("game_id", games.get(position).getGameId());
                    intent.putExtra("about", games.get(position).getAboutHtml());
                    intent.putExtra("game_type", games.get(position).getGameType());
                    intent.putExtra("img", games.get(position).getImageUrl());
                    intent.putExtra("dur", games.get(position).getDuration());
                    intent.putExtra("video_id", games.get(position).getVideoId());
                    intent.putExtra("point", games.get(position).getPoints());
                    intent.putExtra("screen", games.get(position).getScreen());
                    intent.putExtra("title", games.get(position).getTitle());


                    view.getContext().startActivity(intent);
                }else {
                    ((Home)(context)).openUrl(games.get(position).getUrl());
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        // Row count follows the list size.
        return games.size();
    }

}
