/*
 * Stand-in for the push SDK's PushAgent: the served push 6.0.1 has no enable()/disable() without a
 * callback and no UmengRegistrar. It only keeps whether push is on; no push service runs here.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static final PushAgent INSTANCE = new PushAgent();
    private boolean enabled;

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
    }

    public void onAppStart() {
    }
}
