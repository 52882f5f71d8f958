package com.google.firebase.u;

import javax.annotation.Nonnull;

/** AutoValue implementation of {@link g}. */
final class c extends g {
  private final String a;
  private final String b;

  c(String libraryName, String version) {
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.a = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.b = version;
  }

  @Nonnull
  @Override
  public String b() {
    return a;
  }

  @Nonnull
  @Override
  public String c() {
    return b;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof g) {
      g that = (g) o;
      return this.a.equals(that.b())
          && this.b.equals(that.c());
    }
    return false;
  }

  @Override
  public int hashCode() {
    return (((a.hashCode() ^ 1000003) * 1000003) ^ b.hashCode());
  }

  @Override
  public String toString() {
    return "LibraryVersion{"
        + "libraryName=" + a + ", "
        + "version=" + b
        + "}";
  }
}
