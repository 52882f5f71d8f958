package com.karumi.dexter.o;

public final class c {

	public static c a(String permissionName,
			boolean permissionGranted) {
		return new c(new e(permissionName), permissionGranted);
	}
	
	public c(e permission, boolean permissionGranted) {
		
	}
}
