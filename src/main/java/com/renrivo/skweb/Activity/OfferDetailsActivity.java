/*
 * Shows one reward offer passed in through intent extras and lets the user start or open it.
 * onCreate reads device identifiers and gets the Firebase instance, and sends the user to the
 * splash screen when app data is empty. It then calls setupViews, which copies the extras into
 * fields and binds them to views, and then buildOfferUrl, which uses those fields to build a
 * partner-specific URL. The complete button credits the offer through an encrypted POST when
 * crediting is enabled, then opens offerUrl. When the offer's package is already installed, an
 * open button launches it instead.
 */
package com.renrivo.skweb.Activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.renrivo.skweb.R;
import com.renrivo.skweb.Utils.API;
import com.renrivo.skweb.Utils.App;
import com.renrivo.skweb.Utils.AuthTokenProvider;
import com.renrivo.skweb.Utils.BannerAdHelper;
import com.renrivo.skweb.Utils.Javaaescipher;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import preferences.store.core.PreferenceStore;


public class OfferDetailsActivity extends AppCompatActivity {

    TextView laterButton;
    ImageView statusImage;
    /**
     * Holds this activity so the anonymous click listener can pass it to
     * AuthTokenProvider.openUrl.
     */
    OfferDetailsActivity activity;
    /**
     * partner selects the URL format in buildOfferUrl; offerUrl is set only once buildOfferUrl has
     * run.
     */
    String partner, offerUrl;
    FirebaseAuth auth;

    String appName, packageId, amount, offerId, link, bgImageUrl, iconUrl;
    String firstText, secondText, thirdText, fourthText, instructionsTitle;
    String androidId, advertisingId;

    private void makeStatusBarTransparent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Asks PackageManager for packageId's info; a NameNotFoundException means the package is
     * absent, so the result is false.
     */
    private boolean isPackageInstalled() {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(packageId, PackageManager.GET_META_DATA);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    void setupViews() {
        TextView name = findViewById(R.id.title);
        TextView description = findViewById(R.id.description);
        TextView instructions = findViewById(R.id.instructions);
        TextView first = findViewById(R.id.first);
        TextView second = findViewById(R.id.second);
        TextView third = findViewById(R.id.third);
        TextView fourth = findViewById(R.id.fourth);
        TextView des = findViewById(R.id.des);
        TextView offerCompleteButton = findViewById(R.id.complete_button);
        TextView openButton = findViewById(R.id.button);
        laterButton = findViewById(R.id.later);
        LinearLayout space = findViewById(R.id.comSpace);

        final ImageView icon = findViewById(R.id.offer_icon);
        final ImageView bg_image = findViewById(R.id.bg_image);
        statusImage = findViewById(R.id.status_image);
        // Reads the ids, texts and URLs sent by the caller; these fields have to be filled here
        // before buildOfferUrl reads link and partner.
        getIntent().getStringExtra("uniq_id");
        offerId = getIntent().getStringExtra("offerid");
        appName = getIntent().getStringExtra("app_name");
        packageId = getIntent().getStringExtra("package_id");
        getIntent().getStringExtra("description");
        iconUrl = getIntent().getStringExtra("icon_url");
        bgImageUrl = getIntent().getStringExtra("bg_image_url");
        amount = getIntent().getStringExtra("amount");
        getIntent().getStringExtra("OriginalAmount");
        link = getIntent().getStringExtra("link");
        partner = getIntent().getStringExtra("partner");
        firstText = getIntent().getStringExtra("first_text");
        instructionsTitle = getIntent().getStringExtra("instructionsTitle");
        secondText = getIntent().getStringExtra("second_text");
        thirdText = getIntent().getStringExtra("third_text");
        fourthText = getIntent().getStringExtra("fourth_text");
        getIntent().getBooleanExtra("", false);


        if (getIntent().hasExtra("description")) {
            des.setText(getIntent().getStringExtra("description"));
        } else {
            des.setText(getIntent().getStringExtra("description"));
        }

        name.setText(appName);
        // Joins resource strings around amount with spaces; for example, amount "50" gives the
        // earn text, 50, the currency name and the closing text.
        description.setText(getString(R.string.earn) + " " + amount + " " + getString(R.string.app_currency) + " " + getString(R.string.on_this_offer));

        RequestBuilder<Drawable> requestBuilder = Glide.with(this).load(iconUrl);
        // Glide shows the placeholder while the icon loads and the same image if the load fails.
        requestBuilder.apply(new RequestOptions().placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder));
        requestBuilder.into(icon);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            space.setElevation(20);
        }

        instructions.setText(instructionsTitle);
        first.setText(firstText);
        second.setText(secondText);
        third.setText(thirdText);
        fourth.setText(fourthText);

        offerCompleteButton.setText(getResources().getString(R.string.complete_offer));

        // bg_image_url has to be sent as an extra, since isEmpty is called on it directly; an
        // empty value leaves bg_image untouched.
        if (!bgImageUrl.isEmpty()) {
            Glide.with(this).load(bgImageUrl).into(bg_image);
        }

        laterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        offerCompleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Crediting is skipped when App reports credits disabled, but the offer URL is
                // opened either way.
                if (!App.isCreditDisabled()) {
                    creditOffer(amount, appName + " Offer Credit", offerId);
                }

                // offerUrl is built by buildOfferUrl at the end of onCreate, so it is set before
                // any click can happen.
                AuthTokenProvider.openUrl(activity, offerUrl);
            }
        });

        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Launches the installed offer app through its launcher intent; this button is
                // visible only when isPackageInstalled returned true.
                Intent intent = getPackageManager().getLaunchIntentForPackage(packageId);
                startActivity(intent);
            }
        });

        isPackageInstalled();
        // Exactly one of the two buttons is shown: open for an installed package, complete
        // otherwise.
        if (isPackageInstalled()) {
            offerCompleteButton.setVisibility(View.GONE);
            openButton.setVisibility(View.VISIBLE);
        } else {
            openButton.setVisibility(View.GONE);
            offerCompleteButton.setVisibility(View.VISIBLE);
        }
    }

    void buildOfferUrl() {
        // Maps the partner name to a case number; an unlisted name keeps -1 and falls to the
        // default branch.
        int i = -1;
        switch (partner) {
            case "ogads":
                i = 0;
                break;
            case "offertoro":
                i = 1;
                break;
            case "none":
                i = 2;
                break;
            case "brandshaper":
                i = 3;
                break;
        }

        switch (i) {
            case 0:
                // ogads: the Firebase uid is appended directly, so a link ending in "sub=" with
                // uid "abc" gives a URL ending in "sub=abc".
                offerUrl = link + "" + auth.getCurrentUser().getUid();
                break;
            case 1:
                // offertoro: the [USER_ID] placeholder becomes the uid followed by the GAID
                // parameter, e.g. "uid=[USER_ID]" becomes "uid=abc&GAID=0" when no advertising id
                // was stored.
                offerUrl = link.replace("[USER_ID]", auth.getCurrentUser().getUid() + "&GAID=" + advertisingId);
                break;
            case 2:
                offerUrl = link;
                break;
            case 3:
                // brandshaper: click id, advertising id and Android id are added as parameters
                // starting with &, which assumes link already has a query part.
                offerUrl = link + "&aff_click_id=" + auth.getCurrentUser().getUid() + "&googleaid=" + advertisingId + "&deviceid=" + androidId;
                break;
            default:
                // Any other partner only swaps [USER_ID] for the uid.
                offerUrl = link.replace("[USER_ID]", auth.getCurrentUser().getUid());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_details);
        Toolbar toolbar = findViewById(R.id.toolbar);
        LinearLayout adView = findViewById(R.id.adView);
        setSupportActionBar(toolbar);
        activity = this;
        // Device ids are read before setupViews and buildOfferUrl, because the offertoro and
        // brandshaper URLs need them.
        androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        PreferenceStore store = new PreferenceStore(this, "", MODE_PRIVATE);
        // Yields "0" when nothing is stored under that key.
        advertisingId = store.load("", "0");

        auth = FirebaseAuth.getInstance();

        BannerAdHelper advertisement = new BannerAdHelper(this, adView);
        advertisement.showBanner();

        // Empty app data sends the user back to the splash screen; the return stops onCreate
        // before the views and the URL are built.
        if (UtilsHolder.utils.getAppData().matches("")) {
            Intent intent = new Intent(OfferDetailsActivity.this, SplashScreen.class);
            startActivity(intent);
            finish();
            return;
        }

        getSupportActionBar().setTitle(R.string.offer_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        getSupportActionBar().setElevation(5);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets the layout draw under the status bar, which makeStatusBarTransparent then makes
            // see-through on API 21 and later.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        makeStatusBarTransparent();

        setupViews();
        buildOfferUrl();
    }

    /**
     * Sends an offer credit request. The API object's fields are serialised to JSON together with
     * the method name, offer id, auth token, points, Firebase uid and activity text. The JSON is
     * encrypted by API.encrypt and posted as the single data parameter.
     */
    public void creditOffer(String points, String activty, String id) {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        JsonObject json = (JsonObject) new Gson().toJsonTree(new API());

        json.addProperty("method_name", "user_offeradd");
        json.addProperty("offer_id", id);
        json.addProperty("x_auth_token", AuthTokenProvider.getAuthToken());
        json.addProperty("points", points);
        json.addProperty("firebase_id", auth.getCurrentUser().getUid());
        json.addProperty("Activity", activty);

        params.put("data", API.encrypt(json.toString()));
        // The request is asynchronous; failures are only logged, and the click handler opens the
        // offer URL without waiting for the reply.
        client.post(Javaaescipher.decrypt(), params, new AsyncHttpResponseHandler() {

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable
                    throwable) {
                Log.d("error", throwable.toString());
            }

            @Override
            public void onSuccess(int i, Header[] headers, byte[] response) {
                Log.d("Response", new String(response));
                String res = new String(response);

                try {
                    JSONObject jsonObject = new JSONObject(res);
                    // The reply has to hold an ANDROID_REWARDS_APP array; a missing key or a
                    // non-JSON body raises JSONException, which is printed and otherwise ignored.
                    JSONArray jsonArray = jsonObject.getJSONArray("ANDROID_REWARDS_APP");

                    for (int run = 0; run < jsonArray.length(); run++) {
                        JSONObject object1 = jsonArray.getJSONObject(run);

                        object1.getString("success");
                        object1.getString("msg");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
