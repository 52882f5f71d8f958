/*
 * An immutable pair of a library name and its version. AutoValue generates the value class, with
 * equals, hashCode and toString.
 */
package com.google.firebase.platforminfo;

import com.google.auto.value.AutoValue;

import javax.annotation.Nonnull;

@AutoValue
abstract class LibraryVersion {

  /**
   * The generated constructor throws NullPointerException if either argument is null, because
   * neither property is marked nullable.
   */
  static LibraryVersion create(String libraryName, String version) {
    return new AutoValue_LibraryVersion(libraryName, version);
  }

  /** The name of the library. */
  @Nonnull
  public abstract String getLibraryName();

  /** The library's version. */
  @Nonnull
  public abstract String getVersion();
}
