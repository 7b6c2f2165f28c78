// Stand-in for the uni-app SDK host (its runtime cannot be had here): only the members that the
// app's modules use. The host creates a module, sets mWXSDKInstance and calls @UniJSMethod methods.
package io.dcloud.feature.uniapp.common;

import android.content.Context;
import android.content.Intent;

public class UniModule {

    public Instance mWXSDKInstance;

    /** The host calls this with the results of activities that the module started. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** The page instance a module serves; its context is the activity that shows the page. */
    public static class Instance {
        private final Context context;

        public Instance(Context context) {
            this.context = context;
        }

        public Context getContext() {
            return context;
        }
    }
}
