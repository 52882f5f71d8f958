/*
 * Shows the transaction screen as two tabs, History and Redeem, backed by a
 * TransactionPagerAdapter whose page count is taken from the tab count. One listener moves the
 * tabs when the pager is swiped, and another moves the pager when a tab is tapped. Back presses,
 * including the on-screen back item, go through AdManager, and an active VPN found at creation
 * shows a warning that signs the user out.
 */
package com.renrivo.skweb.Activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.renrivo.skweb.R;
import com.renrivo.skweb.Utils.App;
import com.renrivo.skweb.Utils.AdManager;

import app.ui.adapters.pager.TransactionPagerAdapter;

public class Transaction extends AppCompatActivity {

    TabLayout tabLayout;
    ViewPager viewPager;
    FirebaseAuth firebaseAuth;

    /**
     * Does not call super, so this activity closes on back only if AdManager.showAdByProvider does
     * it.
     */
    @Override
    public void onBackPressed() {
        backHandler.showAdByProvider("yes");
    }

    /**
     * Public with one View parameter, the signature a layout's android:onClick attribute requires,
     * and it routes through the same ad-backed back handling.
     */
    public void onClickBackItem(View v){
        onBackPressed();
    }

    private AdManager backHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction);
        backHandler = new AdManager(this);
        firebaseAuth = FirebaseAuth.getInstance();
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        TabLayout.Tab historyTab = tabLayout.newTab();
        historyTab.setText("History");
        tabLayout.addTab(historyTab);
        TabLayout.Tab redeemTab = tabLayout.newTab();
        redeemTab.setText("Redeem");
        tabLayout.addTab(redeemTab);
        this.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        this.tabLayout.setSelectedTabIndicatorHeight(0);
        // Created after both tabs are added, so the adapter receives a count of 2.
        TransactionPagerAdapter adapter = new TransactionPagerAdapter(this, getSupportFragmentManager(), this.tabLayout.getTabCount());
        this.viewPager.setAdapter(adapter);
        // Keeps the tab strip and the pager in step in both directions: swipes update the selected
        // tab, and tab taps set the pager item.
        this.viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Transaction.this.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Checked only once, at creation, unlike the splash screen, which checks again on every
        // resume.
        boolean bfb = App.isVpnActive();
        if (bfb){
            showVpnWarning();
        }
    }
    public void showVpnWarning() {
        SweetAlertDialog BBB = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        BBB.setTitleText("Your account suspend!");
        BBB.setContentText("Using VPN/Proxy may block your account, Turn off VPN/Proxy.\").");
        BBB.setConfirmText(getString(R.string.ok));
        BBB.setCancelable(false);
        BBB.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                // Signs the user out but does not finish the activity, so this screen stays open
                // after the dialog closes.
                firebaseAuth.signOut();
            }
        }).show();
    }
}
