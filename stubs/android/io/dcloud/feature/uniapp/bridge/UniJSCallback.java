// Stand-in for the uni-app SDK host: hands a module's answer back to the calling JavaScript page.
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {

    void invoke(Object data);
}
