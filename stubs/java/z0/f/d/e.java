// Stand-in for Gson under its obfuscated name: hands on to the real Gson.
package z0.f.d;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import z0.f.d.v.c;

public class e {
    private final Gson gson = new GsonBuilder().setFieldNamingStrategy(
            f -> f.isAnnotationPresent(c.class) ? f.getAnnotation(c.class).value() : f.getName()).create();

    public m x(Object src) {
        return new m(gson.toJsonTree(src).getAsJsonObject());
    }
}
