package com.google.firebase.u;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

/** Creates various components that deliver library version info to firebase. */
public class h {

  public static Component<?> a(String library, String version) {
    return Component.intoSet(g.a(library, version), g.class);
  }

  public static Component<?> b(
      String library, a<Context> contextVersionExtractor) {
    Component.Builder builder = Component.intoSetBuilder(g.class);
    builder.add(Dependency.required(Context.class));
    builder.factory(
        container ->
            g.a(
                library, contextVersionExtractor.a(container.get(Context.class))));
    return builder.build();
  }

  public interface a<T> {

    String a(T t);
  }
}
