/*
 * Lets the signed-in user send a message to the app's backend. onCreate prefills name and email
 * and locks both fields; the submit button copies the three fields into name, email and message
 * and then calls validateAndSubmit. That method checks the fields in order. Only when all pass and
 * the network check allows it does sendContactMessage post an encrypted JSON request and report
 * each reply entry with toasts. A progress dialog stays up for the whole request and is dismissed
 * on every reply path.
 */
package com.renrivo.skweb.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.renrivo.skweb.R;
import com.renrivo.skweb.Utils.API;
import com.renrivo.skweb.Utils.App;
import com.renrivo.skweb.Utils.AdManager;
import com.renrivo.skweb.Utils.AuthTokenProvider;
import com.renrivo.skweb.Utils.Javaaescipher;
import com.sdsmdg.tastytoast.TastyToast;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public class ContactUs extends AppCompatActivity {
    private AdManager prefs;
    private EditText nameInput;
    /**
     * These String fields are snapshots taken on each button press; validateAndSubmit reads them,
     * not the EditTexts.
     */
    private String name;
    private EditText emailInput;
    private String email;
    private EditText messageInput;
    private String message;
    private LinearLayout formLayout;
    private InputMethodManager inputMethodManager;
    private ProgressDialog progressDialog;
    FirebaseAuth auth;

    /**
     * Patterns.EMAIL_ADDRESS has to match the whole string, so an empty string also fails here.
     */
    private boolean isValidEmail(String email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * The request starts from the API object's serialized fields and then gets the method name,
     * auth token, contact fields and the user's Firebase UID. addProperty replaces any API field
     * with the same name. The whole JSON text is encrypted with API.encrypt and sent as the single
     * data parameter to Javaaescipher.getUrl().
     */
    public void sendContactMessage(String contactEmail, String contactName, String contactMsg) {
        // The dialog can't be cancelled, so it stays up while the request is pending, and each
        // callback path below dismisses it.
        this.progressDialog.show();
        this.progressDialog.setMessage(this.getString(R.string.loading));
        this.progressDialog.setCancelable(false);
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        API api = new API();
        // The cast needs API to serialize to a JSON object, not to another kind of JSON element.
        JsonObject jsonRequest = (JsonObject) new Gson().toJsonTree(api);
        jsonRequest.addProperty("method_name", "user_contact_us");
        jsonRequest.addProperty("contact_email", contactEmail);
        jsonRequest.addProperty("x_auth_token", AuthTokenProvider.getToken());
        jsonRequest.addProperty("contact_name", contactName);
        jsonRequest.addProperty("contact_msg", contactMsg);
        jsonRequest.addProperty("firebase_id", this.auth.getCurrentUser().getUid());
        params.put("data", API.encrypt(jsonRequest.toString()));

        client.post(Javaaescipher.getUrl(), params, new AsyncHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.d("Response", new String(responseBody));
                String response = new String(responseBody);

                try {
                    // The reply must be a top-level object holding an ANDROID_REWARDS_APP array.
                    // Each entry has msg and a success flag, which counts as success only when it
                    // is the string "1". Every entry gets its own toast, so an empty array just
                    // closes the dialog. A missing key or a non-JSON reply goes to the catch.
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("ANDROID_REWARDS_APP");
                    int i = 0;

                    while (i < jsonArray.length()) {
                        JSONObject temp = jsonArray.getJSONObject(i);
                        String msg = temp.getString("msg");
                        if (temp.getString("success").equals("1")) {
                            // On success only the message box is cleared; name and email stay,
                            // because they are prefilled and locked.
                            ContactUs.this.messageInput.setText("");
                            Toast.makeText(ContactUs.this, msg, Toast.LENGTH_SHORT).show();
                            TastyToast.makeText(ContactUs.this.getApplicationContext(), ContactUs.this.getString(R.string.receive), TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
                        } else {
                            Toast.makeText(ContactUs.this, msg, Toast.LENGTH_SHORT).show();
                        }

                        ++i;
                    }

                    ContactUs.this.progressDialog.dismiss();
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                    ContactUs.this.progressDialog.dismiss();
                    Toast.makeText(ContactUs.this, "Error try again!", Toast.LENGTH_SHORT).show();
                }

            }

            // Network errors and non-2xx statuses end here; the reply body is ignored.
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                Toast.makeText(ContactUs.this, "Error try again!", Toast.LENGTH_SHORT).show();
                ContactUs.this.progressDialog.dismiss();
            }
        });
    }

    /**
     * This relies on the button listener having set name, email and message first. Old errors are
     * cleared, then the first failing field (name, then email, then message) gets focus and an
     * error, so only one error shows per press. For example, a valid name with an empty email
     * marks only email and never checks the message.
     */
    public void validateAndSubmit() {
        this.nameInput.setError(null);
        this.emailInput.setError(null);
        this.messageInput.setError(null);
        if (this.name.equals("") || this.name.isEmpty()) {
            this.nameInput.requestFocus();
            this.nameInput.setError(this.getString(R.string.name));
        } else if (this.isValidEmail(this.email) && !this.email.isEmpty()) {
            if (this.message.equals("") || this.message.isEmpty()) {
                this.messageInput.requestFocus();
                this.messageInput.setError("Enter Masseges");
            } else {
                this.nameInput.clearFocus();
                this.emailInput.clearFocus();
                this.messageInput.clearFocus();
                this.inputMethodManager.hideSoftInputFromWindow(this.nameInput.getWindowToken(), 0);
                this.inputMethodManager.hideSoftInputFromWindow(this.emailInput.getWindowToken(), 0);
                this.inputMethodManager.hideSoftInputFromWindow(this.messageInput.getWindowToken(), 0);
                // When offline or App.isRestricted() is true, validation passes but no request is
                // sent and nothing is shown.
                if (AdManager.isNetworkConnected(this) && !App.isRestricted()) {
                    this.sendContactMessage(this.email, this.name, this.message);
                }
            }
        } else {
            this.emailInput.requestFocus();
            this.emailInput.setError(this.getString(R.string.email));
        }

    }

    /**
     * This does not call super, so back always goes through AdManager.showAdByProvider("yes")
     * instead of closing the screen.
     */
    public void onBackPressed() {
        this.prefs.showAdByProvider("yes");
    }

    public void onClickBackItem(View v) {
        this.onBackPressed();
    }

    /**
     * Both click handlers lead to the same back handling.
     */
    public void onClickBackItemContact(View v) {
        this.onBackPressed();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_contact_us);
        AdManager.setRtlLayout(this.getWindow(), this);
        this.prefs = new AdManager(this);
        this.auth = FirebaseAuth.getInstance();
        this.progressDialog = new ProgressDialog(this);
        this.inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard stays closed when the screen opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        this.nameInput = (EditText) this.findViewById(R.id.editText_name_contact_us);
        this.emailInput = (EditText) this.findViewById(R.id.editText_email_contact_us);
        this.messageInput = (EditText) this.findViewById(R.id.editText_message_contact_us);
        // Name and email come from the current Firebase user and are then locked. When the saved
        // login flag is set, the stored values replace them, and the fields stay disabled, so the
        // user can't edit what is sent.
        this.nameInput.setText(this.auth.getCurrentUser().getDisplayName());
        this.emailInput.setText(this.auth.getCurrentUser().getEmail());
        this.nameInput.setEnabled(false);
        this.emailInput.setEnabled(false);
        if (this.prefs.loginPrefs.getBoolean(this.prefs.loginPrefKey, false)) {
            this.nameInput.setText(this.prefs.loginPrefs.getString(this.prefs.nameKey, ""));
            this.emailInput.setText(this.prefs.loginPrefs.getString(this.prefs.emailKey, ""));
        }

        this.formLayout = (LinearLayout) this.findViewById(R.id.linearLayout_contact_us);
        Button uploadButton = (Button) this.findViewById(R.id.button_contact_us);
        // The fields are read at press time, so validation sees the current text.
        uploadButton.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                ContactUs.this.name = ContactUs.this.nameInput.getText().toString();
                ContactUs.this.email = ContactUs.this.emailInput.getText().toString();
                ContactUs.this.message = ContactUs.this.messageInput.getText().toString();
                ContactUs.this.validateAndSubmit();
            }
        });
    }
}
