package com.project.mishiyy.mishiyymarket.goodsspec;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 此工具类提供管理数据的相关方法
 *
 */
 
public class CommonUtil {

    private static final int IMAGE_SIZE = 320;

    /**
     * @param url  图片路径的格式字符串
     * @param uuid 图片的唯一标识
     * @return 返回合法路径
     */
    public static String formatImageUrl(String url, String uuid) {
        // url must take two integer placeholders (width, then height) followed by a string
        // placeholder for uuid. Both sizes are 320.
        return formatUrl(url, IMAGE_SIZE, IMAGE_SIZE, uuid);
    }

    /**
     * 将数据字符转换为数字列表
     *
     * @param data 数字字符串列表
     * @return 整数列表
     */
    public static List<Integer> toIntegerList(List<String> data) {
        ArrayList<Integer> result = new ArrayList<>();
        for (String value : data) {
            // A non-numeric entry throws NumberFormatException, and a null list throws as well.
            result.add(Integer.valueOf(value));
        }
        return result;
    }

    /**
     * 判断特定的list是否为空
     *
     * @param list 要判断的list
     * @return list是否不为空
     */
    public static boolean isNotEmpty(List list) {
        // True only for a non-null list with at least one element.
        return list != null && list.size() >= 1;
    }

    /**
     * @param url    路径的格式字符串
     * @param width  文件的宽度
     * @param height 文件的高度
     * @param uuid   文件的唯一标识
     * @return 返回合法路径
     */
    public static String formatUrl(String url, int width, int height, String uuid) {
        return String.format(url, width, height, uuid);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     *
     * @param context
     * @param dpValue
     * @return 转换后结果
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds positive values to the nearest pixel. Example: 3 dp at density 1.5 is
        // 4.5, which becomes 5.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     *
     * @param context
     * @param pxValue
     * @return 转换后结果
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 格式化日期为“yyyy-MM-dd”
     *
     * @param milliseconds 毫秒时间戳
     * @return 格式化后的日期
     */
    public static String formatDate(long milliseconds) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Uses the default time zone and locale.
        return simpleDateFormat.format(new Date(milliseconds));
    }

    /**
     * Rounds an amount up to whole cents. The binary error of a price product or sum (1.10 × 1 is
     * 110.00000000000001 cents) is dropped first, so it does not raise a cent.
     */
    public static double ceilToCents(double amount) {
        return Math.ceil(Math.round(amount * 100 * 1000) / 1000.0) / 100;
    }

    /**
     * 格式化日期时间为“yyyy-MM-dd HH:mm:ss”
     *
     * @param milliseconds
     * @return 格式化后的日期时间
     */
    public static String formatDateTime(long milliseconds) {
        // "HH" gives the hour as 00-23.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(new Date(milliseconds));
    }

    /**
     * 获取当前系统时间
     *
     * @return 返回当前系统时间
     */
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 签名参数
     *
     * @param paramsMap 参数
     * @param signKey   秘钥
     * @param signName  签名名称
     * @return 签名值
     */
    public static String signParams(Map<String, String> paramsMap, String signKey, String signName, String param) {
        //取出所有参数名
        Set<String> keySet = paramsMap.keySet();
        // Values are joined in the map's key iteration order, so the signature is reproducible
        // only if that order is fixed, for example with a sorted map.
        ArrayList<String> list = new ArrayList<String>();
        for (String key : keySet) {
            list.add(key);
        }
        ArrayList<String> values = new ArrayList<String>();
        //把所有参数首先转换成字符串再拼接成新的字符串
        for (String key : list) {
            // A null value throws here, before hashing.
            values.add(paramsMap.get(key).toString());
        }
        // Values are joined with no separator, then signKey and signName are appended.
        String linkedValues=join(values,"")+signKey+signName;
        String sign="";
        try {
            // Returns an empty string if hashing throws.
            sign=Md5Utils.md5(linkedValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sign;
    }
    public static String join(List values,String splict) {
        StringBuilder newString=new StringBuilder();
        for (int i=0;i<values.size();i++){
            newString.append(values.get(i)).append(splict);
        }
        // Example: join of ["a","b"] with "," gives "a,b". An empty separator just concatenates
        // the values, and an empty list gives "".
        return splict.equals("")||values.isEmpty()?newString.toString():newString.toString().substring(0,newString.toString().length()-1);
    }
}
