package com.renrivo.skweb;

import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.auth.FirebaseAuth;
import com.renrivo.skweb.Activity.Transaction;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class TransactionTest extends AppTest {

    @Test
    public void job35_tabsSwitchPagesAndVpnWarns() {
        signIn();
        reportVpn(); // the pages' lists would stop at the hidden address
        Transaction transaction = start(Transaction.class);
        ViewGroup pager = transaction.findViewById(R.id.viewPager);
        View tabs = transaction.findViewById(R.id.tabLayout);
        shown(tabs, "Redeem").performClick();
        assertEquals(View.GONE, pager.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, pager.getChildAt(1).getVisibility());
        shown(tabs, "History").performClick();
        assertEquals(View.VISIBLE, pager.getChildAt(0).getVisibility());
        assertShows("Your account suspend!");
        shown(dialog(), "OK").performClick();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void historyListRequested() {
        signIn();
        assertRequestReached(() -> start(Transaction.class));
    }
}
