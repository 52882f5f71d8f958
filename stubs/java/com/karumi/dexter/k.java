// Stand-in for Dexter's PermissionToken (obfuscated): a = continuePermissionRequest.
package com.karumi.dexter;

public interface k {
    void a();
}
