// Stand-in for Firebase's ShortDynamicLink: the short and preview links (never made here: no service).
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {
    Uri getShortLink();

    Uri getPreviewLink();
}
