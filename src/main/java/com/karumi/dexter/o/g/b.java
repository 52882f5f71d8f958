package com.karumi.dexter.o.g;

import com.karumi.dexter.i;
import com.karumi.dexter.k;
import com.karumi.dexter.permission.e;

import java.util.List;

public interface b {

  void b(List<e> permissions, k token);

  void a(i permission);
}
