/*
 * A Volley request that parses the whole response body as one JSON object, sends the header map
 * given to its constructor and passes each parsed object to the success listener.
 */
package app.home.main.json;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequest extends Request<JSONObject> {

    private Response.Listener<JSONObject> listener;
    /**
     * Kept by reference and returned unchanged by getHeaders each time the request is sent.
     */
    private Map<String, String> headers;

    public JsonRequest(int method, String url, Map<String, String> headers, Response.Listener<JSONObject> listener,
                       Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.headers = headers;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The whole body is parsed as one JSON object. An encoding error and invalid JSON are
            // both wrapped in ParseError and returned through Response.error, never thrown.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) { listener.onResponse(response); }

    @Override
    public Map<String,String> getHeaders() throws AuthFailureError {
        return headers;
    }

}
