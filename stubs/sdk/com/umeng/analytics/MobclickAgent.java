/*
 * Stand-in for the analytics SDK's MobclickAgent. The served com.umeng.umsdk:common:9.8.9 has these
 * members but does not load under Robolectric (its MobclickAgent fails bytecode verification), so
 * this one takes the same calls and sends nothing: the app runs without analytics.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void enableEncrypt(boolean enable) {
    }

    public static void setSessionContinueMillis(long interval) {
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> map, int du) {
    }

    public static void onKillProcess(Context context) {
    }
}
