/*
 * A listener with default callbacks, meant to be subclassed, that ignores the final report and
 * lets the request go on when a rationale would be shown.
 */
package com.karumi.dexter.listener.multi;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;

import java.util.List;

public class BaseMultiplePermissionsListener implements MultiplePermissionsListener {

    @Override public void onPermissionsChecked(MultiplePermissionsReport report) {
    }

    @Override public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continuing through the token resumes the request without showing any rationale to the
        // user.
        token.continuePermissionRequest();
    }
}
