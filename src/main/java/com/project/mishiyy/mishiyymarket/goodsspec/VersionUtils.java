package com.project.mishiyy.mishiyymarket.goodsspec;

import android.content.Context;
import android.content.pm.PackageManager;

import com.project.mishiyy.mishiyymarket.BuildInfo;

/**
 * 版本号工具类
 */
public class VersionUtils {

    /**
     * Compares the installed versionName with the version this code was built as (BuildInfo),
     * part by part as numbers: -1 when the installed one is older, 0 when equal, 1 when newer.
     */
    public static int compareVersion(Context context) {
        String installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
        return compareVersion(installed, BuildInfo.VERSION_NAME);
    }

    /**
     * Compares two version names part by part as numbers, so "1.10" is newer than "1.9": -1 when
     * the first is older, 0 when equal, 1 when newer.
     */
    public static int compareVersion(String first, String second) {
        String[] a = first.split("\\.");
        String[] b = second.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }
}
