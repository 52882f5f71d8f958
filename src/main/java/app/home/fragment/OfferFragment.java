/*
 * Shows reward offers from up to four feeds, each in its own RecyclerView, with a shimmer
 * placeholder while they load. onCreateView builds the lists and adapters, then asks
 * setUserVisibleHint to start loading once the page is visible. Loading runs as a chain in which
 * each loader's network callback decides which loader runs next: custom first, then possibly
 * brandshaper, CPA and Offertoro in that order. A feed is skipped when its OfferSettings flag is
 * not the string "true", and the chain stops wherever App.isBlocked() is true. A branch that finds
 * no further feed enabled stops and hides the shimmer.
 */
package app.home.fragment;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.renrivo.skweb.Activity.settings.OfferSettings;
import com.renrivo.skweb.R;
import com.renrivo.skweb.Utils.API;
import com.renrivo.skweb.Utils.App;
import com.renrivo.skweb.Utils.AuthTokenProvider;
import com.renrivo.skweb.Utils.Javaaescipher;

import storage.prefs.core.PreferenceStore;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapters.BonusOfferAdapter;
import adapters.BonusOfferItem;
import adapters.CpaOffer;
import adapters.CustomAdapter;
import adapters.OfferAdapter;
import adapters.OfferModel;
import adapters.OffertoroAdapter;
import adapters.OffertoroOffer;

/**
 * Holds one list, adapter and RecyclerView per feed. The lists are created once per view in
 * onCreateView and handed to the adapters, so the loaders change them in place and call
 * notifyDataSetChanged rather than replacing them.
 */
public class OfferFragment extends Fragment {
    /**
     * Set in onCreateView; setUserVisibleHint treats null as a view not built yet and does not
     * load.
     */
    View rootView;
    private OfferAdapter cpaAdapter;
    RecyclerView cpaRecycler, offertoroRecycler;
    private OffertoroAdapter offertoroAdapter;
    private CustomAdapter customAdapter;
    private BonusOfferAdapter brandshaperAdapter;
    RecyclerView customRecycler,brandshaperRecycler;
    /**
     * Item lists shared by reference with their adapters. They are created in onCreateView, so no
     * loader may run before it.
     */
    ArrayList<BonusOfferItem>brandshaperOffers;
    ArrayList<CpaOffer> cpaOffers;
    ArrayList<OffertoroOffer> offertoroOffers;
    ArrayList<OfferModel> customOffers;
    /**
     * advertisingId is filled on a background thread by fetchAdvertisingId and holds null until
     * that task finishes. deviceId is the ANDROID_ID read in onCreateView.
     */
    String advertisingId,deviceId;
    /**
     * Made visible only by loadOffertoroOffers, on a parse error or a failed request.
     */
    TextView noOffersView;
    /**
     * Every loader reads getCurrentUser().getUid(), so a signed-in user is required by the time
     * loading starts.
     */
    FirebaseAuth firebaseAuth;

    /**
     * Placeholder shown while the chain runs. Only loadCustomOffers and loadOffertoroOffers start
     * it; the other steps only stop it.
     */
    private ShimmerFrameLayout shimmerLayout;
    /**
     * Keeps a view from loading twice. It is reset in onCreateView, so a rebuilt view loads again.
     */
    boolean loaded = false;
    /**
     * Reached from loadCustomOffers only when the brandshaper flag is on and the network country
     * code is empty. It fills brandshaperOffers, then hands on to CPA or Offertoro. It hands on
     * the same way whether the reply parses, fails to parse or the request fails, and it hands on
     * nothing when blocked.
     */
    private void loadBrandshaperOffers() {
        brandshaperOffers.clear();
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        // The request starts as the Gson JSON form of a new API object, so whatever fields Gson
        // serializes from it travel along with the properties added below.
        JsonObject jsonrequest =(JsonObject) new Gson().toJsonTree(new API());
        jsonrequest.addProperty("method_name", "brandshaper");
        jsonrequest.addProperty("firebase_id",firebaseAuth.getCurrentUser().getUid());
        jsonrequest.addProperty(  "", advertisingId);
           jsonrequest.addProperty( "x_auth_token", AuthTokenProvider.getToken());
        jsonrequest.addProperty("deviceId", deviceId);
        jsonrequest.addProperty("country", App.getInstance().getCountry());
        // The whole request travels as a single encrypted form field named data, produced by
        // API.encrypt.
        params.put("data", API.encrypt(jsonrequest.toString()));
        // Posts to the URL returned by Javaaescipher.decrypt(). The custom request uses the same
        // endpoint and is told apart by method_name.
        client.post(Javaaescipher.decrypt(), params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] bytes) {
                if (getActivity() == null) {  // the page has left: its context is gone
                    return;
                }
                Log.d("Response_brandshaper", new String(bytes));
                String jsonResponse = new String(bytes);
                try {

                    JSONObject jsonObject = new JSONObject(jsonResponse);
                    // Expects a top-level offers array. A missing key, or an entry missing any
                    // field read below, raises JSONException and sends control to the catch
                    // branch.
                    JSONArray jsonArray = jsonObject.getJSONArray("offers");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsontosend = jsonArray.getJSONObject(i);
                        // offer_id fills both the campaign id and offer id slots of the item, and
                        // payout fills both reward and original reward.
                        String offer_id = jsontosend.getString("offer_id");
                        String campID = jsontosend.getString("offer_id");
                        String title = jsontosend.getString("name");
                        String package_name = jsontosend.getString("package_id");
                        String offerdl = jsontosend.getString("actionUrl");
                        String imageurl = jsontosend.getString("icon");
                        String description = jsontosend.getString("description");
                        String reward = jsontosend.getString("payout");
                        String originalReward = jsontosend.getString("payout");
                        String imageurl2 = jsontosend.getString("icon");
                        String details = getString(R.string.offer_intres);
                        // details2 is the numbered first step built from the feed's instructions.
                        // details, details3 and details4 come from string resources, and the fixed
                        // fourth step is passed as a literal.
                        String details2= "1. "+jsontosend.getString("instructions");
                        String details3 = getString(R.string.offer_intres2);
                        String details4 = getString(R.string.offer_intres3);
                        BonusOfferItem videos = new BonusOfferItem(imageurl, title, reward, package_name, originalReward, offerdl, description
                                , "brandshaper", campID, offer_id, imageurl2, details, details2, details3, details4, "4. Skip those installed before ( unqualified won't get Rewarded )", false);
                        brandshaperOffers.add(videos);
                        // The list view is shown only once at least one entry parses, so an empty
                        // offers array leaves it as it was.
                        brandshaperRecycler.setVisibility(View.VISIBLE);
                    }
                    // Notified once after the loop, so the adapter picks up the whole batch.
                    brandshaperAdapter.notifyDataSetChanged();
                    // When blocked, the chain stops here and no later feed is requested.
                    if (App.isBlocked()) {
                        return;
                    }
                    // Hands on to CPA when its flag is the string "true", otherwise to Offertoro,
                    // otherwise ends the chain by stopping the shimmer.
                    if (OfferSettings.cpaLeadEnabled().equals("true")) {
                        loadCpaOffers();
                    } else {
                        if (OfferSettings.offertoroEnabled().equals("true")) {
                            loadOffertoroOffers();
                        } else {
                            shimmerLayout.stopShimmer();
                            shimmerLayout.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed reply takes the same hand-off as a good one, so one bad feed
                    // does not stop the later ones.
                    if (!App.isBlocked()) {
                        if (OfferSettings.cpaLeadEnabled().equals("true")) {
                            loadCpaOffers();
                        } else {
                            if (OfferSettings.offertoroEnabled().equals("true")) {
                                loadOffertoroOffers();
                            } else {
                                shimmerLayout.stopShimmer();
                                shimmerLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] bytes, Throwable throwable) {
                if (getActivity() == null) {  // the page has left: its context is gone
                    return;
                }
                // A failed request also hands on, unless blocked.
                if (App.isBlocked()) {
                    return;
                }
                if (OfferSettings.cpaLeadEnabled().equals("true")) {
                    loadCpaOffers();
                } else {
                    if (OfferSettings.offertoroEnabled().equals("true")) {
                        loadOffertoroOffers();
                    } else {
                        shimmerLayout.stopShimmer();
                        shimmerLayout.setVisibility(View.GONE);
                    }

                }
            }
        });
    }
    /**
     * First step of the chain, called from setUserVisibleHint. It puts the page into its loading
     * state by showing the shimmer and hiding the custom, CPA and Offertoro lists and the
     * no-offers text; the brandshaper list is left as it is. It then requests the custom feed.
     */
    private void loadCustomOffers() {
        shimmerLayout.startShimmer();
        shimmerLayout.setVisibility(View.VISIBLE);
        customRecycler.setVisibility(View.GONE);
        cpaRecycler.setVisibility(View.GONE);
        offertoroRecycler.setVisibility(View.GONE);
        noOffersView.setVisibility(View.GONE);
        offertoroOffers.clear();
       // The network country code is read once and captured by the callbacks below. Only an empty
       // code lets the chain pass through brandshaper.
       final String countryIso =((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso();
        final AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        JsonObject jsonrequest =(JsonObject) new Gson().toJsonTree(new API());
        jsonrequest.addProperty("method_name", "custom");
        jsonrequest.addProperty("firebase_id",firebaseAuth.getCurrentUser().getUid());
        jsonrequest.addProperty( "x_auth_token", AuthTokenProvider.getToken());
        jsonrequest.addProperty("country", App.getInstance().getCountry());
        params.put("data", API.encrypt(jsonrequest.toString()));
        client.post(Javaaescipher.decrypt(), params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] bytes) {
                if (getActivity() == null) {  // the page has left: its context is gone
                    return;
                }
                Log.d("Response_cstm", new String(bytes));
                String jsonResponse = new String(bytes);
                try {

                    JSONObject jsonObjectData = new JSONObject(jsonResponse);
                    // Unlike brandshaper, this reply nests the array inside a response object, as
                    // in {"response":{"offers":[...]}}.
                    JSONObject jsonObject = jsonObjectData.getJSONObject("response");
                    JSONArray jsonArray = jsonObject.getJSONArray("offers");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsontosend = jsonArray.getJSONObject(i);
                        String offer_id = jsontosend.getString("offer_id");
                        String campID = jsontosend.getString("offer_id");
                        String title =jsontosend.getString("offer_name");
                        String package_name = jsontosend.getString("package_id");
                        // offer_url_easy becomes the download link, and image_url_220x124 becomes
                        // the second image.
                        String offerdl = jsontosend.getString("offer_url_easy");
                        String imageurl = jsontosend.getString("image_url");
                        String description = jsontosend.getString("offer_desc");
                        String reward = jsontosend.getString("amount");
                        String originalReward = jsontosend.getString("amount");
                        String imageurl2 = jsontosend.getString("image_url_220x124");
                        String details = getString(R.string.offer_intres);
                        // The first step line is the offer description prefixed with "1. ".
                        String details2= "1. "+description;
                        String details3 = getString(R.string.offer_intres2);
                        String details4 = getString(R.string.offer_intres3);
                        OfferModel videos = new OfferModel(imageurl, title, reward, package_name, originalReward, offerdl, description
                                , "costum", campID, offer_id, imageurl2, details, details2, details3, details4, "4. Skip those installed before ( unqualified won't get Rewarded )", false);
                        customOffers.add(videos);
                        customRecycler.setVisibility(View.VISIBLE);
                    }
                    customAdapter.notifyDataSetChanged();
                    // Chooses the next feed. Brandshaper is chosen if its flag is on and the
                    // country code is empty; otherwise CPA, then Offertoro, by their flags.
                    // Example: brandshaper on with country "us", CPA off and Offertoro on gives
                    // Offertoro next.
                    if (OfferSettings.brandshaperEnabled().equals("true")) {
                        if (App.isBlocked()) {
                            return;
                        }
                        if (countryIso.equals("")) {
                            loadBrandshaperOffers();
                        } else {
                            if (OfferSettings.cpaLeadEnabled().equals("true")) {
                                loadCpaOffers();
                            } else {
                                if (OfferSettings.offertoroEnabled().equals("true")) {
                                    loadOffertoroOffers();
                                } else {
                                    shimmerLayout.stopShimmer();
                                    shimmerLayout.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else if (OfferSettings.cpaLeadEnabled().equals("true")) {
                        if (App.isBlocked()) {
                            return;
                        }
                        loadCpaOffers();
                    } else if (OfferSettings.offertoroEnabled().equals("true")) {
                        if (App.isBlocked()) {
                            return;
                        }
                        loadOffertoroOffers();
                    } else {
                        shimmerLayout.stopShimmer();
                        shimmerLayout.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    // A malformed reply runs the same selection as a good one, still honouring
                    // App.isBlocked().
                    if (OfferSettings.brandshaperEnabled().equals("true")) {
                        if (!App.isBlocked()) {
                            if (countryIso.equals("")) {
                                loadBrandshaperOffers();
                            } else {
                                if (OfferSettings.cpaLeadEnabled().equals("true")) {
                                    loadCpaOffers();
                                } else {
                                    if (OfferSettings.offertoroEnabled().equals("true")) {
                                        loadOffertoroOffers();
                                    } else {
                                        shimmerLayout.stopShimmer();
                                        shimmerLayout.setVisibility(View.GONE);
                                    }

                                }
                            }
                        }
                    } else if (OfferSettings.cpaLeadEnabled().equals("true")) {
                        if (!App.isBlocked()) {
                            loadCpaOffers();
                        }
                    } else if (OfferSettings.offertoroEnabled().equals("true")) {
                        if (!App.isBlocked()) {
                            loadOffertoroOffers();
                        }
                    } else {
                        shimmerLayout.stopShimmer();
                        shimmerLayout.setVisibility(View.GONE);
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] bytes, Throwable throwable) {
                if (getActivity() == null) {  // the page has left: its context is gone
                    return;
                }
                // A failed request runs the same selection again.
                if (OfferSettings.brandshaperEnabled().equals("true")) {
                    if (App.isBlocked()) {
                        return;
                    }
                    if (countryIso.equals("")) {
                        loadBrandshaperOffers();
                    } else {
                        if (OfferSettings.cpaLeadEnabled().equals("true")) {
                            loadCpaOffers();
                        } else {
                            if (OfferSettings.offertoroEnabled().equals("true")) {
                                loadOffertoroOffers();
                            } else {
                                shimmerLayout.stopShimmer();
                                shimmerLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                } else if (OfferSettings.cpaLeadEnabled().equals("true")) {
                    if (App.isBlocked()) {
                        return;
                    }
                    loadCpaOffers();
                } else if (OfferSettings.offertoroEnabled().equals("true")) {
                    if (App.isBlocked()) {
                        return;
                    }
                    loadOffertoroOffers();
                } else {
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Reached after custom or brandshaper when the CPA flag is "true". It fetches CPA offers for
     * the network country, then hands on to Offertoro or ends the chain.
     */
    private void loadCpaOffers() {
        cpaOffers.clear();
        String countryIso =((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        JsonObject jsonrequest =(JsonObject) new Gson().toJsonTree(new API());
        jsonrequest.addProperty("method_name", "CPAOffer");
        jsonrequest.addProperty("firebase_id", firebaseAuth.getCurrentUser().getUid());
        jsonrequest.addProperty( "country", countryIso);
        // The encrypted data field is built as for the other feeds and goes out as form data next
        // to the query string.
        params.put("data", API.encrypt(jsonrequest.toString()));
        // The country, advertisingId and Firebase uid are concatenated into the query.
        // advertisingId is whatever fetchAdvertisingId has stored by now, and a null is written as
        // the text null.
        String offersUrl = "https://cpalead.com/dashboard/reports/campaign_json.php?id=YOUR_PUBLISHER_ID&offer_type=mobile&country=" + countryIso + "&device=android&format=JSON&gaid="+advertisingId+"&subid2=sampleapp"+"&subid=" +firebaseAuth.getCurrentUser().getUid();
        client.post(offersUrl,params,new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] bytes) {
                if (getActivity() == null) {  // the page has left: its context is gone
                    return;
                }
                Log.d("", new String(bytes));
                String jsonResponse = new String(bytes);

                try {
                    JSONObject jsonObject = new JSONObject(jsonResponse);
                    JSONArray jsonArray = jsonObject.getJSONArray("offers");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsontosend = jsonArray.getJSONObject(i);
                        JSONArray imgurl = jsontosend.getJSONArray("creatives");
                        JSONArray iconurl = jsontosend.getJSONArray("previews");
                        // one entry per creative, paired with the preview at the same index
                        for (int j = 0; j < imgurl.length(); j++) {
                            JSONObject jsonoImg = imgurl.getJSONObject(j);
                            // A previews array shorter than creatives throws JSONException here,
                            // and the catch branch hands on to Offertoro.
                            JSONObject jsonoIcon = iconurl.getJSONObject(j);

                            // campid fills both id slots. Example: an offer with two creatives
                            // becomes two list entries that differ only in their two image URLs.
                            String campID =jsontosend.getString("campid");
                            String campID2 = jsontosend.getString("campid");
                            String title = jsontosend.getString("title");
                            String package_name = jsontosend.getString("mobile_app_id");
                            String offerdl = jsontosend.getString("link");
                            String imageurl = jsonoImg.getString("url");
                            String description = jsontosend.getString("conversion");
                            String reward = jsontosend.getString("amount");
                            String originalReward = jsontosend.getString("");
                            String imageurl2 = jsonoIcon.getString("url");
                            String details = getString(R.string.offer_intres);
                            // The first step reads as "1. " plus the conversion text plus " to get
                            // coins".
                            String details2= "1. "+description+" to get coins";
                            String details3 = getString(R.string.offer_intres2);
                            String details4 = getString(R.string.offer_intres3);
                            CpaOffer videos = new CpaOffer(imageurl, title, reward, package_name, originalReward, offerdl, description,
                                    "none", campID2, campID, imageurl2,details,details2,details3,details4,"4. Skip those installed before ( unqualified won't get Rewarded )",false);
                            cpaOffers.add(videos);
                            // The shimmer is cleared, and the list shown, as soon as one entry
                            // exists.
                            shimmerLayout.stopShimmer();
                            shimmerLayout.setVisibility(View.GONE);
                            cpaRecycler.setVisibility(View.VISIBLE);
                        }
                    }
                    // An empty offers array hands straight on to Offertoro, or ends the chain if
                    // Offertoro is off.
                    if (jsonArray.length() == 0 && !App.isBlocked()) {
                        if (OfferSettings.offertoroEnabled().equals("true")) {
                            loadOffertoroOffers();
                        } else {
                            shimmerLayout.stopShimmer();
                            shimmerLayout.setVisibility(View.GONE);
                        }

                    }
                    // Notified before the hand-off, so CPA entries display whether or not
                    // Offertoro follows.
                    cpaAdapter.notifyDataSetChanged();
                    // an empty list has already handed on above
                    if (App.isBlocked() || jsonArray.length() == 0) {
                        return;
                    }
                    // When entries exist, Offertoro is still loaded afterwards if enabled, so both
                    // lists can show together.
                    if (OfferSettings.offertoroEnabled().equals("true")) {
                        loadOffertoroOffers();
                    } else {
                        shimmerLayout.stopShimmer();
                        shimmerLayout.setVisibility(View.GONE);
                    }


                } catch (JSONException e2) {
                    e2.printStackTrace();
                    // A malformed reply stops here when blocked; otherwise it hands on the same
                    // way as an empty one.
                    if (App.isBlocked()) {
                        return;
                    }
                    if (OfferSettings.offertoroEnabled().equals("true")) {
                        loadOffertoroOffers();
                    } else {
                        shimmerLayout.stopShimmer();
                        shimmerLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] bytes, Throwable throwable) {
                if (getActivity() == null) {  // the page has left: its context is gone
                    return;
                }
                // A failed request hands on to Offertoro or ends the chain.
                if (OfferSettings.offertoroEnabled().equals("true")) {
                    loadOffertoroOffers();
                } else {
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Last step of the chain; it calls no further loader. It restarts the shimmer, clears
     * offertoroOffers and fetches Offertoro offers for the network country. On a parse error or a
     * failed request it shows the no-offers text.
     */
    private void loadOffertoroOffers() {
        shimmerLayout.startShimmer();
        shimmerLayout.setVisibility(View.VISIBLE);
        offertoroOffers.clear();
        String countryIso =((TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE)).getNetworkCountryIso();
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        JsonObject jsonrequest =(JsonObject) new Gson().toJsonTree(new API());
        jsonrequest.addProperty("method_name", "Offertoro");
        jsonrequest.addProperty("firebase_id",firebaseAuth.getCurrentUser().getUid());
        jsonrequest.addProperty( "country", countryIso);
        params.put("data", API.encrypt(jsonrequest.toString()));

        // The country code is the only value built into this query. The encrypted data field goes
        // along as form data.
        String offersUrl = "https://www.offertoro.com/api/?pubid=YOUR_PUB_ID&appid=YOUR_APP_ID&secretkey=YOUR_SECRET_KEY&country="+countryIso+"&platform=mobile&device=android&format=json";
        client.post(offersUrl,  params ,new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, cz.msebera.android.httpclient.Header[] headers, byte[] bytes) {
                if (getActivity() == null) {  // the page has left: its context is gone
                    return;
                }
                String jsonResponse = new String(bytes);

                try {
                    JSONObject jsonObjectData = new JSONObject(jsonResponse);
                    // Same nesting as the custom feed: the offers array sits under a response
                    // object.
                    JSONObject jsonObject = jsonObjectData.getJSONObject("response");
                    JSONArray jsonArray = jsonObject.getJSONArray("offers");

                    for (int i1 = 0; i1 < jsonArray.length(); i1++) {
                        JSONObject jsontosend = jsonArray.getJSONObject(i1);
                        String offer_id =jsontosend.getString("offer_id");
                        String campID =jsontosend.getString("offer_id");
                        String title =jsontosend.getString("offer_name");
                        String package_name = jsontosend.getString("package_id");
                        String offerdl = jsontosend.getString("offer_url_easy");
                        String imageurl = jsontosend.getString("image_url");
                        String description = jsontosend.getString("offer_desc");
                        String reward = jsontosend.getString("amount");
                        String originalReward = jsontosend.getString("amount");
                        String imageurl2 = jsontosend.getString("image_url_220x124");
                        String details = getString(R.string.offer_intres);
                        String details2= "1. "+description;
                        String details3 = getString(R.string.offer_intres2);
                        String details4 = getString(R.string.offer_intres3);
                        OffertoroOffer newoffers = new OffertoroOffer(imageurl, title, reward, package_name, originalReward, offerdl,description,
                                "offertoro", campID, offer_id, imageurl2,details,details2,details3,details4,"4. Skip those installed before ( unqualified won't get Rewarded )",false);
                        offertoroOffers.add(newoffers);
                        // The shimmer is cleared, and the list shown, once the first entry is
                        // added.
                        shimmerLayout.stopShimmer();
                        shimmerLayout.setVisibility(View.GONE);
                        offertoroRecycler.setVisibility(View.VISIBLE);
                    }
                    // Notified once after every entry is added.
                    offertoroAdapter.notifyDataSetChanged();
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    // Any parse error, including one field missing from a single entry, ends
                    // loading with the no-offers text visible.
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                    noOffersView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int i, cz.msebera.android.httpclient.Header[] headers, byte[] bytes, Throwable throwable) {

                shimmerLayout.stopShimmer();
                shimmerLayout.setVisibility(View.GONE);
                noOffersView.setVisibility(View.VISIBLE);

            }
        });
    }

    /**
     * Starts the chain the first time the page is visible and its view is built. It is called by
     * the pager and again from onCreateView.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // the pager may mark the page shown before its view exists; the view then loads it once made
        if (!isVisibleToUser || loaded || rootView == null) {
            return;
        }
        // Load data here
        if (!App.isBlocked()) {
            loadCustomOffers();
        }
        loaded = true;
    }

    /**
     * Reads the advertising id on a background thread, because
     * AdvertisingIdClient.getAdvertisingIdInfo blocks and must not run on the main thread. It then
     * stores the id in advertisingId and in preferences. Nothing waits for this task; loaders read
     * whatever value the field holds when they build a request.
     */
    public void fetchAdvertisingId() {

        AsyncTask.execute(new Runnable() {

            @Override
            public void run() {
                AdvertisingIdClient.Info adInfo = null;
                String advertisingId2;
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getContext());
                    // A null Info gives a null id.
                    advertisingId2 = adInfo != null ? adInfo.getId() : null;
                    advertisingId = advertisingId2;
                    new PreferenceStore(OfferFragment.this.getActivity(), "", Context.MODE_PRIVATE).putString("", advertisingId);
                    Log.i("UIDMY", advertisingId);
                } catch (Exception e) {
                    // On any exception the field becomes an empty string rather than staying null.
                    advertisingId = "";
                    Log.e("error", String.valueOf(e));
                }

            }
        });
    }


    /**
     * Builds the view, reads the device id and wires each RecyclerView to a vertical
     * LinearLayoutManager and its adapter over a new list. It then starts the advertising-id
     * lookup and replays the visibility check.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.frag_offer, container, false);
         firebaseAuth = FirebaseAuth.getInstance();

        setHasOptionsMenu(true);
        // ANDROID_ID from Settings.Secure; only the brandshaper request sends it.
        deviceId = Settings.Secure.getString(getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);


        shimmerLayout = rootView.findViewById(R.id.shimmer_rc);
        noOffersView = rootView.findViewById(R.id.no);
        offertoroRecycler = rootView.findViewById(R.id.offers_list);
        brandshaperRecycler=rootView.findViewById(R.id.offers_shaper);
        brandshaperOffers = new ArrayList<>();
        offertoroOffers = new ArrayList<>();
        customOffers = new ArrayList<>();
        // Each adapter receives the list object itself, which is why loaders add to these lists
        // instead of assigning new ones.
        offertoroAdapter = new OffertoroAdapter(getActivity(), this.offertoroOffers);
        customRecycler= rootView.findViewById(R.id.offers_cstm);
        // Each RecyclerView gets its own LayoutManager, since one instance cannot be attached to
        // two RecyclerViews.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        offertoroRecycler.setLayoutManager(layoutManager);
        offertoroRecycler.setItemAnimator(new DefaultItemAnimator());
        offertoroRecycler.setAdapter(offertoroAdapter);
        cpaRecycler = rootView.findViewById(R.id.offer);
        cpaOffers = new ArrayList<>();
        cpaAdapter = new OfferAdapter(getActivity(), this.cpaOffers);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        cpaRecycler.setLayoutManager(layoutManager1);
        cpaRecycler.setItemAnimator(new DefaultItemAnimator());
        cpaRecycler.setAdapter(cpaAdapter);
        customAdapter = new CustomAdapter(getActivity(), this.customOffers);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        customRecycler.setLayoutManager(layoutManager2);
        customRecycler.setItemAnimator(new DefaultItemAnimator());
        customRecycler.setAdapter(this.customAdapter);
        brandshaperAdapter = new BonusOfferAdapter(getActivity(), this.brandshaperOffers);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        brandshaperRecycler.setLayoutManager(layoutManager3);
        brandshaperRecycler.setItemAnimator(new DefaultItemAnimator());
        brandshaperRecycler.setAdapter(this.brandshaperAdapter);
        // Started before loading begins, but the loaders do not wait for it.
        fetchAdvertisingId();
        // Reset so that this fresh view, with its empty lists, is loaded again.
        loaded = false;
        // Reuses setUserVisibleHint's guards to start loading at once if the page is already
        // visible.
        setUserVisibleHint(getUserVisibleHint());
        return rootView;
    }
}
