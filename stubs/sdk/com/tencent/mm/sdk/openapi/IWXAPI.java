/*
 * Stand-in for the WeChat SDK's API, whose package is not served. No WeChat app is on this
 * machine: requests are not sent, so a payment stays unpaid.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);
}
