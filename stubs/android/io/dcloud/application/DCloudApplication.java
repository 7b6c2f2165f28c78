// Stand-in for the uni-app SDK's application class, a host that can't be had here: a plain
// Application, so that the app's own Application class runs.
package io.dcloud.application;

import android.app.Application;

public class DCloudApplication extends Application {
}
