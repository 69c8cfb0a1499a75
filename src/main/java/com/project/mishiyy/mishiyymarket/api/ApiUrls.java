package com.project.mishiyy.mishiyymarket.api;

public class ApiUrls {
    /**
     * Every path constant ends with "/" so it can be appended directly to a base URL.
     */
    /**
     * The shop server's API. The system property "mishiyy.baseUrl" points it at another server, such
     * as the stand-in on this machine; without it the given address stays.
     */
    public static final String BASE_URL = System.getProperty("mishiyy.baseUrl", "https://m.market.example/Market/");
    /**
     * The shop's web pages (about us, user agreement). The system property "mishiyy.pageUrl" points
     * them at another server; without it the given address stays.
     */
    public static final String PAGE_URL = System.getProperty("mishiyy.pageUrl", "http://203.0.113.10:8080/shopping/wap/");
    public static final String APP_PATH = "App/";
    public static final String USER_PATH = "User/";
    public static final String GOODS_PATH = "Goods/";
    public static final String SEARCH_PATH = "Search/";
    public static final String ORDER_PATH = "Order/";

    /**
     * The shop's web host: the home page, each goods' detail page and the pictures. The system
     * property "mishiyy.wapUrl" points it at another server; without it the given address stays.
     */
    public static final String WAP_BASE_URL = System.getProperty("mishiyy.wapUrl", "https://wap.market.example/shopping/");
    /**
     * The users' avatars on the shop's server. The system property "mishiyy.imageUrl" points it at
     * another server; without it the given address stays.
     */
    public static final String IMAGE_URL = System.getProperty("mishiyy.imageUrl", "https://m.market.example/images/");
    public static final String GOODS_DETAIL_PATH = "app/goods_detail_";


    public static String getGoodsDetailUrl(int id) {
        return WAP_BASE_URL + GOODS_DETAIL_PATH + id + ".htm";
    }

}
