/* Stand-in for com.tencent.bugly.BuglyStrategy of the Bugly crash-report SDK (not served): the settings of its start. */
package com.tencent.bugly;

public class BuglyStrategy {

    private boolean uploadProcess;
    private String appChannel;

    public void setUploadProcess(boolean uploadProcess) {
        this.uploadProcess = uploadProcess;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }
}
