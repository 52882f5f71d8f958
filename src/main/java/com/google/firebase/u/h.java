package com.google.firebase.u;

import android.content.Context;

import com.google.firebase.components.n;
import com.google.firebase.components.u;

/** Creates various components that deliver library version info to firebase. */
public class h {

  public static n<?> a(String library, String version) {
    return n.g(g.a(library, version), g.class);
  }

  public static n<?> b(
      String library, a<Context> contextVersionExtractor) {
    n.b builder = n.h(g.class);
    builder.b(u.j(Context.class));
    builder.f(
        container ->
            g.a(
                library, contextVersionExtractor.a(container.a(Context.class))));
    return builder.d();
  }

  public interface a<T> {

    String a(T t);
  }
}
