/*
 * Builds Firebase components that each add one LibraryVersion to the set of LibraryVersion values.
 * The version is either fixed when the component is made or read from the app's Context when the
 * container creates it.
 */
package com.google.firebase.platforminfo;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

/** Creates various components that deliver library version info to firebase. */
public class LibraryVersionComponent {

  /**
   * The name and version are fixed here, so the component declares no dependencies.
   */
  public static Component<?> create(String library, String version) {
    return Component.intoSet(LibraryVersion.create(library, version), LibraryVersion.class);
  }

  /**
   * Declaring Context as required lets the container hand it to the factory; the extractor runs
   * only when the factory is invoked, not when this method returns.
   */
  public static Component<?> fromContext(
      String library, VersionExtractor<Context> contextVersionExtractor) {
    Component.Builder builder = Component.intoSetBuilder(LibraryVersion.class);
    builder.add(Dependency.required(Context.class));
    builder.factory(
        container ->
            LibraryVersion.create(
                library, contextVersionExtractor.extract(container.get(Context.class))));
    return builder.build();
  }

  public interface VersionExtractor<T> {

    String extract(T t);
  }
}
