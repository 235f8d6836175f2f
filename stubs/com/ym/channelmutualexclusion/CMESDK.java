// Stand-in for the publisher's channel mutual-exclusion ("串包") check, which needs the publisher's
// channel records: it always answers false (no conflict).
package com.ym.channelmutualexclusion;

import android.app.Activity;

public class CMESDK {
    public interface CheckCallback {
        void onResult(boolean conflict);
    }

    private static final CMESDK instance = new CMESDK();

    public static CMESDK getInstance() {
        return instance;
    }

    public void checkMutualExclusion(Activity activity, CheckCallback callback) {
        callback.onResult(false);
    }
}
