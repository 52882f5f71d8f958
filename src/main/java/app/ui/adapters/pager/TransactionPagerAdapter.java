/*
 * Supplies the Transaction pager's pages: position 0 gets a new HistoryFragment, every other
 * position a new RedeemHistoryFragment, and the page count is the tabCount given by the caller.
 */
package app.ui.adapters.pager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import app.home.fragment.HistoryFragment;
import app.home.fragment.RedeemHistoryFragment;

// The "History" and "Redeem" tabs of Transaction.
public class TransactionPagerAdapter extends FragmentPagerAdapter {

    private final int tabCount;

    public TransactionPagerAdapter(Context context, androidx.fragment.app.FragmentManager fm, int tabCount) {
        // The one-argument FragmentPagerAdapter constructor keeps the behaviour where pages
        // receive setUserVisibleHint calls, which RedeemHistoryFragment uses to start its load.
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        // With tabCount 2, position 1 is the redeem page; a larger count would repeat that page.
        if (position == 0) {
            return new HistoryFragment();
        }
        return new RedeemHistoryFragment();
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
