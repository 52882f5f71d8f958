// Stand-in for Gson's JsonObject under its obfuscated name: the project's JsonRequest, which wraps the real (final) JsonObject.
package z0.f.d;

import com.google.gson.JsonObject;

import json.model.core.JsonRequest;

public class m extends JsonRequest {

    m(JsonObject json) {
        super(json);
    }

    public void q(String property, String value) {
        addString(property, value);
    }

    public void p(String property, Boolean value) {
        addValue(property, value);
    }
}
