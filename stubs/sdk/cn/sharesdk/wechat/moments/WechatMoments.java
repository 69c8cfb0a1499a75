/*
 * Stand-in for the share SDK's WechatMoments platform (see cn.sharesdk.framework.ShareSDK).
 */
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments {

    public static final String NAME = "WechatMoments";

    public static class ShareParams extends Platform.ShareParams {
    }
}
