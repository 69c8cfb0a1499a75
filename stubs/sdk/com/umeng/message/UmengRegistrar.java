/*
 * Stand-in for the push SDK's registrar (see PushAgent): no device is registered here, so the id
 * is empty.
 */
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

    public static String getRegistrationId(Context context) {
        return "";
    }
}
