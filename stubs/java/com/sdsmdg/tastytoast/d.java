// Stand-in for TastyToast's obfuscated entry point: a = TastyToast.makeText.
package com.sdsmdg.tastytoast;

import android.content.Context;
import android.widget.Toast;

public class d {
    public static Toast a(Context context, String msg, int length, int type) {
        return TastyToast.makeText(context, msg, length, type);
    }
}
