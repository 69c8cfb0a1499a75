/*
 * Stand-in for the share SDK, which no registry serves. Nothing is sent to any social platform:
 * a platform's share answers "cancelled", and the one-key share opens the system share sheet.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }

    public static void stopSDK(Context context) {
    }

    public static Platform getPlatform(Context context, String name) {
        return new Platform(name);
    }
}
