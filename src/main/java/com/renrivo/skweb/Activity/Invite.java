/*
 * Shows the user's invite screen. It takes a six-character refer code from the signed-in user's
 * id, builds an invite link (either directly or as a Firebase short dynamic link), and lets the
 * user copy it or share it through the system share sheet, WhatsApp or Telegram. onCreate
 * redirects to SplashScreen when settings data is empty and to NoInternet when offline, and both
 * checks run before any link is built. The field referLink is shared by all the handlers: it is
 * null until a link exists, and while it is null each handler rebuilds the plain app link plus
 * "&referrer=" and the code. Back presses go to AdManager.showAdByProvider without calling super.
 */
package com.renrivo.skweb.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.renrivo.skweb.R;
import com.renrivo.skweb.Utils.AdManager;
import com.sdsmdg.tastytoast.TastyToast;

import java.io.File;
import java.io.FileOutputStream;

import preferences.store.core.PreferenceStore;

public class Invite extends AppCompatActivity {

    /**
     * Both values are read once in onCreate, from the stored "coins" preference and the settings
     * minimum. They are not refreshed while the screen stays open.
     */
    int coins, requiredCoins;
    FirebaseAuth auth;
    /**
     * Null until direct-link mode sets it in onCreate, or until buildReferLink's callback sets it.
     * The click handlers test it for null to choose between the built link and the fallback text.
     */
    Uri referLink;
    TextView referCodeText, shareText, shareHeading;
    Button shareButton, whatsappButton, telegramButton;
    /**
     * Last six characters of the Firebase uid, set in onCreate. It is embedded in every link and
     * share message as the referrer value.
     */
    String referCode;
    LinearLayout referCodeLayout, referLayout;
    private AdManager sessionHelper;

    /**
     * Returns false when there is no active network at all, as well as when the active network
     * exists but is not connected.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return (activeNetwork != null && activeNetwork.isConnected());
    }

    /**
     * The dialog is not cancelable, so only the confirm button closes it. The message joins the
     * count and the action; for example, 50 and "enter a refer code." give "Please collect min. 50
     * coins to enter a refer code."
     */
    void showMinCoinsDialog(int coins, String string) {
        SweetAlertDialog eDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        eDialog.setTitleText("Opps");
        eDialog.setContentText("Please collect min. " + coins + " coins to " + string);
        eDialog.setConfirmText(getString(R.string.ok));
        eDialog.setCancelable(false);
        eDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                eDialog.dismiss();
            }
        });
        eDialog.show();
    }

    /**
     * Asks Firebase Dynamic Links to shorten the given long link; the result arrives
     * asynchronously. The listener is bound to this activity, so it is dropped when the activity
     * stops and no late callback touches the views.
     */
    public void buildReferLink(String s) {

        DynamicLink.Builder builder = FirebaseDynamicLinks.getInstance().createDynamicLink();
        builder.setLongLink(Uri.parse(s));
        builder.setDomainUriPrefix("https://invitelinks.example/");
        builder.buildShortDynamicLink().addOnCompleteListener(this, new OnCompleteListener<ShortDynamicLink>() {
            @Override
            public void onComplete(Task<ShortDynamicLink> task) {
                // On success the short link becomes referLink and is shown in referCodeText. On
                // failure referLink falls back to the plain app link with the referrer, and the
                // text view is left as it was.
                if (task.isSuccessful()) {
                    referLink = task.getResult().getShortLink();
                    task.getResult().getPreviewLink();
                    referCodeText.setText(String.valueOf(referLink));
                } else {
                    referLink = Uri.parse(UtilsHolder.utils.getAppLink() + "&referrer=" + referCode);
                }

            }
        });
    }

    /**
     * Does not call super, so the default back handling never runs here. Leaving the screen
     * depends entirely on AdManager.
     */
    @Override
    public void onBackPressed() {
        sessionHelper.showAdByProvider("yes");
    }

    public void onClickBackItem(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be found before the early returns below, because the later listeners and
        // link code depend on them.
        setContentView(R.layout.activity_invite);
        sessionHelper = new AdManager(this);

        referCodeText = findViewById(R.id.refercode_tv);
        shareText = findViewById(R.id.share_txt);
        shareHeading = findViewById(R.id.share_head);
        shareButton = findViewById(R.id.shareBtn);
        whatsappButton = findViewById(R.id.whatsapp);
        telegramButton = findViewById(R.id.telegram);
        referCodeLayout = findViewById(R.id.referCode);
        referLayout = findViewById(R.id.referCode1);
        auth = FirebaseAuth.getInstance();
        // matches("") is true only for an empty string, so this sends the user back to
        // SplashScreen when no settings data has been loaded. finish() and return stop the rest of
        // setup, which reads those settings.
        if (UtilsHolder.utils.getSettingsData().matches("")) {
            Intent intent = new Intent(this, SplashScreen.class);
            startActivity(intent);
            finish();
            return;
        }
        // Both values are stored as strings and default to "0" when absent. A "refer" value of "1"
        // reveals the refer-code entry layout.
        PreferenceStore preferenceReader = new PreferenceStore(this, "", MODE_PRIVATE);
        String coin = preferenceReader.load("coins", "0");
        String id = preferenceReader.load("refer", "0");
        if (id.equals("1")) {
            referLayout.setVisibility(View.VISIBLE);
        }
        // Integer.parseInt throws NumberFormatException if the stored coins or the settings
        // minimum is not a plain integer, which would crash onCreate.
        coins = Integer.parseInt(coin);
        requiredCoins = Integer.parseInt(UtilsHolder.utils.getMinReferCoins());
        // the last six characters of the user id serve as the refer code
        referCode = auth.getCurrentUser().getUid().substring(auth.getCurrentUser().getUid().length() - 6);

        // This check runs after the refer code is computed but before any link is built. An
        // offline user is sent to NoInternet, and this activity finishes.
        if (!isNetworkConnected()) {
            Intent intent = new Intent(this, NoInternet.class);
            startActivity(intent);
            finish();
            return;
        }

        // In direct mode the link is ready at once, so referLink is never null here. The text view
        // shows only the bare app link, while copying and sharing use referLink, which includes
        // the referrer.
        if (UtilsHolder.utils.getDirectLinkEnabled().equals("true")) {
            referLink = Uri.parse(UtilsHolder.utils.getAppLink() + "&referrer=" + referCode);
            referCodeText.setText(String.valueOf(UtilsHolder.utils.getAppLink()));

        } else {

            // buildDynamicLink assembles the long link locally and synchronously from the app link
            // plus the referrer. buildReferLink then shortens it over the network, so referLink
            // stays null until that callback runs.
            DynamicLink.Builder linkBuilder = FirebaseDynamicLinks.getInstance().createDynamicLink();
            linkBuilder.setLink(Uri.parse(UtilsHolder.utils.getAppLink() + "&referrer=" + referCode));
            linkBuilder.setDomainUriPrefix("https://invitelinks.example");
            linkBuilder.setAndroidParameters(new DynamicLink.AndroidParameters.Builder().build());

            buildReferLink(String.valueOf(linkBuilder.buildDynamicLink().getUri()));
        }

        shareHeading.setText("Earn " + UtilsHolder.utils.getReferCoins() + " Coins Per Invite");
        // The two-argument Html.fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24.
        // Older devices use the single-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            shareText.setText(Html.fromHtml(UtilsHolder.utils.getShareHtml(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            shareText.setText(Html.fromHtml(UtilsHolder.utils.getShareHtml()));
        }
        // Copies referLink when it is set, otherwise the app link plus "&referrer=" and the code.
        // Either way the same success toast is shown.
        referCodeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (referLink != null) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Refer Code",String.valueOf(referLink));
                    clipboard.setPrimaryClip(clip);
                    TastyToast.makeText(getApplicationContext(), "Refer link copy", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);

                } else {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Refer Code",UtilsHolder.utils.getAppLink() + "&referrer=" + referCode);
                    clipboard.setPrimaryClip(clip);
                    TastyToast.makeText(getApplicationContext(), "Refer link copy", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
                }
            }
        });
        // Entering someone else's code is gated on the coins read at startup. With coins 40 and
        // requiredCoins 50 the warning dialog appears, while 50 or more hides referLayout and
        // opens Refer.
        referCodeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (coins >= requiredCoins) {
                    referLayout.setVisibility(View.GONE);
                    Intent intent = new Intent(Invite.this, Refer.class);
                    startActivity(intent);
                } else {
                    showMinCoinsDialog(requiredCoins, "enter a refer code.");
                }
            }
        });

        // Sends a plain-text message: the share message, the refer code, the download label with
        // the app name, then the link. It is started from the application context, which is why
        // FLAG_ACTIVITY_NEW_TASK is required.
        shareButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (referLink != null) {

                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_SEND);
                    Invite.this.getApplicationContext().getPackageName();
                    String appName = getResources().getString(R.string.app_name) + ":- ";
                    i.putExtra(Intent.EXTRA_TEXT, UtilsHolder.utils.getShareMessage() + "\n\n" + "My Refer Code- " + referCode + "\n\n" + getString(R.string.download) + " " + appName + " " + referLink);

                    i.setType("text/plain");
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Invite.this.getApplicationContext().startActivity(i);
                } else {
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_SEND);
                    Invite.this.getApplicationContext().getPackageName();
                    String appName = getResources().getString(R.string.app_name) + ":- ";
                    i.putExtra(Intent.EXTRA_TEXT, UtilsHolder.utils.getShareMessage() + "\n\n" + "My Refer Code- " + referCode + "\n\n" + getString(R.string.download) + " " + appName + " " + UtilsHolder.utils.getAppLink() + "&referrer=" + referCode);

                    i.setType("text/plain");
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Invite.this.getApplicationContext().startActivity(i);
                }
            }
        });


        // Both branches write the shareimage drawable as a JPEG into the external cache as
        // shareimage.jpg, overwriting any earlier copy, and attach it through FileProvider. They
        // differ only in whether the message ends with referLink or the fallback link.
        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (referLink != null) {
                    Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.shareimage);
                    String filePath = getExternalCacheDir() + "/shareimage.jpg";
                    File file = new File(filePath);

                    try {
                        FileOutputStream outputStream = new FileOutputStream(file);

                        icon.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        outputStream.flush();
                        outputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                    // The authority, package name plus ".fileprovider", must match a provider
                    // declared in the manifest, or getUriForFile throws IllegalArgumentException.
                    Uri uri = FileProvider.getUriForFile(Invite.this, getPackageName() + ".fileprovider", file);
                    String appName = getResources().getString(R.string.app_name) + ":- ";
                    new Intent();
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setPackage("com.whatsapp");
                    share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    // The read grant lets the receiving app open the content URI, which it could
                    // not read otherwise.
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // In this message the refer code is wrapped in asterisks. The Telegram and
                    // plain-share messages send it bare.
                    share.putExtra(Intent.EXTRA_TEXT, UtilsHolder.utils.getShareMessage() + "\n\n" + "My Refer Code- " + "*" + referCode + "*" + "\n\n" + getString(R.string.download) + " " + appName + " " + referLink);
                    share.setType("image/jpg");
                    // setPackage limits delivery to WhatsApp. ActivityNotFoundException is thrown
                    // when that package is absent, and the toast reports this instead of crashing.
                    try {
                        startActivity(share);
                    } catch (android.content.ActivityNotFoundException ex) {
                        TastyToast.makeText(getApplicationContext(), "Whatsapp have not been installed!", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                    }

                } else {

                    Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.shareimage);
                    String filePath = getExternalCacheDir() + "/shareimage.jpg";
                    File file = new File(filePath);

                    try {
                        FileOutputStream outputStream = new FileOutputStream(file);

                        icon.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        outputStream.flush();
                        outputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                    Uri uri = FileProvider.getUriForFile(Invite.this, getPackageName() + ".fileprovider", file);
                    String appName = getResources().getString(R.string.app_name) + ":- ";
                    new Intent();
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setPackage("com.whatsapp");
                    share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share.putExtra(Intent.EXTRA_TEXT, UtilsHolder.utils.getShareMessage() + "\n\n" + "My Refer Code- " + "*" + referCode + "*" + "\n\n" + getString(R.string.download) + " " + appName + " " + UtilsHolder.utils.getAppLink() + "&referrer=" + referCode);
                    share.setType("image/jpg");
                    try {
                        startActivity(share);
                    } catch (android.content.ActivityNotFoundException ex) {
                        TastyToast.makeText(getApplicationContext(), "Whatsapp have not been installed!", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                    }
                }
            }
        });

        // Same image and FileProvider steps as the WhatsApp button, but targeted at the Telegram
        // package and without asterisks around the code.
        telegramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (referLink != null) {
                    Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.shareimage);
                    String filePath = getExternalCacheDir() + "/shareimage.jpg";
                    File file = new File(filePath);

                    FileOutputStream outputStream = null;
                    try {
                        outputStream = new FileOutputStream(file);

                        icon.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        outputStream.flush();
                        outputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                    Uri uri = FileProvider.getUriForFile(Invite.this, getPackageName() + ".fileprovider", file);
                    String appName = getResources().getString(R.string.app_name) + ":- ";

                    new Intent();
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setPackage("org.telegram.messenger");
                    share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share.putExtra(Intent.EXTRA_TEXT, UtilsHolder.utils.getShareMessage() + "\n\n" + "My Refer Code- " + referCode + "\n\n" + getString(R.string.download) + " " + appName + " " + referLink);
                    share.setType("image/jpg");
                    // ActivityNotFoundException is thrown when the Telegram package is absent. It
                    // is shown as an error toast.
                    try {
                        startActivity(share);
                    } catch (android.content.ActivityNotFoundException ex) {
                        TastyToast.makeText(getApplicationContext(), "telegram have not been installed!", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                    }
                } else {

                    Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.shareimage);
                    String filePath = getExternalCacheDir() + "/shareimage.jpg";
                    File file = new File(filePath);

                    FileOutputStream outputStream = null;
                    try {
                        outputStream = new FileOutputStream(file);

                        icon.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        outputStream.flush();
                        outputStream.close();
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                    Uri uri = FileProvider.getUriForFile(Invite.this, getPackageName() + ".fileprovider", file);
                    String appName = getResources().getString(R.string.app_name) + ":- ";

                    new Intent();
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setPackage("org.telegram.messenger");
                    share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share.putExtra(Intent.EXTRA_TEXT, UtilsHolder.utils.getShareMessage() + "\n\n" + "My Refer Code- " + referCode + "\n\n" + getString(R.string.download) + " " + appName + " " + UtilsHolder.utils.getAppLink() + "&referrer=" + referCode);
                    share.setType("image/jpg");
                    try {
                        startActivity(share);
                    } catch (android.content.ActivityNotFoundException ex) {
                        TastyToast.makeText(getApplicationContext(), "telegram have not been installed!", TastyToast.LENGTH_LONG, TastyToast.ERROR);
                    }
                }
            }
        });
    }
}
