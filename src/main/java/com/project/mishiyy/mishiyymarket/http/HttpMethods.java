/*
 * Central client for the shop's HTTP API. A lazily created singleton builds one OkHttp client and
 * one Retrofit instance, creates each service proxy field once, and offers one public method per
 * endpoint. Each endpoint method gets an Observable from its proxy and passes it, with the
 * caller's Subscriber, to subscribe. subscribe runs the request on the IO scheduler and delivers
 * results on the Android main thread. All calls share one network interceptor and one disk cache.
 * The interceptor logs each request and response and rewrites Cache-Control, and the cache lives
 * under the app's external cache directory.
 */
package com.project.mishiyy.mishiyymarket.http;

import android.text.TextUtils;
import android.util.Log;

import com.project.mishiyy.mishiyymarket.api.ApiUrls;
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
import com.project.mishiyy.mishiyymarket.model.MessageListResult;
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

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Retrofit 请求类，单例模式
 */
public class HttpMethods {

    private String TAG = "HttpMethods";

    /**
     * Holder idiom. INSTANCE is built when the JVM first initializes this nested class, which
     * happens on the first getInstance call. Class initialization makes that creation run exactly
     * once, even across threads.
     */
    private static class SingletonHolder {
        private static final HttpMethods INSTANCE = new HttpMethods();
    }

    /**
     * Each endpoint method follows this pattern. The proxy returns a cold Observable, and nothing
     * is sent until subscribe attaches the subscriber.
     */
    public void login(Subscriber<RequestBodyResult> subscriber, String phone, String password) {
        subscribe(loginApi.login(phone, password), subscriber);
    }

    /**
     * @param customerId 客户唯一id  userId
     */
    public void addFeedback(Subscriber<RequestBodyResult> subscriber, String customerId, String feedback) {
        // customerId is sent as the userId form field of FeedbackApi.
        subscribe(feedbackApi.addUserFeedback(customerId, feedback), subscriber);
    }

    public void getGoodsSpec(Subscriber<SpecInfoResult> subscriber, int id) {
        subscribe(goodsSpecApi.getGoodsSpec(id), subscriber);
    }

    public void deleteOrder(Subscriber<RequestBodyResult> subscriber, long orderId) {
        subscribe(deleteOrderApi.deleteOrder(orderId), subscriber);
    }

    /**
     * OrderVisaApi sends both orderId and paymentId as URL query parameters, and the reply is
     * parsed as RequestBodyResult.
     */
    public void getOrderVisa(Subscriber<RequestBodyResult> subscriber, String orderId, int paymentId) {
        subscribe(orderVisaApi.getOrderVisa(orderId, paymentId), subscriber);
    }

    /**
     * The body is passed through untouched, so the caller chooses both its content and its media
     * type.
     */
    public void initOrder(Subscriber<RequestBodyResult> subscriber, RequestBody body) {
        subscribe(initOrderApi.initOrder(body), subscriber);
    }

    public void checkUpdate(Subscriber<CheckAppResult> subscriber) {
        subscribe(checkUpdateApi.checkAppVersion(), subscriber);
    }

    /**
     * 检查是否已收藏
     */
    public void checkCollect(Subscriber<RequestBodyResult> subscriber, long goodsId, long uid) {
        subscribe(checkFavoriteApi.checkFavorite(goodsId, uid), subscriber);
    }

    public void getUserInfo(Subscriber<UserInfoResult> subscriber, long customerId) {
        subscribe(userInfoApi.getUserInfo(customerId), subscriber);
    }

    public void saveEvaluate(Subscriber<RequestBodyResult> subscriber, String evaluates) {
        subscribe(evaluateApi.saveEvaluate(evaluates), subscriber);
    }

    public void editUserName(Subscriber<RequestBodyResult> subscriber, long customerId, String name) {
        subscribe(userNameApi.editUserName(customerId, name), subscriber);
    }

    /**
     * Both id and returnContent go in the URL query string, so the return text is URL-encoded into
     * the request line.
     */
    public void applyReturn(Subscriber<RequestBodyResult> subscriber, long id, String returnContent) {
        subscribe(returnOrderApi.applyReturnOrder(id, returnContent), subscriber);
    }

    /**
     * The id becomes the id query parameter and the part becomes the only multipart part. The
     * caller builds the part, including its name and media type.
     */
    public void uploadImage(Subscriber<RequestBodyResult> subscriber, String id, MultipartBody.Part body) {
        subscribe(uploadImageApi.uploadImage(id, body), subscriber);
    }

    /**
     * The order id is sent as the id query parameter of CancelOrderApi.
     */
    public void cancelOrder(Subscriber<RequestBodyResult> subscriber, long orderId) {
        subscribe(cancelOrderApi.cancelOrder(orderId), subscriber);
    }

    public void submitOrder(Subscriber<MapResult> subscriber, RequestBody body) {
        subscribe(submitOrderApi.submitOrder(body), subscriber);
    }

    public void deleteCartGoods(Subscriber<RequestBodyResult> subscriber, String goodsIds, long customerId) {
        subscribe(deleteCartGoodsApi.delGoodsFromCart(goodsIds, customerId), subscriber);
    }

    /**
     * specInfo is passed through as a string form field, together with the goods id and quantity.
     */
    public void addToCart(Subscriber<RequestBodyResult> subscriber, long customerId, String specInfo, long id, long num) {
        subscribe(cartApi.addGoodsToCart(customerId, specInfo, id, num), subscriber);
    }

    public void getShopcart(Subscriber<ShopcartListResult> subscriber, long customerId) {
        subscribe(shopcartListApi.showCartList(customerId), subscriber);
    }

    public void getMessageList(Subscriber<MessageListResult> subscriber, int page, int pageSize, long userId) {
        subscribe(messageListApi.getUserMessageList(page, pageSize, userId), subscriber);
    }

    /**
     * classId is sent as the id query parameter of SubMenuApi.
     */
    public void getSubMenu(Subscriber<RightClassResult> subscriber, long classId) {
        subscribe(subMenuApi.getSubMenu(classId), subscriber);
    }

    public void deleteFavorite(Subscriber<RequestBodyResult> subscriber, int goodsId, long customerId) {
        subscribe(deleteFavoriteApi.deleteFavorite(goodsId, customerId), subscriber);
    }

    /**
     * goodsIds is a single string holding the ids. uid and type go alongside it as query
     * parameters.
     */
    public void addFavorite(Subscriber<RequestBodyResult> subscriber, String goodsIds, long uid, long type) {
        subscribe(favoriteApi.addFavorite(goodsIds, uid, type), subscriber);
    }

    public void getCollectList(Subscriber<CollectListResult> subscriber, long uid, int type, int page, int pageSize) {
        subscribe(collectListApi.getFavoriteList(uid, type, page, pageSize), subscriber);
    }

    public void getOrderPage(Subscriber<OrderListResult> subscriber, int page, int pageSize, int status, long userId) {
        subscribe(orderPagingApi.getOrderList(page, pageSize, status, userId), subscriber);
    }

    /**
     * Unlike getOrderPage, which goes through OrderListService with a status, this uses
     * OrderListApi and sends pageSize as the rows query parameter.
     */
    public void getOrderList(Subscriber<OrderListResult> subscriber, int page, int pageSize, long userId) {
        subscribe(orderListApi.getOrderList(page, pageSize, userId), subscriber);
    }

    public void getOrderDetail(Subscriber<OrderDetailResult> subscriber, String orderId) {
        subscribe(orderDetailApi.getOrderInfo(orderId), subscriber);
    }

    /**
     * verifyCode is sent as the code form field of ForgetPasswordApi.
     */
    public void forgetPassword(Subscriber<ForgetPasswordResult> subscriber, String phone, String password, String verifyCode) {
        subscribe(forgetPasswordApi.forgetPassword(phone, password, verifyCode), subscriber);
    }

    public void getHotWords(Subscriber<HotWordsResult> subscriber) {
        subscribe(hotSearchApi.getHotSearch(), subscriber);
    }

    public void deleteAddress(Subscriber<RequestBodyResult> subscriber, int addressId) {
        subscribe(deleteAddressApi.delAddress(addressId), subscriber);
    }

    /**
     * AddressSaveApi adds a JSON content-type header, while the body itself is sent exactly as the
     * caller built it.
     */
    public void saveAddress(Subscriber<RequestBodyResult> subscriber, RequestBody body) {
        subscribe(addressSaveApi.saveAddress(body), subscriber);
    }

    public void getEvaluations(Subscriber<EvaListResult> subscriber, long goodsId, int page, int pageSize) {
        subscribe(evaluationListApi.getGoodsEvaluateList(goodsId, page, pageSize), subscriber);
    }

    /**
     * The token travels in the URL query string of a POST request.
     */
    public void verifyToken(Subscriber<RequestBodyResult> subscriber, String token) {
        subscribe(tokenApi.verifyToken(token), subscriber);
    }

    public void getAreaByName(Subscriber<RequestBodyResult> subscriber, String cityName, String areaName) {
        subscribe(areaByNameApi.getAreaByName(cityName, areaName), subscriber);
    }

    public void search(Subscriber<SearchResultModel> subscriber, String keyword, String page, String rows, String price, String sort, String gcId) {
        subscribe(searchApi.search(keyword, page, rows, price, sort, gcId), subscriber);
    }

    public void getMainMenu(Subscriber<LeftClassResult> subscriber) {
        subscribe(mainMenuApi.getMainMenu(), subscriber);
    }

    public void getGoodsDetail(Subscriber<GoodsDetailsResult> subscriber, int id) {
        subscribe(goodsDetailApi.getGoodsInfo(id), subscriber);
    }

    public void getCityList(Subscriber<CityListResult> subscriber) {
        subscribe(cityApi.getStoreCityList(), subscriber);
    }

    public void getAddressList(Subscriber<AddressListResult> subscriber, long customerId) {
        subscribe(addressApi.getAddressList(customerId), subscriber);
    }

    /**
     * The address argument is sent as the areaId form field of NearbyStoreApi.
     */
    public void getNearbyStore(Subscriber<NearbyStoreResult> subscriber, String cityName, String address) {
        subscribe(nearbyStoreApi.getNearbyStore(cityName, address), subscriber);
    }

    /**
     * Applies only to connecting. Read and write timeouts keep OkHttp's defaults.
     */
    private static final int connectTimeoutSeconds = 5;
    private AddressListService addressApi;
    private NearbyStoreApi nearbyStoreApi;
    private StoreCityListService cityApi;
    private GoodsInfoService goodsDetailApi;
    private MainMenuApi mainMenuApi;
    private SearchService searchApi;
    private LoginService loginApi;
    private TokenApi tokenApi;
    private AddressSaveApi addressSaveApi;
    private DeleteAddressService deleteAddressApi;
    private HotSearchApi hotSearchApi;
    private OrderListService orderPagingApi;
    private OrderInfoService orderDetailApi;
    private ForgetPasswordApi forgetPasswordApi;
    private FavoriteListService collectListApi;
    private GoodsEvaluateListService evaluationListApi;
    private FavoriteApi favoriteApi;
    private DeleteFavoriteService deleteFavoriteApi;
    private SubMenuApi subMenuApi;
    private UserMessageListService messageListApi;
    private CartListService shopcartListApi;
    private CartApi cartApi;
    private DeleteCartGoodsService deleteCartGoodsApi;
    private SubmitOrderApi submitOrderApi;
    private ReturnOrderApi returnOrderApi;
    private CancelOrderApi cancelOrderApi;
    private UserNameApi userNameApi;
    private UploadImageApi uploadImageApi;
    private EvaluateApi evaluateApi;
    private OrderListApi orderListApi;
    private UserInfoApi userInfoApi;
    private Retrofit retrofit;
    private CheckFavoriteService checkFavoriteApi;
    private CheckAppVersionService checkUpdateApi;
    private OrderInitApi initOrderApi;
    private OrderVisaApi orderVisaApi;
    private DeleteOrderService deleteOrderApi;
    private GoodsSpecService goodsSpecApi;
    private FeedbackApi feedbackApi;
    private AreaByNameService areaByNameApi;

    /**
     * 打印请求日志，并为响应设置 Cache-Control 头
     */
    Interceptor cacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // Registered as a network interceptor, so it runs only for requests that reach the
            // network, not for answers served from the cache. Its rewritten headers are what the
            // cache stores.
            Request request = chain.request();
            Log.i(TAG, "request=" + request.method() + " " + request.url().encodedPath());
            Response response = chain.proceed(request);
            Log.i(TAG, "response=" + response.code() + " " + response.message());
            // A request with no cache directives renders an empty string here and gets "public,
            // max-age=60", so its response stays fresh in the cache for 60 seconds. A request
            // sending no-cache passes that value on to the response. OkHttp's cache stores only
            // GET responses.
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
    /**
     * Limit of 1024 * 1024 * 100 bytes. It is built during field initialization, together with
     * cacheDir, so App.instance must already be set when getInstance is first called.
     */
    Cache httpCache = new Cache(cacheDir, 1024 * 1024 * 100);

    /**
     * Field initializers, including the interceptor and the cache, run before this body, so the
     * client below can use them.
     */
    private HttpMethods() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addNetworkInterceptor(cacheInterceptor)
                .connectTimeout(connectTimeoutSeconds, TimeUnit.SECONDS)
                .cache(httpCache)
                .build();
        // The Gson converter parses JSON replies into the result models. The RxJava adapter lets
        // interface methods return Observable. Relative paths such as User/getUserInfo resolve
        // against ApiUrls.BASE_URL.
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(ApiUrls.BASE_URL)
                .build();
        // Each proxy is created once here and reused by every later call.
        addressApi = retrofit.create(AddressListService.class);
        nearbyStoreApi = retrofit.create(NearbyStoreApi.class);
        cityApi = retrofit.create(StoreCityListService.class);
        goodsDetailApi = retrofit.create(GoodsInfoService.class);
        mainMenuApi = retrofit.create(MainMenuApi.class);
        searchApi = retrofit.create(SearchService.class);
        loginApi = retrofit.create(LoginService.class);
        tokenApi = retrofit.create(TokenApi.class);
        evaluationListApi = retrofit.create(GoodsEvaluateListService.class);
        addressSaveApi = retrofit.create(AddressSaveApi.class);
        deleteAddressApi = retrofit.create(DeleteAddressService.class);
        hotSearchApi = retrofit.create(HotSearchApi.class);
        orderPagingApi = retrofit.create(OrderListService.class);
        orderDetailApi = retrofit.create(OrderInfoService.class);
        forgetPasswordApi = retrofit.create(ForgetPasswordApi.class);
        collectListApi = retrofit.create(FavoriteListService.class);
        favoriteApi = retrofit.create(FavoriteApi.class);
        deleteFavoriteApi = retrofit.create(DeleteFavoriteService.class);
        subMenuApi = retrofit.create(SubMenuApi.class);
        messageListApi = retrofit.create(UserMessageListService.class);
        shopcartListApi = retrofit.create(CartListService.class);
        cartApi = retrofit.create(CartApi.class);
        deleteCartGoodsApi = retrofit.create(DeleteCartGoodsService.class);
        submitOrderApi = retrofit.create(SubmitOrderApi.class);
        cancelOrderApi = retrofit.create(CancelOrderApi.class);
        uploadImageApi = retrofit.create(UploadImageApi.class);
        returnOrderApi = retrofit.create(ReturnOrderApi.class);
        userNameApi = retrofit.create(UserNameApi.class);
        evaluateApi = retrofit.create(EvaluateApi.class);
        orderListApi = retrofit.create(OrderListApi.class);
        userInfoApi = retrofit.create(UserInfoApi.class);
        checkFavoriteApi = retrofit.create(CheckFavoriteService.class);
        checkUpdateApi = retrofit.create(CheckAppVersionService.class);
        initOrderApi = retrofit.create(OrderInitApi.class);
        orderVisaApi = retrofit.create(OrderVisaApi.class);
        deleteOrderApi = retrofit.create(DeleteOrderService.class);
        goodsSpecApi = retrofit.create(GoodsSpecService.class);
        feedbackApi = retrofit.create(FeedbackApi.class);
        areaByNameApi = retrofit.create(AreaByNameService.class);

    }

    /**
     * 单例模式
     */
    public static HttpMethods getInstance() {
        // The first call triggers the holder's class initialization, which runs the private
        // constructor; later calls return the same object.
        return SingletonHolder.INSTANCE;
    }

    /**
     * 处理请求的线程
     */
    private <T> void subscribe(Observable<T> t, Subscriber<T> subscriber) {
        // subscribeOn runs the request on an IO thread. observeOn delivers onNext, onError and
        // onCompleted on the main thread, so subscribers can update views. unsubscribeOn keeps
        // cancelling the underlying call off the main thread.
        t.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

}
