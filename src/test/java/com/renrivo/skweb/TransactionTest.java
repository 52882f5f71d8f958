/*
 * Checks the Transaction activity's tab paging, VPN warning and history request, and that
 * RewardPointAdapter clears a reused row's fields when it rebinds. The rebind test builds its own
 * RecyclerView over a one-item list and replaces the item in place. The same row view is therefore
 * read after each notifyDataSetChanged.
 */
package com.renrivo.skweb;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.renrivo.skweb.Activity.Transaction;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import adapters.RewardItem;
import adapters.RewardPointAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class TransactionTest extends AppTest {

    @Test
    public void tabsSwitchPagesAndVpnWarns() {
        signIn();
        reportVpn(); // the pages' lists would stop at the hidden address
        Transaction transaction = start(Transaction.class);
        ViewGroup pager = transaction.findViewById(R.id.viewPager);
        View tabs = transaction.findViewById(R.id.tabLayout);
        shown(tabs, "Redeem").performClick();
        // The pager adds page views in page order, so child 0 is the History page and child 1 the
        // Redeem page.
        assertEquals(View.GONE, pager.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, pager.getChildAt(1).getVisibility());
        shown(tabs, "History").performClick();
        assertEquals(View.VISIBLE, pager.getChildAt(0).getVisibility());
        assertShows("Your account suspend!");
        shown(dialog(), "OK").performClick();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void historyRowBoundAgainShowsOnlyItsNewEntry() {
        signIn();
        reportVpn();
        Transaction transaction = start(Transaction.class);
        List<RewardItem> items = new ArrayList<>();
        items.add(new RewardItem("7", "Daily bonus - Check-in", "", "1", "3", "50", "2026-01-01", "10:00:00"));
        RewardPointAdapter adapter = new RewardPointAdapter(transaction, items);
        RecyclerView list = new RecyclerView(transaction, null);
        list.setLayoutManager(new LinearLayoutManager(transaction));
        list.setAdapter(adapter);
        // The list's child 0 is its scroll view, whose child 0 is the row layout, whose child 0 is
        // the first row.
        View row = ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getChildAt(0);
        assertEquals("Refunded", text(row, R.id.textView_type_reward_point_adapter3));
        // With the count still one, the holder and its row view are reused and only rebound, which
        // is what would let a stale field show.
        items.set(0, new RewardItem("8", "Spin", "", "1", "1", "5", "2026-01-02", "10:00:00"));
        adapter.notifyDataSetChanged();
        assertEquals("Completed", text(row, R.id.textView_type_reward_point_adapter)); // not "Check-in"
        items.set(0, new RewardItem("9", "Quiz", "Quiz win", "1", "2", "5", "2026-01-01", "10:00:00"));
        adapter.notifyDataSetChanged();
        assertEquals("Rejected", text(row, R.id.textView_type_reward_point_adapter3)); // not "Refunded"
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void historyListRequested() {
        signIn();
        // No VPN is reported here, so the history request is made, unlike in the tests above.
        assertRequestReached(() -> start(Transaction.class));
    }
}
