// Stand-in for Play services' KeepForSdk: marks members kept for the SDK.
package com.google.android.gms.common.annotation;

public @interface KeepForSdk {
}
