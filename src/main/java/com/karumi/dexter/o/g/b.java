package com.karumi.dexter.o.g;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;

import java.util.List;

public interface b {

  void b(List<PermissionRequest> permissions, PermissionToken token);

  void a(MultiplePermissionsReport permission);
}
