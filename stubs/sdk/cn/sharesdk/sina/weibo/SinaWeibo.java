/*
 * Stand-in for the share SDK's SinaWeibo platform (see cn.sharesdk.framework.ShareSDK).
 */
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo {

    public static final String NAME = "SinaWeibo";

    public static class ShareParams extends Platform.ShareParams {
    }
}
