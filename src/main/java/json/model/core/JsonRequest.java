/*
 * Wraps a Gson JsonObject, lets callers add string and boolean properties, and renders the result
 * as JSON text.
 */
package json.model.core;

import com.google.gson.JsonObject;

// A JSON object that a request sends, built property by property.
public class JsonRequest {

    private final JsonObject json;

    /**
     * Package-private, so outside code can get an instance only through JsonSerializer.toTree.
     */
    JsonRequest(JsonObject json) {
        this.json = json;
    }

    public void addString(String property, String value) {
        // Adding a property that already exists replaces its value; a null value is stored as JSON
        // null.
        json.addProperty(property, value);
    }

    public void addValue(String property, Boolean value) {
        json.addProperty(property, value);
    }

    @Override
    public String toString() {
        // Gives compact JSON text.
        return json.toString();
    }
}
