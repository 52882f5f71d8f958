// Stand-in for Dexter's PermissionRequest (obfuscated): the permission's name.
package com.karumi.dexter.o;

public class e {
    private final String a;

    public e(String permissionName) {
        this.a = permissionName;
    }
}
