/*
 * Passes the activity and the points rows to RewardPointAdapter unchanged and adds nothing of its
 * own.
 */
package core.app.ui.adapter;

import android.app.Activity;

import java.util.List;

import adapters.RewardItem;
import adapters.RewardPointAdapter;

/** The users who joined with my refer code, shown as points rows like the history. */
public class ReferAdapter extends RewardPointAdapter {
    public ReferAdapter(Activity activity, List<RewardItem> items) {
        super(activity, items);
    }
}
