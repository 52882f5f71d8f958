/*
 * Main signed-in screen of a coin-rewards app. It hosts four pages in a ViewPager tied to a bottom
 * navigation bar, connects several ad, offer-wall and survey SDKs to the current Firebase user id,
 * and keeps the shown coin balance in step with a backend. Each of the three backend calls builds
 * a Gson object from a new API instance plus a method name, auth token, device id and Firebase
 * uid, encrypts it with API.encrypt into a "data" form field, and posts it to the URL returned by
 * Javaaescipher.decrypt(); replies are read from the "ANDROID_REWARDS_APP" array. refreshUserData
 * fills the shared fields videoReady, videoLimit, videoLimitTime and coins plus a preference
 * store, and onWatchVideoClicked reads them later. The check-in, reward and video dialogs lead
 * into one another and back into refreshUserData, and App.isAccountLocked() decides at several
 * points whether that refresh runs.
 */
package com.renrivo.skweb.Activity;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.home.fragment.GameFragment;
import app.home.fragment.HomeFragment;
import app.home.fragment.OfferFragment;
import app.home.fragment.ProfileFragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.adgem.android.AdGem;
import com.adgem.android.PlayerMetadata;
import com.ayetstudios.publishersdk.AyetSdk;
import com.ayetstudios.publishersdk.interfaces.UserBalanceCallback;
import com.ayetstudios.publishersdk.messages.SdkUserBalance;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.pollfish.classes.SurveyInfo;
import com.pollfish.constants.Position;
import com.pollfish.constants.UserProperties;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishOpenedListener;
import com.pollfish.interfaces.PollfishSurveyCompletedListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishSurveyReceivedListener;
import com.pollfish.interfaces.PollfishUserNotEligibleListener;
import com.pollfish.interfaces.PollfishUserRejectedSurveyListener;
import com.pollfish.main.PollFish;
import com.renrivo.skweb.R;
import com.renrivo.skweb.Utils.API;
import com.renrivo.skweb.Utils.AdManager;
import com.renrivo.skweb.Utils.App;
import com.renrivo.skweb.Utils.AuthTokenProvider;
import com.renrivo.skweb.Utils.BannerAdHelper;
import com.renrivo.skweb.Utils.FragmentListAdapter;
import com.renrivo.skweb.Utils.Javaaescipher;
import com.renrivo.skweb.Utils.RewardAdManager;
import com.onesignal.OneSignal;
import com.sdsmdg.tastytoast.TastyToast;

import cz.msebera.android.httpclient.Header;

import dmax.dialog.SpotsDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import preferences.store.core.PreferenceReader;
import preferences.store.core.PreferenceStore;

/**
 * Of the seven Pollfish listener methods implemented here, the two near the top do nothing and the
 * five near the bottom each hide progressDialog, which showPollfishSurvey leaves open.
 */
public class Home extends AppCompatActivity implements PollfishSurveyCompletedListener, PollfishUserRejectedSurveyListener, PollfishSurveyReceivedListener, PollfishUserNotEligibleListener, PollfishClosedListener, PollfishSurveyNotAvailableListener, PollfishOpenedListener {
    /**
     * End time of the current video limit as sent by the server. refreshUserData stores it and
     * showVideoLimitDialog parses it as a UTC "yyyy-MM-dd HH:mm:ss" string. It stays null until a
     * refresh returns status "1".
     */
    String videoLimitTime;

    /**
     * Left empty, so receiving a survey changes no state here and does not hide progressDialog.
     */
    @Override
    public void onPollfishSurveyReceived(SurveyInfo surveyInfo) {

    }

    /**
     * Also empty, so no reward request is sent from this activity when a survey completes.
     */
    @Override
    public void onPollfishSurveyCompleted(SurveyInfo surveyInfo) {

    }

    /**
     * Counts confirmations of the coins-received dialog. showCoinsReceivedDialog resets it to 0
     * after the fourth confirmation.
     */
    int checkinCount = 0;
    /**
     * Float copy of checkinCount, written just before it is compared against 4.
     */
    float checkinProgress;
    private AdManager rewardManager;
    /**
     * Either 0 or 1. onBackPressed sets it to 1 on the first press, and a delayed task puts it
     * back to 0 after two seconds.
     */
    int backPressCount = 0;
    /**
     * Text of the running countdown, rebuilt each second by showVideoLimitDialog.
     */
    String videoCountdown;
    TextView levelText;
    /**
     * Firebase instance-id token read in onCreate and sent as "token" by refreshUserData.
     */
    String token;
    static {
        System.loadLibrary("keys");
    }
    LinearLayout refreshLayout;
    /**
     * Holds the OneSignal user id, which arrives asynchronously and is sent as "password" by
     * refreshUserData. It is null if a refresh runs before that callback fires.
     */
    String password;
    TextView titleText;
    /**
     * Balance parsed from the last successful refresh. The visible text in levelText is set in the
     * same step.
     */
    int coins;
    private ViewPager viewPager;
    BottomNavigationView bottomNav;
    /**
     * Menu item that onPageSelected checked last. While it is null, item 0 is unchecked instead.
     */
    MenuItem selectedMenuItem;
    HomeFragment homeFragment;
    OfferFragment offersFragment;
    GameFragment gamesFragment;
    ProfileFragment profileFragment;
    /**
     * Parsed from the "video" field of a refresh reply. onWatchVideoClicked shows the limit dialog
     * when this is 1 or less.
     */
    int videoLimit = 0;
    AdGem offerWallManager;
    /**
     * Becomes true only after a refresh reply with status "1". Until then onWatchVideoClicked
     * shows a toast instead of any video dialog.
     */
    Boolean videoReady = false;
    /**
     * Shared by the check-in, reward and survey flows. performCheckin and showPollfishSurvey show
     * it, and their callbacks, along with sendReward, dismiss or hide it.
     */
    ProgressDialog progressDialog;
    FirebaseAuth firebaseAuth;
    /**
     * Kept in a field so onDestroy can unregister the same listener instance.
     */
    private FirebaseAuth.AuthStateListener signOutListener;
    private RewardAdManager videoAdController;
    /**
     * Shared by every countdown started by showVideoLimitDialog. removeCallbacksAndMessages(null),
     * called from the dialog's OK button or onDestroy, stops all of them at once.
     */
    private final Handler videoLimitHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_home);
        rewardManager = new AdManager(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        levelText = findViewById(R.id.tvLevel);
        titleText = findViewById(R.id.tvLevel2);
        refreshLayout = findViewById(R.id.ccc);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        LinearLayout bannerAdLayout = (LinearLayout) findViewById(R.id.adView);
        instance = this;
        PreferenceStore samFs = new PreferenceStore(this, getString(R.string.app_name));
        BannerAdHelper bannerAd = new BannerAdHelper(this, bannerAdLayout);
        bannerAd.showBanner();
        setSupportActionBar(toolbar);
        // Placeholder balance until refreshUserData writes the real one.
        levelText.setText("0");
        titleText.setText(getString(R.string.title_activity_home));
        videoAdController = new RewardAdManager(this);
        bottomNav = findViewById(R.id.navigation);
        // Each menu id maps to a fixed pager index: home 0, offers 1, games 2, profile 3, which
        // matches the order setupPager adds the fragments. Returning false leaves the checked
        // state to onPageSelected, which runs only when the page actually changes.
        bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_home:
                        viewPager.setCurrentItem(0);
                        // The title changes only on taps. Swiping to another page leaves the
                        // previous title in place.
                        titleText.setText("Home");
                        break;
                    case R.id.navigation_dashboard:
                        viewPager.setCurrentItem(2);
                        titleText.setText("Games");
                        break;
                    case R.id.navigation_notifications:
                        viewPager.setCurrentItem(3);
                        titleText.setText("Profile");
                        break;
                    case R.id.Offer_app:
                        viewPager.setCurrentItem(1);
                        titleText.setText("Offers");
                        break;
                }
                return false;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Unchecks the previously checked item before checking the new one. On the first
                // page change nothing has been recorded yet, so item 0, the default, is unchecked.
                if (selectedMenuItem != null) {
                    selectedMenuItem.setChecked(false);
                } else {
                    bottomNav.getMenu().getItem(0).setChecked(false);
                }

                Log.d("page", "onPageSelected: " + position);
                // getItem(position) treats the menu's item order as the page order, so reordering
                // either one desynchronises the highlight.
                bottomNav.getMenu().getItem(position).setChecked(true);
                selectedMenuItem = bottomNav.getMenu().getItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Runs after both listeners are attached.
        setupPager(viewPager);

        firebaseAuth = FirebaseAuth.getInstance();

        final Handler handler = new Handler();

        // Read once here. A later token change is not picked up by this activity.
        token = FirebaseInstanceId.getInstance().getToken();
        // The callback may fire after onCreate returns. refreshUserData reads password whenever it
        // runs, so early refreshes can send null.
        OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
            @Override
            public void idsAvailable(String userId, String registrationId) {
                password = userId;
            }
        });
        
        offerWallManager = AdGem.get();
        PlayerMetadata.Builder builder = new PlayerMetadata.Builder();
        // getCurrentUser() must be non-null here and at every later uid read, or getUid() throws
        // NullPointerException. onCreate relies on a user already being signed in.
        builder.id(firebaseAuth.getCurrentUser().getUid());
        PlayerMetadata playerMeta = builder.build();
        offerWallManager.setPlayerMetaData(playerMeta);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("loading....");
        progressDialog.setCancelable(true);
        // With an empty API key, control returns to SplashScreen and onCreate stops. Because the
        // auth listener below is never registered on this path, onDestroy checks signOutListener
        // for null.
        if (UtilsHolder.utils.getApiKey().matches("")) {
            Intent intent = new Intent(this, SplashScreen.class);
            startActivity(intent);
            finish();
            return;
        }

        // Starts the ayeT SDK keyed by the Firebase uid. All three callbacks only log, so
        // showOfferwall checks AyetSdk.isInitialized() itself.
        AyetSdk.init(getApplication(), firebaseAuth.getCurrentUser().getUid(), new UserBalanceCallback() {
            @Override
            public void initializationFailed() {
                Log.d("AyetSdk", "initializationFailed - please check APP API KEY & internet connectivity");
            }

            @Override
            public void userBalanceChanged(SdkUserBalance sdkUserBalance) {
                Log.d("AyetSdk", "userBalanceChanged - available balance: " + sdkUserBalance.getAvailableBalance());
            }

            @Override
            public void userBalanceInitialized(SdkUserBalance sdkUserBalance) {
                Log.d("AyetSdk", "SDK initialization successful");
                Log.d("AyetSdk", "userBalanceInitialized - available balance: " + sdkUserBalance.getAvailableBalance());
                Log.d("AyetSdk", "userBalanceInitialized - spent balance: " + sdkUserBalance.getSpentBalance());
                Log.d("AyetSdk", "userBalanceInitialized - pending balance: " + sdkUserBalance.getPendingBalance());

            }
        });
        // Tapping the balance refreshes it, but only when a network is up and the account is not
        // locked.
        levelText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (!isNetworkAvailable()) {
                    Toast.makeText(Home.this, "Connect to internet nd try again!", Toast.LENGTH_SHORT).show();
                } else {
                    if (!App.isAccountLocked()) {
                        refreshUserData();
                    }
                }
            }


        });
       String userId=  firebaseAuth.getCurrentUser().getUid().substring(firebaseAuth.getCurrentUser().getUid().length()-6);

        // The offline check comes after the SDK setup and listeners above, so those are already
        // registered when the NoInternet screen replaces this one.
        if (!isNetworkAvailable()) {
            Intent intent = new Intent(this, NoInternet.class);
            startActivity(intent);
            finish();
            return;
        }
        // Notification channels exist only from API 26. Creating a channel with an id that already
        // exists is allowed, so running this on each launch is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            String NOTIFICATION_CHANNEL_ID = "my_channel_01";
            String channelName = "Cashbash";
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Cashbash App");
            notificationChannel.enableLights(true); // These are the settings that can be enabled in the Notification Channel
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{});
            notificationManager.createNotificationChannel(notificationChannel); // Create the channel in the Manager
        }

        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same refresh as the balance tap, but with a timed spinner and no network check.
                showLoadingThenRefresh();

            }
        });
        // Once the user becomes null, for example after signOut() in either suspension dialog, the
        // app moves to onBoarding and this activity finishes.
        firebaseAuth.addAuthStateListener(signOutListener = new FirebaseAuth.AuthStateListener() {
            @Override
            public void onAuthStateChanged(FirebaseAuth firebaseAuth) {
                if (firebaseAuth.getCurrentUser() == null) {
                    Toast.makeText(Home.this, "Logged out", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getApplicationContext(), onBoarding.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
        // A locked account gets the suspension dialog and no refresh. Otherwise the first balance
        // fetch starts here.
        if (App.isAccountLocked()) {
            showAccountSuspendedDialog();
        }
        if (!App.isAccountLocked()) {
            refreshUserData();
        }
        Integer maxCheckins = Integer.parseInt(UtilsHolder.utils.getMaxCheckins());

        }


    @Override
    protected void onDestroy() {
        // Unregisters the auth listener, which is null when onCreate returned early, and stops any
        // countdown so it no longer updates a dialog after the activity is gone.
        super.onDestroy();
        if (signOutListener != null) {
            firebaseAuth.removeAuthStateListener(signOutListener);
        }
        videoLimitHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Setup the pager views.
     *
     * @param pager View pager.
     */
    private void setupPager(ViewPager pager) {

        // Adds pages in the order home, offers, games, profile. The tap listener and showGamesPage
        // use these positions as pager indices. An offscreen limit of 4 with four pages keeps
        // every fragment alive.
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager());
        homeFragment = new HomeFragment();
        offersFragment = new OfferFragment();
        gamesFragment = new GameFragment();
        profileFragment = new ProfileFragment();

        adapter.addFragment(homeFragment);
        adapter.addFragment(offersFragment);
        adapter.addFragment(gamesFragment);
        adapter.addFragment(profileFragment);
        pager.setAdapter(adapter);
        pager.setOffscreenPageLimit(4);

    }

    /**
     * Shown when check-in fails or its reply cannot be parsed. OK dismisses the dialog and asks
     * rewardManager for an ad. The balance is not refreshed.
     */
    void showCheckinFailedDialog() {
        final SweetAlertDialog alert = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
        alert.setTitleText("Oops...");
        alert.setContentText(getString(R.string.checkin_faild));
        alert.setCancelable(false);
        alert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                alert.dismiss();
                rewardManager.showAdByProvider("");
            }
        })
                .show();

    }

    /**
     * Reached from onWatchVideoClicked when more than one video remains. The coin amount in the
     * text comes from UtilsHolder.utils. Confirm plays a reward ad through videoAdController, and
     * Cancel only closes the dialog.
     */
    void showLoadVideoDialog() {
        final SweetAlertDialog alert = new SweetAlertDialog(this, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
        alert.setTitleText("Load Video");
        alert.setContentText("Watch video to get " + UtilsHolder.utils.getVideoCoins() + " coins");
        alert.setCancelable(false);
        alert.setCustomImage(R.drawable.ic_assistant_primary_24dp);
        alert.setCancelText("Cancel");
        alert.setConfirmText("");
        alert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {

                alert.dismiss();
                videoAdController.showRewardAd();

            }
        })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        alert.dismiss();
                    }
                })
                .show();

    }

    /**
     * Shown when the check-in reply has success "1". OK shows an ad and then calls refreshUserData
     * so the new balance appears.
     */
    void showCheckinSuccessDialog() {
        final SweetAlertDialog alert = new SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE);
        alert.setTitleText("Congratulation!");
        alert.setCancelable(false);
        alert.setContentText("You received " + UtilsHolder.utils.getCheckinCoins() + " daily checkin coins");
        alert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                alert.dismiss();
                rewardManager.showAdByProvider("");

                refreshUserData();
            }
        })
                .show();
    }

    /**
     * Shown by sendReward when a reply row has success "1". The coin figure shown is the
     * configured video amount from UtilsHolder.utils, not the points argument that was sent.
     */
    public void showCoinsReceivedDialog() {

        final SweetAlertDialog alert = new SweetAlertDialog(Home.this, SweetAlertDialog.SUCCESS_TYPE);
        alert.setTitleText("Congratulation!");
        alert.setContentText("You received " + UtilsHolder.utils.getVideoCoins() + " coins");
        alert.setCancelable(false);
        alert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {

                // Every fourth confirmation triggers a refresh. For example, confirmations 1 to 3
                // only raise the counter, while the fourth sets checkinProgress to 4.0, refreshes
                // if the account is unlocked, and resets the counter to 0, even when the account
                // is locked.
                checkinProgress = ++checkinCount;
                if (checkinProgress >= 4) {
                    if (!App.isAccountLocked()){
                    refreshUserData();}
                    checkinCount = 0;
                }

                // Exact, case-sensitive string match. Only "true" shows the follow-up ad.
                if (UtilsHolder.utils.getAutoCheckin().equals("true")) {
                    rewardManager.showAdByProvider("");
                }
                alert.dismiss();

            }
        })
                .show();
    }


    /**
     * Opens the AdGem offer wall. Its player id was set to the Firebase uid in onCreate.
     */
    public void showOfferWall() {
        offerWallManager.showOfferWall(this);
    }

    /**
     * Opens the ayeT offer wall, or shows an error toast when the SDK has not finished
     * initialising, for instance after initializationFailed.
     */
    public void showOfferwall() {
        if (AyetSdk.isInitialized()) {
            AyetSdk.showOfferwall(getApplication(), "Offerwall");
        } else {
            TastyToast.makeText(Home.this, "Something wrong try again later.", TastyToast.LENGTH_LONG, TastyToast.ERROR);

        }
    }

    /**
     * Entry point for check-in. It silently does nothing while the account is locked.
     */
    public void checkinIfNeeded() {
        if (!App.isAccountLocked()) {
            performCheckin();
        }

    }

    public void performCheckin() {
        // The dialog stays up until one of the reply branches below closes it.
        progressDialog.show();
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(true);
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        JsonObject request = (JsonObject) new Gson().toJsonTree(new API());
        request.addProperty("method_name", "checkin");
        request.addProperty("x_auth_token", AuthTokenProvider.getAuthToken());
        request.addProperty("Value", App.getDeviceId(Home.this));
        request.addProperty("firebase_id" ,   firebaseAuth.getCurrentUser().getUid());
        params.put("data",API.encrypt(request.toString()));
        // Encrypted request with method "checkin", posted to the backend URL.
        client.post(Javaaescipher.decrypt(), params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.d("Response", new String(responseBody));
                String response = new String(responseBody);
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    JSONArray jsonArray = jsonObj.getJSONArray("ANDROID_REWARDS_APP");

                    // Each row picks a dialog. With an empty array neither dialog appears and
                    // progressDialog is left showing.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject rowobj = jsonArray.getJSONObject(i);
                        if (rowobj.getString("success").equals("1")) {

                            progressDialog.dismiss();
                            showCheckinSuccessDialog();

                         } else {
                            progressDialog.dismiss();
                            showCheckinFailedDialog();
                        }
                    }


                } catch (JSONException e) {

                    progressDialog.dismiss();
                    showCheckinFailedDialog();

                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.d("error", error.toString());
                progressDialog.hide();


            }
        });
    }

    /**
     * Sends a reward request. The method name comes from native code through getMethodName, and
     * points and type are passed as given. This method never shows progressDialog, but every reply
     * path dismisses it, closing whatever a caller opened.
     */
    public void sendReward(String points, String type, String text) {
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        JsonObject request = (JsonObject) new Gson().toJsonTree(new API());
        request.addProperty("method_name", getMethodName());
        request.addProperty("user_points", points);
        request.addProperty("x_auth_token", AuthTokenProvider.getAuthToken());
        request.addProperty("", text);
        request.addProperty("token", "");
        request.addProperty("Value", App.getDeviceId(Home.this));
        request.addProperty("firebase_id" ,   firebaseAuth.getCurrentUser().getUid());
        request.addProperty("", App.getAppInfo().getCountryCode());
        request.addProperty("type", type);
        params.put("data",API.encrypt(request.toString()));

        client.post(Javaaescipher.decrypt(), params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.d("Response", new String(responseBody));
                String response = new String(responseBody);
                try {
                    JSONObject jsonObj = new JSONObject(response);
                    JSONArray jsonArray = jsonObj.getJSONArray("ANDROID_REWARDS_APP");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject rowobj = jsonArray.getJSONObject(i);
                        String msg = rowobj.getString("msg");
                        String success = rowobj.getString("success");
                        // Success shows the coins dialog, which may chain into a refresh or an ad.
                        // Any other value shows the server's "msg" as a toast.
                        if (success.equals("1")) {
                            showCoinsReceivedDialog();
                        } else {
                            Toast.makeText(Home.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Runs after the loop whatever the rows said, including when the array is
                    // empty.
                    progressDialog.dismiss();

                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                progressDialog.dismiss();
            }

        });
    }

    /**
     * Hands the string to whatever app handles ACTION_VIEW for it. If no app can, startActivity
     * throws ActivityNotFoundException.
     */
    public void openUrl(String s) {
        Intent urlIntent = new Intent(Intent.ACTION_VIEW);
        urlIntent.setData(Uri.parse(s));
        startActivity(urlIntent);
    }

    /**
     * Shows progressDialog, which only the Pollfish callbacks below hide.
     */
    public void showPollfishSurvey() {

        progressDialog.show();
        // The profile values set next are fixed constants, so every user sends the same
        // properties, whatever they are.
        UserProperties utg=new UserProperties();
        utg.setGender("2");
        utg.setYearOfBirth("1995");
        utg.setMaritalStatus("0");
        utg.setParentalStatus("0");
        utg.setEducation("4");
        utg.setEmployment("0");
        utg.setCareer("26");
        utg.setRace("3");
        utg.setIncome("2");
        PollFish.ParamsBuilder params = new PollFish.ParamsBuilder(UtilsHolder.utils.getSurveyKey());
        params.indicatorPadding(50);
        params.indicatorPosition(Position.MIDDLE_RIGHT);
        params.f(true);
        params.x(true);
        // Ties survey requests to the Firebase uid, as the other SDKs in this class do.
        params.requestUUID(firebaseAuth.getCurrentUser().getUid());
        params.userProperties(utg);
        params.build();
        PollFish.initWith(this, params);
        PollFish.show();
    }

    /**
     * Shows a warning dialog whose text counts down each second to the given UTC end time. The
     * first tick comes one second after the call, so the content text starts empty.
     */
    void showVideoLimitDialog(String time) {
        final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText("Video limit over");

        final Handler handler = videoLimitHandler;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reposting before the work means that a parse error caught below does not stop
                // the ticking. A bad time string is retried every second until OK or onDestroy
                // clears the handler.
                handler.postDelayed(this, 1000);
                try {
                    String endDate = time;
                    String pattern = "yyyy-MM-dd HH:mm:ss";
                    SimpleDateFormat sdf = new SimpleDateFormat(pattern);
                    // The end time is read as UTC, while new Date() is an absolute instant, so the
                    // comparison does not depend on the device time zone.
                    sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date date2 = sdf.parse(endDate);
                    Date currentDate = new Date();
                    // Once the end time has passed, the countdown text is cleared but the ticking
                    // continues.
                    if (currentDate.after(date2)) {
                        videoCountdown = "";
                        dialog.setContentText("video available in " + videoCountdown);
                    } else {
                        // The difference is split into units, and subtracting whole days keeps
                        // hours below 24. For example, 90061000 ms gives 1 day, 1 hour, 1 minute
                        // and 1 second, and days are not part of the text.
                        long diff = date2.getTime() - currentDate.getTime();
                        long days = diff / (24 * 60 * 60 * 1000);
                        diff -= days * (24 * 60 * 60 * 1000);
                        long hours = diff / (60 * 60 * 1000);
                        diff -= hours * (60 * 60 * 1000);
                        long minutes = diff / (60 * 1000);
                        diff -= minutes * (60 * 1000);
                        long seconds = diff / 1000;
                        videoCountdown = String.format("", hours) + ":"
                                + String.format("", minutes) + ":"
                                + String.format("", seconds);
                        dialog.setContentText("video available in " + videoCountdown);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, 1000);
        dialog.setConfirmText(getString(R.string.ok));
        dialog.setCancelable(false);
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                dialog.dismiss();
                // Clears every pending callback on the shared handler, not just this dialog's
                // tick.
                handler.removeCallbacksAndMessages(null);
            }
        }).show();

    }

    /**
     * Used by refreshUserData for status "0" and for any other unexpected status. OK signs out,
     * which fires the auth listener that opens onBoarding, and finishes the activity.
     */
    void showSuspendedDialog(String s, String msg) {
        final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText(s);
        dialog.setContentText(msg);
        dialog.setConfirmText(getString(R.string.ok));
        dialog.setCancelable(false);
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                dialog.dismiss();
                firebaseAuth.signOut();
                finish();
            }
        }).show();

    }

    /**
     * Stores suspend = "yes", which refreshUserData reads and sends to the server as "suspend".
     * Nothing in this class clears it. OK signs out and finishes, like showSuspendedDialog.
     */
    public void showAccountSuspendedDialog() {
        PreferenceStore preferenceStore = new PreferenceStore(this, "", MODE_PRIVATE);
        preferenceStore.save("suspend", "yes");
        final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText("Your account suspend!");
        dialog.setContentText("Using VPN/Proxy may block your account, Turn off VPN/Proxy.\").");
        dialog.setConfirmText(getString(R.string.ok));
        dialog.setCancelable(false);
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                dialog.dismiss();
                firebaseAuth.signOut();
                finish();
            }
        }).show();

    }

    /**
     * Index 2 is the games page in setupPager's order. The title text is not changed here.
     */
    public void showGamesPage() {
        viewPager.setCurrentItem(2);
    }

    /**
     * Starts a refresh, unless the account is locked, and shows a spinner that a Timer closes
     * after exactly 3000 ms, however long the request takes. The Timer runs the dismissal on its
     * own background thread.
     */
    void showLoadingThenRefresh() {

        if (!App.isAccountLocked()) {
            refreshUserData();
        }

        final AlertDialog alert = new SpotsDialog.Builder()
                .setContext(this)
                .setTheme(R.style.Custom)
                .setCancelable(false)
                .build();
        alert.show();


        new Timer().schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        alert.dismiss();
                    }
                }
                ,
                3000
        );

    }

    /**
     * Fetches the balance and counters with method "get_point". The stored suspend flag is
     * included, and it defaults to an empty string when it was never saved.
     */
    public void refreshUserData() {
        PreferenceStore preferenceStore = new PreferenceStore(this, "", MODE_PRIVATE);
        String isSuspended = preferenceStore.load("suspend", "");
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        JsonObject request = (JsonObject) new Gson().toJsonTree(new API());
        request.addProperty("method_name", "get_point");
        request.addProperty("password", password);
        request.addProperty("x_auth_token", AuthTokenProvider.getAuthToken());
        request.addProperty("token", token);
        request.addProperty("Value", App.getDeviceId(Home.this));
        request.addProperty("suspend", isSuspended);
        request.addProperty("firebase_id" ,   firebaseAuth.getCurrentUser().getUid());
        params.put("data",API.encrypt(request.toString()));
        client.post(Javaaescipher.decrypt(), params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.d("Response", new String(responseBody));
                String response = new String(responseBody);
                try {
                    JSONObject jsonObj = new JSONObject(response);

                    JSONArray jsonArray = jsonObj.getJSONArray("ANDROID_REWARDS_APP");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject rowobj = jsonArray.getJSONObject(i);
                        // The "success" field carries the coin balance, which is why it is stored
                        // under "coins" and parsed as an int.
                        String coins = rowobj.getString("success");
                        String userStatus = rowobj.getString("status");
                        String redeemCount = rowobj.getString("redeems");
                        String refer = rowobj.getString("refer");
                        String verify_tele = rowobj.getString("tele");
                        String verify_insta = rowobj.getString("insta");
                        String spin_left = rowobj.getString("spin");
                        String scratch_left = rowobj.getString("scratch");
                        String emailVerify = rowobj.getString("");
                        String verify_yt = rowobj.getString("youtube");
                        String video_timer = rowobj.getString("");
                        // Status "1" stores everything and marks video data ready. Status "0"
                        // shows the suspension dialog, and any other status asks the user to log
                        // in again.
                        if (userStatus.equals("1")) {
                            videoLimitTime = video_timer;
                            videoReady = true;
                            PreferenceReader preferenceReader = new PreferenceStore(Home.this, "", MODE_PRIVATE);
                            preferenceReader.save("coins", coins);
                            preferenceReader.save("redeem", redeemCount);
                            preferenceReader.save("spin", spin_left);
                            preferenceReader.save("scratch_left", scratch_left);
                            preferenceReader.save("refer", refer);
                            preferenceReader.save("tele", verify_tele);
                            preferenceReader.save("insta", verify_insta);
                            preferenceReader.save("", emailVerify);
                            preferenceReader.save("youtube", verify_yt);

                            // "coins" and "video" must be integer strings. Integer.parseInt throws
                            // NumberFormatException, which the JSONException handler below does
                            // not catch.
                            Home.this.coins = Integer.parseInt(coins);
                            levelText.setText(" " + coins);
                            int videoCount = Integer.parseInt(rowobj.getString("video"));
                            videoLimit = videoCount;

                        } else if (userStatus.equals("0")) {
                            showSuspendedDialog("Your account Suspend", "We found suspicious activity on your account and as a result your account suspended");
                        } else {
                            showSuspendedDialog("Login again!", "Something Wrong Please login again.");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.d("error", error.toString());
            }

        });

    }

    /**
     * Chooses a dialog from the last refresh. For example, video = 1 opens the limit countdown
     * with videoLimitTime, while video = 2 opens the load-video dialog.
     */
    public void onWatchVideoClicked() {
        if (videoReady) {
            if (videoLimit <= 1) {
                showVideoLimitDialog(videoLimitTime);
            } else {
                showLoadVideoDialog();
            }

        } else {
            TastyToast.makeText(Home.this, "Please wait loading video data.", TastyToast.LENGTH_LONG, TastyToast.ERROR);
        }

    }

    @Override
    public void onUserRejectedSurvey() {
        progressDialog.hide();
        Log.d("Pollfish", "onUserRejectedSurvey()");

    }

    @Override
    public void onUserNotEligible() {
        progressDialog.hide();
        TastyToast.makeText(Home.this, "You are not eligible currently. Please try again later", TastyToast.LENGTH_LONG, TastyToast.ERROR);
        Log.d("Pollfish", "onUserNotEligible()");

    }

    @Override
    public void onPollfishClosed() {
        progressDialog.hide();

        Log.d("Pollfish", "onPollfishClosed()");

    }

    @Override
    public void onPollfishSurveyNotAvailable() {
        progressDialog.hide();
        TastyToast.makeText(Home.this, "Survey not available. Please try again later", TastyToast.LENGTH_LONG, TastyToast.ERROR);
        Log.d("Pollfish", "onPollfishSurveyNotAvailable()");

    }

    @Override
    public void onPollfishOpened() {
        progressDialog.hide();
        Log.d("Pollfish", "onPollfishOpened()");

    }

    @Override
    public void onBackPressed() {
        if (backPressCount == 0) {
            TastyToast.makeText(getApplicationContext(), getString(R.string.back_again), TastyToast.LENGTH_LONG, TastyToast.DEFAULT);
            this.backPressCount = 1;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressCount = 0;
                }
            }, 2000);
        } else if (backPressCount == 1) {
            finish();
        }
    }

    /**
     * True only when an active network exists and reports itself connected. No active network
     * yields false rather than an exception.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();


    }




    private static Home instance;

    @Override
    protected void onResume() {
        super.onResume();
        if (App.isAccountLocked()) {
            showAccountSuspendedDialog();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    /**
     * Implemented in the native library loaded by the static block. Its result is used only as the
     * method name in sendReward.
     */
    private static native String getMethod();
    private static String getMethodName() {

        return getMethod();

    }

   
}
