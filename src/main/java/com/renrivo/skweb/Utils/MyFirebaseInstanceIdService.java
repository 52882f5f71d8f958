package com.renrivo.skweb.Utils;

import com.google.firebase.iid.j;

public class MyFirebaseInstanceIdService extends j
{
}
