package com.karumi.dexter.o;

import com.karumi.dexter.listener.PermissionRequest;

public final class c {

	public static c a(String permissionName,
			boolean permissionGranted) {
		return new c(new PermissionRequest(permissionName), permissionGranted);
	}
	
	public c(PermissionRequest permission, boolean permissionGranted) {
		
	}
}
