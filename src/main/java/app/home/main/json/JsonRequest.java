package app.home.main.json;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import z0.b.b.j;
import z0.b.b.l;
import z0.b.b.p_2;
import z0.b.b.w.e;

/**
 * Request whose result type is a JSONObject; the header map and both listeners are fixed at
 * construction.
 */
public class JsonRequest extends z0.b.b.n<JSONObject> {

    private p_2.b<JSONObject> listener;
    private Map<String, String> headers;

    public JsonRequest(int method, String url, Map<String, String> headers, p_2.b<JSONObject> listener,
                       p_2.a errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        // The map is stored by reference and returned as-is, so later changes made by the caller
        // carry into this request.
        this.headers = headers;
    }

    @Override
    protected p_2<JSONObject> F(j response) {
        try {
            // The whole body is parsed as one JSON object. An encoding error and invalid JSON are
            // both wrapped in l and returned through p_2.a, never thrown.
            String jsonString = new String(response.a, e.b(response.b));
            return p_2.c(new JSONObject(jsonString), e.a(response));
        } catch (UnsupportedEncodingException e) {
            return p_2.a(new l(e));
        } catch (JSONException je) {
            return p_2.a(new l(je));
        }
    }

    @Override
    protected void f(JSONObject response) { listener.a(response); }

    @Override
    protected Map<String,String> q() throws z0.b.b.a {
        return headers;
    }

}
