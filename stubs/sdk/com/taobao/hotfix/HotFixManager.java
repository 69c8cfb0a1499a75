/*
 * Stand-in for the hot-patch SDK's HotFixManager, which no registry serves. It takes the settings
 * App passes and loads no patch: the app runs as built.
 */
package com.taobao.hotfix;

import android.content.Context;

public class HotFixManager {

    private static final HotFixManager INSTANCE = new HotFixManager();

    public static HotFixManager getInstance() {
        return INSTANCE;
    }

    public HotFixManager setContext(Context context) {
        return this;
    }

    public HotFixManager setAppVersion(String appVersion) {
        return this;
    }

    public HotFixManager setAppId(String appId) {
        return this;
    }

    public HotFixManager setAesKey(String aesKey) {
        return this;
    }

    public HotFixManager setSupportHotpatch(boolean supportHotpatch) {
        return this;
    }

    public HotFixManager setEnableDebug(boolean enableDebug) {
        return this;
    }

    public HotFixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        return this;
    }

    public void initialize() {
    }
}
