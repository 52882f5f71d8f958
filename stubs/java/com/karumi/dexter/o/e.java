// Stand-in for Dexter's PermissionRequest (obfuscated), made from the permission's name.
package com.karumi.dexter.o;

public class e {
    public e(String permissionName) {
    }
}
