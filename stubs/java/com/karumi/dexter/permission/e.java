// Stand-in for Dexter's PermissionRequest under the second name the shipped listener uses: the same type as o.e.
package com.karumi.dexter.permission;

public class e extends com.karumi.dexter.o.e {
    public e(String permissionName) {
        super(permissionName);
    }
}
