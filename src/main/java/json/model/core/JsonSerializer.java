package json.model.core;

// Turns an object into a JSON request tree, through Gson (z0.f.d.e).
public class JsonSerializer {

    public JsonRequest toTree(Object src) {
        return new z0.f.d.e().x(src);
    }
}
