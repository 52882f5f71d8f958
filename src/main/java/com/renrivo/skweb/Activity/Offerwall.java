/*
 * Hosts a game or offer page in a full-screen WebView. onCreate reads the orientation flag and
 * base URL from the intent, appends the Firebase uid and a game id, and loads the result.
 * ProgressClient shows load progress, and PageClient hides the bar when a page finishes. Links to
 * the same host as the starting URL stay in the WebView, while other hosts go to an ACTION_VIEW
 * intent. Back walks WebView history first; with no history left, it asks for confirmation before
 * AdManager shows an ad.
 */
package com.renrivo.skweb.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.firebase.auth.FirebaseAuth;
import com.renrivo.skweb.R;
import com.renrivo.skweb.Utils.AdManager;

public class Offerwall extends AppCompatActivity {

    WebView webView;
    /**
     * Ad helper created in onCreate; the exit dialog's confirm button is where it is used.
     */
    private AdManager session;
    ProgressBar progressBar;
    ProgressDialog loadingDialog;
    FirebaseAuth auth;


    void showExitDialog() {
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText("Are you sure");
        sweetAlertDialog.setContentText("You want to exit this game?");
        sweetAlertDialog.setCancelText(getString(R.string.cancel));
        sweetAlertDialog.setConfirmText(getString(R.string.ok));
        sweetAlertDialog.showCancelButton(true);

        sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
            }
        });

        sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
                String choice = "yes";
                // Confirming passes "yes" to AdManager.showAdByProvider; this handler does not
                // finish the activity itself.
                session.showAdByProvider(choice);
            }
        });
        sweetAlertDialog.show();
    }


    @Override
    public void onBackPressed() {
        // History pages are left one by one before the exit dialog appears; the bar is hidden as
        // the earlier page is shown again.
        if (webView.canGoBack()) {
            webView.goBack();
            progressBar.setVisibility(View.GONE);
        } else {
            showExitDialog();
        }
    }

    public class ProgressClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Every progress update, from 0 to 100, makes the bar visible again; onPageFinished
            // hides it.
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_offerwall);

        session = new AdManager(this);

        auth = FirebaseAuth.getInstance();

        webView = findViewById(R.id.webview);
        progressBar = findViewById(R.id.progress);

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("loading....");
        loadingDialog.setCancelable(false);

        Intent intent = getIntent();
        String isLandscape = intent.getStringExtra("screen");
        String playId = intent.getStringExtra("");
        String url = intent.getStringExtra("url");


        // The extra "screen" equal to "1" locks landscape and any other value locks portrait; the
        // extra has to be present, since equals is called on it.
        if (isLandscape.equals("1")) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        webView.setWebChromeClient(new ProgressClient());
        webView.setWebViewClient(new PageClient());

        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setJavaScriptEnabled(true);

        // The uid is appended straight after the url extra, so that URL has to end ready for a
        // value, e.g. "...?user=" gives "...?user=abc&game_id=...".
        webView.loadUrl(url + "" + auth.getCurrentUser().getUid() + "&game_id=" + playId);
    }

    public class PageClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The WebView is hidden while a same-host link loads and is shown again here.
            webView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Compares the target host with the host of the starting url extra; TextUtils.equals
            // treats two null hosts as equal.
            String urlNewString = Uri.parse(url).getHost();
            // links on the game page's own host stay in the WebView
            if (TextUtils.equals(urlNewString, Uri.parse(getIntent().getStringExtra("url")).getHost())) {
                webView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                return false;
            } else {
                // Other hosts open in an external app, and returning true keeps the WebView from
                // loading them as well.
                Intent bintent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(bintent);
                return true;
            }
        }
    }
}
