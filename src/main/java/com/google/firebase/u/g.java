package com.google.firebase.u;

import com.google.auto.value.AutoValue;

import javax.annotation.Nonnull;

@AutoValue
abstract class g {

  static g a(String libraryName, String version) {
    return new c(libraryName, version);
  }

  /** The name of the library. */
  @Nonnull
  public abstract String b();

  /** The library's version. */
  @Nonnull
  public abstract String c();
}
