package com.karumi.dexter.o.g;

import com.karumi.dexter.i;
import com.karumi.dexter.k;
import com.karumi.dexter.permission.e;

import java.util.List;

public class a implements b {

    @Override public void a(i permission) {
    }

    @Override public void b(List<e> permissions, k token) {
        token.a();
    }
}
