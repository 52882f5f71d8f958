/*
 * Shows the app's privacy text in a WebView, loading the HTML held in UtilsHolder.AppConfig. If no
 * session key is set, it starts the splash screen and finishes instead.
 */
package com.renrivo.skweb.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.renrivo.skweb.R;
import com.renrivo.skweb.Utils.AdManager;

import org.jsoup.Jsoup;

public class Privacy extends AppCompatActivity {

    WebView webView;

    private AdManager sessionHelper;


    /**
     * Back is handed to AdManager.showAdByProvider. This method does not call finish itself.
     */
    @Override
    public void onBackPressed() {
        sessionHelper.showAdByProvider("yes");
    }

    public void onClickBackItem(View obj) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        webView = findViewById(R.id.webview01);
        sessionHelper = new AdManager(this);

        // An empty session key means the configuration is not loaded, so the user is routed back
        // through SplashScreen.
        if (UtilsHolder.AppConfig.getSessionKey().matches("")) {
            startActivity(new Intent(this, SplashScreen.class));
            finish();
        }

        Jsoup.parse(UtilsHolder.AppConfig.getPrivacyHtml()).text();
        webView.loadDataWithBaseURL(null, UtilsHolder.AppConfig.getPrivacyHtml(), "text/html", "utf-8", null);

    }
}
