// Stand-in for the uni-app SDK host: tells which uni-app app the host is running.
package io.dcloud.feature.internal.sdk;

public class SDK {

    /** This host runs no uni-app app of its own, so there is no current app id. */
    public static String obtainCurrentRunnbingAppId() {
        return null;
    }
}
