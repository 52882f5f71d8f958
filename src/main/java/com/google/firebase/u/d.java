package com.google.firebase.u;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

/** Builds a user agent string from all registered library versions. */
public class d implements i {

  private final String a;
  private final e b;

  d(Set<g> libraryVersions, e versionRegistrar) {
    this.a = d(libraryVersions);
    this.b = versionRegistrar;
  }

  public static Component<i> b() {
    Component.Builder builder = Component.builder(i.class);
    builder.add(Dependency.setOf(g.class));
    builder.factory(
        container ->
            new d(
                container.setOf(g.class), e.a()));
    return builder.build();
  }

  private static String d(Set<g> libraryVersions) {
    StringBuilder userAgent = new StringBuilder();
    for (Iterator<g> it = libraryVersions.iterator(); it.hasNext(); ) {
      g version = it.next();
      userAgent.append(version.b()).append('/').append(version.c());
      if (it.hasNext()) {
        userAgent.append(' ');
      }
    }
    return userAgent.toString();
  }

  @Override
  public String a() {
    if (b.b().isEmpty()) {
      return a;
    } else {
      return a + ' ' + d(b.b());
    }
  }
}
