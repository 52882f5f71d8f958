/*
 * Fills RecyclerView rows from a list of WinnerItem. Each row's image loads the thumbnail through
 * Glide, and the title and points go into text views. The adapter keeps the list it is given and
 * reads it at each bind, so a caller that changes the list must notify the adapter.
 */
package core.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renrivo.skweb.R;

import java.util.List;

/** Binds the winners of a game into winner_list rows: thumbnail, title and points. */
public class WinnerAdapter extends RecyclerView.Adapter<WinnerAdapter.WinnerViewHolder> {
    /**
     * Passed to Glide, so image loads follow this context's lifecycle.
     */
    private Context context;
    private List<WinnerItem> winners;

    public class WinnerViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView title, points;

        public WinnerViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
            // The points text goes into the view with id amount.
            points = view.findViewById(R.id.amount);
        }
    }

    public WinnerAdapter(Context context, List<WinnerItem> winners) {
        this.context = context;
        this.winners = winners;
    }

    @Override
    public WinnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.winner_list, parent, false);
        return new WinnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WinnerViewHolder holder, int position) {
        WinnerItem winner = winners.get(position);
        // The gray round shape shows while an image loads and also when loading fails, such as for
        // a null or broken thumbnail.
        Glide.with(context).load(winner.getThumbnail()).apply(new RequestOptions().placeholder(R.drawable.shape_round_gray).error(R.drawable.shape_round_gray)).into(holder.image);
        holder.title.setText(winner.getTitle());
        // getPoints returns a String, so setText shows it as is; an int here would be taken as a
        // resource id.
        holder.points.setText(winner.getPoints());
    }

    @Override
    public int getItemCount() {
        return winners.size();
    }
}
