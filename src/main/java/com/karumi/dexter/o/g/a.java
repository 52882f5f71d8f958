package com.karumi.dexter.o.g;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;

import java.util.List;

public class a implements b {

    @Override public void a(MultiplePermissionsReport permission) {
    }

    @Override public void b(List<PermissionRequest> permissions, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
