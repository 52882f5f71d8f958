package com.google.firebase.t.c;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.firebase.i;

@KeepForSdk
public class a extends i {
    @KeepForSdk
    public a(String message) {
        super(message);
    }
}
