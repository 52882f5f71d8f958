/*
 * Builds a response for a denied permission from the permission's name and whether the denial is
 * permanent.
 */
package com.karumi.dexter.listener;

public final class PermissionDeniedResponse {

	/**
	 * The name is wrapped in a new PermissionRequest before the constructor is called.
	 */
	public static PermissionDeniedResponse from(String permissionName,
			boolean permanentlyDenied) {
		return new PermissionDeniedResponse(new PermissionRequest(permissionName), permanentlyDenied);
	}
	
	public PermissionDeniedResponse(PermissionRequest permission, boolean permanentlyDenied) {
		
	}
}
