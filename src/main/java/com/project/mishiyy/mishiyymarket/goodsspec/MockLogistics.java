/*
 * Builds a list of five identical sample logistics entries, each with a fixed time and
 * description.
 */
package com.project.mishiyy.mishiyymarket.goodsspec;

import com.project.mishiyy.mishiyymarket.model.LogisticsDataEntity;

import java.util.ArrayList;

public class MockLogistics {

    public static ArrayList<LogisticsDataEntity> createMockLogistics() {
        ArrayList<LogisticsDataEntity> logistics = new ArrayList<>();
        // Five copies with the same fields, so every row in the list looks the same.
        for (int i = 0; i < 5; i++) {
            LogisticsDataEntity entity = new LogisticsDataEntity();
            entity.createdate = "2016-09-06 13:12:26";
            entity.describe = "【北京市】 已签收,签收人是本人,感谢使用顺丰快递,期待再次为您服务";
            logistics.add(entity);
        }
        return logistics;
    }
}
