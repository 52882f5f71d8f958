/*
 * Shows an offer page in a WebView for the signed-in Firebase user. onCreate binds the views and
 * calls loadUrlWithAdId, which fetches the device's advertising ID on a background thread. Back on
 * the main thread it appends the user's email and that ID to the url extra and loads the result.
 * AdWebViewClient keeps same-host links inside the WebView and shows the progress bar until each
 * page finishes, and it sends other links to an outside viewer. Back steps through the WebView
 * history first, then asks before leaving.
 */
package com.renrivo.skweb.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.firebase.auth.FirebaseAuth;
import com.renrivo.skweb.R;
import com.renrivo.skweb.Utils.AdManager;

public class AdMantum extends AppCompatActivity {
    /**
     * webView and progressBar are shared by the task's callback, the key handler and
     * AdWebViewClient; onCreate binds them before loadUrlWithAdId runs.
     */
    WebView webView;
    ProgressBar progressBar;
    FirebaseAuth auth;
    private AdManager prefs;

    public void loadUrlWithAdId() {
        AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
            // This runs off the main thread, which getAdvertisingIdInfo needs because it blocks on
            // Google Play services. Each failure is only logged: if the lookup fails, adInfo stays
            // null, getId() below throws inside its own try, and null is returned.
            protected String doInBackground(Void... params) {
                AdvertisingIdClient.Info adInfo = null;

                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(AdMantum.this.getApplicationContext());
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                String adId = null;

                try {
                    adId = adInfo.getId();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return adId;
            }

            // This runs on the main thread, so the WebView can be set up here. The url extra is a
            // plain prefix followed directly by the user's email, so it has to end where that
            // value belongs. A null adId is joined in as the text "null". With type "All" the ID
            // goes into advertising_id, otherwise into gaid, e.g. prefix + "<email>&gaid=<id>".
            protected void onPostExecute(String adId) {
                Intent intent = AdMantum.this.getIntent();
                String url = intent.getStringExtra("url");
                String advertising_id = intent.getStringExtra("type");
                // The client is set before loadUrl so that the first page's finish already swaps
                // the progress bar for the WebView.
                AdMantum.this.webView.setWebViewClient(new AdMantum.AdWebViewClient());
                AdMantum.this.webView.getSettings().setJavaScriptEnabled(true);
                if (advertising_id.equals("All")) {
                    AdMantum.this.webView.loadUrl(url + AdMantum.this.auth.getCurrentUser().getEmail() + "&advertising_id=" + adId);
                } else {
                    AdMantum.this.webView.loadUrl(url + AdMantum.this.auth.getCurrentUser().getEmail() + "&gaid=" + adId);
                }

            }
        }
        ;
        task.execute(new Void[0]);
    }

    /**
     * Cancel only closes the dialog and leaves the page as it is; confirm closes it and hands the
     * exit to AdManager.showAdByProvider("yes").
     */
    void showExitDialog() {
        (new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)).setTitleText("Are you sure").setContentText("You want to exit this tab?").setCancelText(this.getString(R.string.cancel)).setConfirmText(this.getString(R.string.ok)).showCancelButton(true).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
            }
        }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
                AdMantum.this.prefs.showAdByProvider("yes");
            }
        }).show();
    }

    /**
     * This replaces the default back handling without calling super, so back always goes through
     * the confirmation dialog.
     */
    public void onBackPressed() {
        this.showExitDialog();
    }

    public void onClickBackItem(View v) {
        this.onBackPressed();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_admantum);
        this.prefs = new AdManager(this);
        this.auth = FirebaseAuth.getInstance();
        this.webView = (WebView) this.findViewById(R.id.webview);
        this.progressBar = (ProgressBar) this.findViewById(R.id.progressBar1);
        this.loadUrlWithAdId();
    }

    /**
     * Key code 4 is the back key. While the WebView has history, back goes one page back in it;
     * otherwise the default handling runs, which leads to onBackPressed and the dialog.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 4 && this.webView.canGoBack()) {
            this.webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * A same-host navigation hides the WebView and shows the progress bar, and onPageFinished
     * restores both, so a spinner shows while each page loads.
     */
    private class AdWebViewClient extends WebViewClient {

        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            AdMantum.this.webView.setVisibility(View.VISIBLE);
            AdMantum.this.progressBar.setVisibility(View.GONE);
        }

        /**
         * The link's host is compared with the host of the url extra, which is read again from the
         * launching intent on every call. TextUtils.equals treats two null hosts as equal.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Intent intent = AdMantum.this.getIntent();
            String authenUrl = intent.getStringExtra("url");
            Uri uri = Uri.parse(url);
            // links on the offer page's own host stay in the WebView
            if (TextUtils.equals(uri.getHost(), Uri.parse(authenUrl).getHost())) {
                AdMantum.this.webView.setVisibility(View.GONE);
                AdMantum.this.progressBar.setVisibility(View.VISIBLE);
                // Returning false lets the WebView load the link itself.
                return false;
            } else {
                // Open any other link outside the WebView
                Intent intent1 = new Intent("android.intent.action.VIEW", Uri.parse(url));
                AdMantum.this.startActivity(intent1);
                // Returning true stops the WebView from loading a link that the outside app now
                // handles.
                return true;
            }
        }
    }
}
