// Stand-in for Dexter's PermissionRequest, made from the permission's name.
package com.karumi.dexter.listener;

public class PermissionRequest {
    public PermissionRequest(String permissionName) {
    }
}
