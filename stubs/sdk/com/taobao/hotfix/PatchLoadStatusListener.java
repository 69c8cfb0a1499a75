/*
 * Stand-in for the hot-patch SDK's listener (see HotFixManager): the stand-in never calls it.
 */
package com.taobao.hotfix;

public interface PatchLoadStatusListener {
    void onload(int mode, int code, String info, int handlePatchVersion);
}
