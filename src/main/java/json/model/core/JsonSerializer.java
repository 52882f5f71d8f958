/*
 * Converts any object to a Gson tree and wraps it as a JsonRequest, with a new Gson for each call.
 */
package json.model.core;

import com.google.gson.Gson;

// Turns an object into a JSON request tree, through Gson.
public class JsonSerializer {

    public JsonRequest toTree(Object src) {
        // getAsJsonObject throws IllegalStateException when src does not serialize to a JSON
        // object, such as a string or null.
        return new JsonRequest(new Gson().toJsonTree(src).getAsJsonObject());
    }
}
