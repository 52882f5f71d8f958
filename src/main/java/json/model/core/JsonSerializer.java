package json.model.core;

import com.google.gson.Gson;

// Turns an object into a JSON request tree, through Gson.
public class JsonSerializer {

    private final Gson gson = new Gson();

    public JsonRequest toTree(Object src) {
        return new JsonRequest(gson.toJsonTree(src).getAsJsonObject());
    }
}
