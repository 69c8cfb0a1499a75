package com.project.mishiyy.mishiyymarket.http;

import android.text.TextUtils;
import android.util.Log;

import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.model.AddressListResult;
import com.project.mishiyy.mishiyymarket.model.CheckAppResult;
import com.project.mishiyy.mishiyymarket.model.CityListResult;
import com.project.mishiyy.mishiyymarket.model.CollectListResult;
import com.project.mishiyy.mishiyymarket.model.EvaListResult;
import com.project.mishiyy.mishiyymarket.model.ForgetPasswordResult;
import com.project.mishiyy.mishiyymarket.model.GoodsDetailsResult;
import com.project.mishiyy.mishiyymarket.model.HotWordsResult;
import com.project.mishiyy.mishiyymarket.model.LeftClassResult;
import com.project.mishiyy.mishiyymarket.model.MapResult;
import com.project.mishiyy.mishiyymarket.model.NearbyStoreResult;
import com.project.mishiyy.mishiyymarket.model.OrderDetailResult;
import com.project.mishiyy.mishiyymarket.model.OrderListResult;
import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;
import com.project.mishiyy.mishiyymarket.model.RightClassResult;
import com.project.mishiyy.mishiyymarket.model.SearchResultModel;
import com.project.mishiyy.mishiyymarket.model.ShopcartListResult;
import com.project.mishiyy.mishiyymarket.model.SpecInfoResult;
import com.project.mishiyy.mishiyymarket.model.UserInfoResult;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.c_2;
import rx.i_2;

/**
 * Retrofit 请求类，单例模式
 */
public class HttpMethods {

    private String TAG = "HttpMethods";

    private static class SingletonHolder {
        private static final HttpMethods INSTANCE = new HttpMethods();
    }

    public void login(i_2<RequestBodyResult> subscriber, String phone, String password) {
        subscribe(loginApi.login(phone, password), subscriber);
    }

    /**
     * @param customerId 客户唯一id  userId
     */
    public void getSpecInfo(i_2<SpecInfoResult> subscriber, String customerId, String feedback) {
        subscribe(feedbackApi.addUserFeedback(customerId, feedback), subscriber);
    }

    public void getSpecInfoById(i_2<SpecInfoResult> subscriber, int id) {
        subscribe(goodsSpecApi.getGoodsSpec(id), subscriber);
    }

    public void deleteCartItem(i_2<RequestBodyResult> subscriber, long customerId) {
        subscribe(removeCartItemApi.deleteOrder(customerId), subscriber);
    }

    public void getOrderVisa(i_2<RequestBodyResult> subscriber, String orderId, int paymentId) {
        subscribe(orderVisaApi.getOrderVisa(orderId, paymentId), subscriber);
    }

    public void initOrder(i_2<RequestBodyResult> subscriber, RequestBody body) {
        subscribe(initOrderApi.initOrder(body), subscriber);
    }

    public void checkUpdate(i_2<CheckAppResult> subscriber) {
        subscribe(checkUpdateApi.checkAppVersion(), subscriber);
    }

    /**
     * 检查是否已收藏
     */
    public void collectGoods(i_2<RequestBodyResult> subscriber, long goodsIds, long uid) {
        subscribe(goodsCollectApi.checkFavorite(goodsIds, uid), subscriber);
    }

    public void getUserInfo(i_2<UserInfoResult> subscriber, long customerId) {
        subscribe(userInfoApi.getUserInfo(customerId), subscriber);
    }

    public void saveEvaluate(i_2<RequestBodyResult> subscriber, String evaluates) {
        subscribe(evaluateApi.saveEvaluate(evaluates), subscriber);
    }

    public void editUserName(i_2<RequestBodyResult> subscriber, long customerId, String name) {
        subscribe(userNameApi.editUserName(customerId, name), subscriber);
    }

    public void applyReturn(i_2<RequestBodyResult> subscriber, long id, String returnContent) {
        subscribe(returnOrderApi.applyReturnOrder(id, returnContent), subscriber);
    }

    public void uploadImage(i_2<RequestBodyResult> subscriber, String id, MultipartBody.Part body) {
        subscribe(uploadImageApi.uploadImage(id, body), subscriber);
    }

    public void cancelOrder(i_2<RequestBodyResult> subscriber, long orderId) {
        subscribe(cancelOrderApi.cancelOrder(orderId), subscriber);
    }

    public void submitOrder(i_2<MapResult> subscriber, RequestBody body) {
        subscribe(submitOrderApi.submitOrder(body), subscriber);
    }

    public void updateItem(i_2<RequestBodyResult> subscriber, String shopcartIds, long customerId) {
        subscribe(updateItemApi.delGoodsFromCart(shopcartIds, customerId), subscriber);
    }

    public void addToCart(i_2<RequestBodyResult> subscriber, long customerId, String specInfo, long id, long num) {
        subscribe(cartApi.addGoodsToCart(customerId, specInfo, id, num), subscriber);
    }

    public void getShopcart(i_2<ShopcartListResult> subscriber, long customerId) {
        subscribe(shopcartListApi.showCartList(customerId), subscriber);
    }

    public void getRightClass(i_2<RightClassResult> subscriber, int page, int pageSize, long allTypeId) {
        subscribe(rightClassApi.getUserMessageList(page, pageSize, allTypeId), subscriber);
    }

    public void getSubMenu(i_2<RightClassResult> subscriber, long classId) {
        subscribe(subMenuApi.getSubMenu(classId), subscriber);
    }

    public void updateCartQuantity(i_2<RequestBodyResult> subscriber, int goodsId, long customerId) {
        subscribe(cartQuantityApi.delFavorite(goodsId, customerId), subscriber);
    }

    public void addFavorite(i_2<RequestBodyResult> subscriber, String goodsIds, long uid, long token) {
        subscribe(favoriteApi.addFavorite(goodsIds, uid, token), subscriber);
    }

    public void getCollectList(i_2<CollectListResult> subscriber, long uid, int page, int pageSize, int status) {
        subscribe(collectListApi.getFavoriteList(uid, page, pageSize, status), subscriber);
    }

    public void getOrderPage(i_2<OrderListResult> subscriber, int page, int pageSize, int status, long pageNo) {
        subscribe(orderPagingApi.getOrderList(page, pageSize, status, pageNo), subscriber);
    }

    public void getOrderList(i_2<OrderListResult> subscriber, int page, int pageSize, long status) {
        subscribe(orderListApi.getOrderList(page, pageSize, status), subscriber);
    }

    public void getOrderDetail(i_2<OrderDetailResult> subscriber, String orderId) {
        subscribe(orderDetailApi.getOrderInfo(orderId), subscriber);
    }

    public void forgetPassword(i_2<ForgetPasswordResult> subscriber, String phone, String password, String verifyCode) {
        subscribe(forgetPasswordApi.forgetPassword(phone, password, verifyCode), subscriber);
    }

    public void getHotWords(i_2<HotWordsResult> subscriber) {
        subscribe(hotSearchApi.getHotSearch(), subscriber);
    }

    public void removeCartItem(i_2<RequestBodyResult> subscriber, int shopcartId) {
        subscribe(itemStatusApi.delAddress(shopcartId), subscriber);
    }

    public void saveAddress(i_2<RequestBodyResult> subscriber, RequestBody body) {
        subscribe(addressSaveApi.saveAddress(body), subscriber);
    }

    public void getEvaluations(i_2<EvaListResult> subscriber, long goodsId, int page, int pageSize) {
        subscribe(evaluationListApi.getGoodsEvaluateList(goodsId, page, pageSize), subscriber);
    }

    public void verifyToken(i_2<RequestBodyResult> subscriber, String token) {
        subscribe(tokenApi.verifyToken(token), subscriber);
    }

    public void updateUser(i_2<RequestBodyResult> subscriber, String key, String value) {
        subscribe(userApi.login(key, value), subscriber);
    }

    public void search(i_2<SearchResultModel> subscriber, String keyword, String goodTypeOneId, String goodTypeTwoId, String pageNow, String pageSize, String orderKey) {
        subscribe(searchApi.search(keyword, goodTypeOneId, goodTypeTwoId, pageNow, pageSize, orderKey), subscriber);
    }

    public void getMainMenu(i_2<LeftClassResult> subscriber) {
        subscribe(mainMenuApi.getMainMenu(), subscriber);
    }

    public void getGoodsDetail(i_2<GoodsDetailsResult> subscriber, int id) {
        subscribe(goodsDetailApi.getGoodsInfo(id), subscriber);
    }

    public void getCityList(i_2<CityListResult> subscriber) {
        subscribe(cityApi.getStoreCityList(), subscriber);
    }

    public void getAddressList(i_2<AddressListResult> subscriber, long customerId) {
        subscribe(addressApi.getAddressList(customerId), subscriber);
    }

    public void getNearbyStore(i_2<NearbyStoreResult> subscriber, String cityName, String address) {
        subscribe(nearbyStoreApi.getNearbyStore(cityName, address), subscriber);
    }

    private static final int connectTimeoutSeconds = 5;
    private AddressListService addressApi;
    private NearbyStoreApi nearbyStoreApi;
    private StoreCityListService cityApi;
    private GoodsInfoService goodsDetailApi;
    private MainMenuApi mainMenuApi;
    private SearchService searchApi;
    private LoginService userApi;
    private TokenApi tokenApi;
    private AddressSaveApi addressSaveApi;
    private DeleteAddressService itemStatusApi;
    private HotSearchApi hotSearchApi;
    private OrderListService orderPagingApi;
    private OrderInfoService orderDetailApi;
    private ForgetPasswordApi forgetPasswordApi;
    private CollectListApi collectListApi;
    private GoodsEvaluateListService evaluationListApi;
    private FavoriteApi favoriteApi;
    private DeleteFavoriteService cartQuantityApi;
    private SubMenuApi subMenuApi;
    private UserMessageListService rightClassApi;
    private CartListService shopcartListApi;
    private CartApi cartApi;
    private DeleteCartGoodsService updateItemApi;
    private SubmitOrderApi submitOrderApi;
    private ReturnOrderApi returnOrderApi;
    private CancelOrderApi cancelOrderApi;
    private UserNameApi userNameApi;
    private UploadImageApi uploadImageApi;
    private EvaluateApi evaluateApi;
    private OrderListApi orderListApi;
    private UserInfoApi userInfoApi;
    private Retrofit retrofit;
    private CheckFavoriteService goodsCollectApi;
    private CheckAppVersionService checkUpdateApi;
    private OrderInitApi initOrderApi;
    private OrderVisaApi orderVisaApi;
    private DeleteOrderService removeCartItemApi;
    private GoodsSpecService goodsSpecApi;
    private FeedbackApi feedbackApi;
    private AreaByNameService loginApi;

    /**
     * 打印请求日志，并为响应设置 Cache-Control 头
     */
    Interceptor cacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Log.i(TAG, "request=" + request.method() + " " + request.url().encodedPath());
            Response response = chain.proceed(request);
            Log.i(TAG, "response=" + response.code() + " " + response.message());
            String cacheControl = request.cacheControl().toString();
            if (TextUtils.isEmpty(cacheControl)) {
                cacheControl = "public, max-age=60";
            }
            return response.newBuilder()
                    .header("Cache-Control", cacheControl)
                    .removeHeader("Pragma")
                    .build();
        }
    };
    //缓存读取为 App.instance.getExternalCacheDir();
    File cacheDir = new File(App.instance.getExternalCacheDir(), "responses");
    Cache httpCache = new Cache(cacheDir, 1024 * 1024 * 100);

    private HttpMethods() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(cacheInterceptor)
                .connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS)
                .cache(httpCache)
                .build();
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl("https://m.store.example/api/")
                .build();
        addressApi = retrofit.create(AddressListService.class);
        nearbyStoreApi = retrofit.create(NearbyStoreApi.class);
        cityApi = retrofit.create(StoreCityListService.class);
        goodsDetailApi = retrofit.create(GoodsInfoService.class);
        mainMenuApi = retrofit.create(MainMenuApi.class);
        searchApi = retrofit.create(SearchService.class);
        userApi = retrofit.create(LoginService.class);
        tokenApi = retrofit.create(TokenApi.class);
        evaluationListApi = retrofit.create(GoodsEvaluateListService.class);
        addressSaveApi = retrofit.create(AddressSaveApi.class);
        itemStatusApi = retrofit.create(DeleteAddressService.class);
        hotSearchApi = retrofit.create(HotSearchApi.class);
        orderPagingApi = retrofit.create(OrderListService.class);
        orderDetailApi = retrofit.create(OrderInfoService.class);
        forgetPasswordApi = retrofit.create(ForgetPasswordApi.class);
        collectListApi = retrofit.create(CollectListApi.class);
        favoriteApi = retrofit.create(FavoriteApi.class);
        cartQuantityApi = retrofit.create(DeleteFavoriteService.class);
        subMenuApi = retrofit.create(SubMenuApi.class);
        rightClassApi = retrofit.create(UserMessageListService.class);
        shopcartListApi = retrofit.create(CartListService.class);
        cartApi = retrofit.create(CartApi.class);
        updateItemApi = retrofit.create(DeleteCartGoodsService.class);
        submitOrderApi = retrofit.create(SubmitOrderApi.class);
        cancelOrderApi = retrofit.create(CancelOrderApi.class);
        uploadImageApi = retrofit.create(UploadImageApi.class);
        returnOrderApi = retrofit.create(ReturnOrderApi.class);
        userNameApi = retrofit.create(UserNameApi.class);
        evaluateApi = retrofit.create(EvaluateApi.class);
        orderListApi = retrofit.create(OrderListApi.class);
        userInfoApi = retrofit.create(UserInfoApi.class);
        goodsCollectApi = retrofit.create(CheckFavoriteService.class);
        checkUpdateApi = retrofit.create(CheckAppVersionService.class);
        initOrderApi = retrofit.create(OrderInitApi.class);
        orderVisaApi = retrofit.create(OrderVisaApi.class);
        removeCartItemApi = retrofit.create(DeleteOrderService.class);
        goodsSpecApi = retrofit.create(GoodsSpecService.class);
        feedbackApi = retrofit.create(FeedbackApi.class);
        loginApi = retrofit.create(AreaByNameService.class);

    }

    /**
     * 单例模式
     */
    public static HttpMethods getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 处理请求的线程
     */
    private <T> void subscribe(c_2<T> t, i_2<T> subscriber) {
        t.d(rx.f.c.e())
                .g(rx.f.c.e())
                .a(rx.a.b.a.a())
                .b(subscriber);
    }

}
