/*
 * Builds one user-agent string from the library versions given at construction, then appends
 * whatever the global registrar holds at the time of each getUserAgent call. component() wires the
 * container's full LibraryVersion set and the registrar singleton into the constructor.
 */
package com.google.firebase.platforminfo;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

import java.util.Iterator;
import java.util.Set;

/** Builds a user agent string from all registered library versions. */
public class DefaultUserAgentPublisher implements UserAgentPublisher {

  private final String javaSDKVersionUserAgent;
  private final GlobalLibraryVersionRegistrar gamesSDKRegistrar;

  DefaultUserAgentPublisher(Set<LibraryVersion> libraryVersions, GlobalLibraryVersionRegistrar versionRegistrar) {
    this.javaSDKVersionUserAgent = toUserAgent(libraryVersions);
    this.gamesSDKRegistrar = versionRegistrar;
  }

  public static Component<UserAgentPublisher> component() {
    Component.Builder builder = Component.builder(UserAgentPublisher.class);
    builder.add(Dependency.setOf(LibraryVersion.class));
    builder.factory(
        container ->
            new DefaultUserAgentPublisher(
                container.setOf(LibraryVersion.class), GlobalLibraryVersionRegistrar.getInstance()));
    return builder.build();
  }

  /**
   * Joins name/version pairs with single spaces and no trailing one: {a 1, b 2} gives "a/1 b/2",
   * and an empty set gives an empty string. Pair order follows the set's iteration order.
   */
  private static String toUserAgent(Set<LibraryVersion> libraryVersions) {
    StringBuilder userAgent = new StringBuilder();
    for (Iterator<LibraryVersion> it = libraryVersions.iterator(); it.hasNext(); ) {
      LibraryVersion version = it.next();
      userAgent.append(version.getLibraryName()).append('/').append(version.getVersion());
      if (it.hasNext()) {
        userAgent.append(' ');
      }
    }
    return userAgent.toString();
  }

  @Override
  public String getUserAgent() {
    // The registrar is read on every call, so versions registered after construction still appear;
    // the joining space is added only when there is something to append.
    if (gamesSDKRegistrar.getRegisteredVersions().isEmpty()) {
      return javaSDKVersionUserAgent;
    } else {
      return javaSDKVersionUserAgent + ' ' + toUserAgent(gamesSDKRegistrar.getRegisteredVersions());
    }
  }
}
