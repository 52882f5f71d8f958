/*
 * This subclass is empty, so all its behavior comes from FirebaseInstanceIdService.
 */
package com.renrivo.skweb.Utils;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIdService extends FirebaseInstanceIdService
{
}
