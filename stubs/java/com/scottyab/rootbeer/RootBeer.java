// Stand-in for RootBeer: the device counts as rooted with an su binary on a usual path or a test-keys build.
package com.scottyab.rootbeer;

import android.content.Context;
import android.os.Build;

import java.io.File;

public class RootBeer {
    private static final String[] SU_PATHS = {"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/",
            "/system/bin/failsafe/", "/data/local/", "/data/local/bin/", "/data/local/xbin/", "/su/bin/"};

    public RootBeer(Context context) {
    }

    /**
     * Only su paths and test-keys are checked here; RootBeer also checks apps, props and more.
     */
    public boolean isRooted() {
        for (String path : SU_PATHS) {
            if (new File(path, "su").exists()) return true;
        }
        return Build.TAGS != null && Build.TAGS.contains("test-keys");
    }
}
