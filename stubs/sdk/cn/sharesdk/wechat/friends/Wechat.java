/*
 * Stand-in for the share SDK's Wechat platform (see cn.sharesdk.framework.ShareSDK).
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat {

    public static final String NAME = "Wechat";

    public static class ShareParams extends Platform.ShareParams {
    }
}
