/*
 * Immutable pair of library name and version. The constructor rejects nulls, which is why equals,
 * hashCode and toString can use both fields without null checks.
 */
package com.google.firebase.platforminfo;

import javax.annotation.Nonnull;

/** AutoValue implementation of {@link LibraryVersion}. */
final class AutoValue_LibraryVersion extends LibraryVersion {
  private final String libraryName;
  private final String version;

  AutoValue_LibraryVersion(String libraryName, String version) {
    if (libraryName == null) {
      throw new NullPointerException("Null libraryName");
    }
    this.libraryName = libraryName;
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.version = version;
  }

  @Nonnull
  @Override
  public String getLibraryName() {
    return libraryName;
  }

  @Nonnull
  @Override
  public String getVersion() {
    return version;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LibraryVersion) {
      LibraryVersion that = (LibraryVersion) o;
      // Compares through the getters against any LibraryVersion, not only this class, so two
      // implementations with the same name and version are equal.
      return this.libraryName.equals(that.getLibraryName())
          && this.version.equals(that.getVersion());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes both fields with the multiplier 1000003; objects that are equal by equals hash alike,
    // because both methods use only these two strings.
    return (((libraryName.hashCode() ^ 1000003) * 1000003) ^ version.hashCode());
  }

  @Override
  public String toString() {
    // For example, name "a" and version "1" give LibraryVersion{libraryName=a, version=1}.
    return "LibraryVersion{"
        + "libraryName=" + libraryName + ", "
        + "version=" + version
        + "}";
  }
}
