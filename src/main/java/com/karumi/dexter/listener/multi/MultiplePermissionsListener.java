/*
 * Callbacks for a request of several permissions: one when a rationale should be shown, with a
 * token to go on, and one with the report once all are checked.
 */
package com.karumi.dexter.listener.multi;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;

import java.util.List;

public interface MultiplePermissionsListener {

  void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token);

  void onPermissionsChecked(MultiplePermissionsReport report);
}
