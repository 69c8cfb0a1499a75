/*
 * Splits createdate on a space: getDate returns the part before it and getTime the first eight
 * characters after, so the default gives 00:00:00.
 */
package com.project.mishiyy.mishiyymarket.model;

import android.annotation.SuppressLint;

@SuppressLint("DefaultLocale")
public class LogisticsDataEntity {

    public String describe = "";
    public String createdate = "1970-01-01 00:00:00";

    private String[] getSplitDate() {
        return createdate.split("\\ ");
    }

    public String getDate() {
        return getSplitDate()[0];
    }

    public String getTime() {
        return getSplitDate()[1].substring(0, 8);
    }
}
