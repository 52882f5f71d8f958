// Stand-in for Gson's JsonObject under its obfuscated name: wraps the real (final) JsonObject.
package z0.f.d;

import com.google.gson.JsonObject;

public class m {
    private final JsonObject json;

    m(JsonObject json) {
        this.json = json;
    }

    public void q(String property, String value) {
        json.addProperty(property, value);
    }

    public void p(String property, Boolean value) {
        json.addProperty(property, value);
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
