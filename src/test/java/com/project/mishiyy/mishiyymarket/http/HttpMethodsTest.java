/*
 * Integration tests for HttpMethods, grouped by feature: account, catalogue, cart, favourites,
 * addresses, orders, and messages, stores, version and feedback. Each call goes through
 * ShopTestSupport.call, which takes a lambda that hands HttpMethods an rx Subscriber and returns
 * the result that subscriber received, so each assertion reads a finished response. Tests that
 * need a user first register a new phone and log in, then pass the returned user id to later
 * calls. This keeps each test's carts, favourites, addresses and orders apart. server() reads
 * state that the app cannot see, such as the last SMS code sent, stored orders and feedback.
 */
package com.project.mishiyy.mishiyymarket.http;

import static com.project.mishiyy.mishiyymarket.ShopTestSupport.call;
import static com.project.mishiyy.mishiyymarket.ShopTestSupport.login;
import static com.project.mishiyy.mishiyymarket.ShopTestSupport.register;
import static com.project.mishiyy.mishiyymarket.ShopTestSupport.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.project.mishiyy.mishiyymarket.api.ApiUrls;
import com.project.mishiyy.mishiyymarket.goodsspec.JsonUtils;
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
import com.project.mishiyy.mishiyymarket.model.RequestOrderModel;
import com.project.mishiyy.mishiyymarket.model.RightClassResult;
import com.project.mishiyy.mishiyymarket.model.SearchResultModel;
import com.project.mishiyy.mishiyymarket.model.ShopcartListResult;
import com.project.mishiyy.mishiyymarket.model.SpecInfoResult;
import com.project.mishiyy.mishiyymarket.model.UserInfoResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Each group of the shop's calls through HttpMethods, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HttpMethodsTest {

    /**
     * Serialises any model with Gson into a UTF-8 JSON body, the form saveAddress, initOrder and
     * submitOrder take.
     */
    private static RequestBody json(Object o) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(o));
    }

    /**
     * An empty id makes saveAddress insert a new row; a save that carries an existing id edits
     * that row in place, as the addresses test shows. The enabled flag is the default-address
     * flag. Area id 310104 matches the id that getAreaByName returns for the same city and
     * district.
     */
    private static AddressListResult.AddressModel address(long userId, String name, boolean isDefault) {
        AddressListResult.AddressModel a = new AddressListResult.AddressModel();
        a.setId("");
        a.setUserId(userId);
        a.setTruename(name);
        a.setTelephone("13900000000");
        a.setAreaTitle("上海 徐汇区");
        a.setAreaInfo("漕溪北路1号");
        a.setAreaId(310104);
        a.setEnabled(isDefault);
        return a;
    }

    /**
     * Returns only the state field: 1 when the line was added or merged, 0 when the server refused
     * it.
     */
    private static long addToCart(long user, String spec, long goodsId, long num) {
        return call((HttpMethods h, rx.Subscriber<RequestBodyResult> s) -> h.addToCart(s, user, spec, goodsId, num)).getState();
    }

    @Test
    public void account() throws Exception {
        String phone = register("secret1");
        // A wrong password for a registered phone gives a result whose data holds the server's
        // error text, not a user id.
        assertEquals("用户名或密码错误", call((HttpMethods h, rx.Subscriber<RequestBodyResult> s) -> h.login(s, phone, "wrong1")).getData());
        long id = login(phone, "secret1");

        // A plain Retrofit client without the RxJava adapter is enough here, because getCode is
        // run synchronously with execute() only so that the server issues a code for this phone.
        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create()).baseUrl(ApiUrls.BASE_URL).build();
        retrofit.create(GetCodeService.class).getCode(phone, 1).execute();
        // A malformed code is refused with a message and the old password stays in force, which
        // the login with "newpass" only proves after the real code is used.
        ForgetPasswordResult wrong = call((HttpMethods h, rx.Subscriber<ForgetPasswordResult> s) -> h.forgetPassword(s, phone, "newpass", "000000x"));
        assertEquals("验证码错误", wrong.getData());
        // lastCode reads back the code the server issued, so the reset can be done without
        // receiving an SMS.
        String code = server().lastCode(phone);
        call((HttpMethods h, rx.Subscriber<ForgetPasswordResult> s) -> h.forgetPassword(s, phone, "newpass", code));
        // Logging in with the new password must return the same id, proving the reset changed the
        // existing account and did not create another one.
        assertEquals(id, login(phone, "newpass"));

        // passwords travel in the body, never in the URL
        List<okhttp3.HttpUrl> sent = new ArrayList<>();
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
        // The call factory records each request URL and then hands the request to a real
        // OkHttpClient. The RxJava adapter is needed because ForgetPasswordApi returns an
        // Observable, which toBlocking().first() waits on.
        Retrofit recorded = new Retrofit.Builder().callFactory(r -> {
            sent.add(r.url());
            return client.newCall(r);
        }).addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create()).baseUrl(ApiUrls.BASE_URL).build();
        // The phone is already registered and the code is made up, so state 0 is expected. Only
        // the recorded URL matters for the check below.
        assertEquals(0, recorded.create(RegisterApi.class).register(phone, "other1", "000000").execute().body().getState());
        recorded.create(ForgetPasswordApi.class).forgetPassword(phone, "other1", "000000").toBlocking().first();
        // Exactly two requests went out, one per API, and neither URL may carry a password query
        // parameter.
        assertEquals(2, sent.size());
        for (okhttp3.HttpUrl url : sent) {
            assertEquals(null, url.queryParameter("password"));
        }

        assertEquals(1, call((HttpMethods h, rx.Subscriber<RequestBodyResult> s) -> h.editUserName(s, id, "小米粒")).getState());
        // The part is named "file" and its filename ends in .jpg; three arbitrary bytes are
        // enough, and the stored image path is later checked for the same extension.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", "icon_head.jpg",
                RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1, 2, 3}));
        assertEquals(1, call((HttpMethods h, rx.Subscriber<RequestBodyResult> s) -> h.uploadImage(s, String.valueOf(id), part)).getState());
        // getUserInfo wraps the user in an array, so element 0 is the account. A fresh account
        // reports getDaifukuan as the string "0".
        UserInfoResult.UserInfoModel info = call((HttpMethods h, rx.Subscriber<UserInfoResult> s) -> h.getUserInfo(s, id)).getData()[0];
        assertEquals("小米粒", info.getUsername());
        assertTrue(info.getImg().endsWith(".jpg"));
        assertEquals("0", info.getDaifukuan());
    }

    @Test
    public void catalogue() {
        LeftClassResult.LeftClassModel[] main = call((HttpMethods h, rx.Subscriber<LeftClassResult> s) -> h.getMainMenu(s)).getData();
        // Four top-level classes; the second subclass of the first class holds the third-level
        // class used for the class search.
        assertEquals(4, main.length);
        RightClassResult.SecondClassModel[] sub = call((HttpMethods h, rx.Subscriber<RightClassResult> s) -> h.getSubMenu(s, main[0].getId())).getData();
        RightClassResult.SecondClassModel.ThirdClassModel third = sub[1].getSubClass()[0];
        assertEquals("纸尿裤", third.getClassname());

        // An empty keyword and the class id as the last argument give a search by class only; it
        // must find exactly one goods item, whose detail is then fetched by id.
        GoodsDetailsResult.GoodsModel[] byClass = call((HttpMethods h, rx.Subscriber<SearchResultModel> s) ->
                h.search(s, "", "1", "20", "", "0", String.valueOf(third.getId()))).getData().getGoodsist();
        assertEquals(1, byClass.length);
        GoodsDetailsResult.GoodsModel goods = call((HttpMethods h, rx.Subscriber<GoodsDetailsResult> s) -> h.getGoodsDetail(s, byClass[0].getId())).getData();
        // A delta of 0 demands an exact price; 89.0 is exactly representable as a double, so the
        // comparison is safe.
        assertEquals(89.0, goods.getStorePrice(), 0);
        assertEquals(3, goods.getGoodsImgList().size());
        // getGoodsSpec returns nested lists, spec groups and then their values; the first group of
        // goods 3 is checked by name. The cart test adds goods 3 with spec "L".
        assertEquals("尺码", call((HttpMethods h, rx.Subscriber<SpecInfoResult> s) -> h.getGoodsSpec(s, 3)).getData().get(0).get(0).getName());

        // The middle argument is the page and the last one the page size: 3 evaluations split by a
        // size of 2 give 2 rows on page 1 and 1 row on page 2, while total reports all 3 on each
        // page.
        EvaListResult.EvaListModel page1 = call((HttpMethods h, rx.Subscriber<EvaListResult> s) -> h.getEvaluations(s, 1, 1, 2)).getData();
        EvaListResult.EvaListModel page2 = call((HttpMethods h, rx.Subscriber<EvaListResult> s) -> h.getEvaluations(s, 1, 2, 2)).getData();
        assertEquals(3, page1.getTotal());
        assertEquals(2, page1.getRows().length);
        assertEquals(1, page2.getRows().length);

        // The sort argument "2", in place of "0", must return rows in ascending store price; the
        // next assert checks the first two rows.
        GoodsDetailsResult.GoodsModel[] cheapFirst = call((HttpMethods h, rx.Subscriber<SearchResultModel> s) ->
                h.search(s, "婴儿", "1", "20", "", "2", "")).getData().getGoodsist();
        assertEquals(2, cheapFirst.length);
        assertTrue(cheapFirst[0].getStorePrice() <= cheapFirst[1].getStorePrice());
        // An unknown keyword must yield an empty array rather than null, so getGoodsist().length
        // can be read directly.
        assertEquals(0, call((HttpMethods h, rx.Subscriber<SearchResultModel> s) ->
                h.search(s, "不存在的商品", "1", "20", "", "0", "")).getData().getGoodsist().length);
        // Hot words arrive as one comma-separated string, so more than one piece after split means
        // several words.
        assertTrue(call((HttpMethods h, rx.Subscriber<HotWordsResult> s) -> h.getHotWords(s)).getData().split(",").length > 1);
    }

    @Test
    public void cart() throws Exception {
        String phone = register("secret1");
        long id = login(phone, "secret1");
        // User id 0 is not a logged-in user, so the add is refused with state 0.
        assertEquals(0, addToCart(0, "L", 3, 1));
        assertEquals(1, addToCart(id, "L", 3, 1));
        // The same goods and spec again merges into the existing line: 1 + 2 = 3. That is why the
        // cart ends with two lines, not three.
        assertEquals(1, addToCart(id, "L", 3, 2));
        // Goods 8 with an empty spec is a different line from goods 3 with spec "L".
        assertEquals(1, addToCart(id, "", 8, 1));
        ShopcartListResult.ShopcartModel[] lines = call((HttpMethods h, rx.Subscriber<ShopcartListResult> s) -> h.getShopcart(s, id)).getData();
        assertEquals(2, lines.length);
        assertEquals(3, lines[0].getCount());
        assertEquals("超薄纸尿裤 L码 54片", lines[0].getGoods().getGoodsName());
        // deleteCartGoods takes the goods id as a String; afterwards only the goods 8 line
        // remains.
        String ids = String.valueOf(lines[0].getGoodsId());
        assertEquals(1, call((HttpMethods h, rx.Subscriber<RequestBodyResult> s) -> h.deleteCartGoods(s, ids, id)).getState());
        assertEquals(1, call((HttpMethods h, rx.Subscriber<ShopcartListResult> s) -> h.getShopcart(s, id)).getData().length);
    }

    @Test
    public void favourites() throws Exception {
        long id = login(register("secret1"), "secret1");
        // addFavorite takes a comma-separated list of goods ids, here goods 1 and 3.
        call((HttpMethods h, rx.Subscriber<RequestBodyResult> s) -> h.addFavorite(s, "1,3", id, 0L));
        // checkCollect answers with "true" or "false" as string data, not a boolean.
        assertEquals("true", call((HttpMethods h, rx.Subscriber<RequestBodyResult> s) -> h.checkCollect(s, 3, id)).getData());
        // With the last two arguments 1 and 1, one row comes back, and it is goods 1.
        CollectListResult.CollectGoodsResult page = call((HttpMethods h, rx.Subscriber<CollectListResult> s) -> h.getCollectList(s, id, 0, 1, 1)).getData();
        assertEquals(1, page.getRows().length);
        assertEquals(1, page.getRows()[0].getGoods().getId());
        assertEquals(1, call((HttpMethods h, rx.Subscriber<RequestBodyResult> s) -> h.deleteFavorite(s, 3, id)).getState());
        // Deleting the same favourite twice must fail the second time with state 0, because
        // nothing is left to remove.
        assertEquals(0, call((HttpMethods h, rx.Subscriber<RequestBodyResult> s) -> h.deleteFavorite(s, 3, id)).getState());
        assertEquals("false", call((HttpMethods h, rx.Subscriber<RequestBodyResult> s) -> h.checkCollect(s, 3, id)).getData());
    }

    @Test
    public void addresses() throws Exception {
        long id = login(register("secret1"), "secret1");
        call((HttpMethods h, rx.Subscriber<RequestBodyResult> s) -> h.saveAddress(s, json(address(id, "张三", false))));
        // Only the second address is marked default; the list must keep insertion order and show
        // exactly one default.
        call((HttpMethods h, rx.Subscriber<RequestBodyResult> s) -> h.saveAddress(s, json(address(id, "李四", true))));
        AddressListResult.AddressModel[] list = call((HttpMethods h, rx.Subscriber<AddressListResult> s) -> h.getAddressList(s, id)).getData();
        assertEquals(2, list.length);
        assertTrue(!list[0].isEnabled() && list[1].isEnabled());

        // Saving the fetched model keeps its server id, so the save edits row 0 instead of adding
        // a third address.
        list[0].setTruename("张三丰");
        call((HttpMethods h, rx.Subscriber<RequestBodyResult> s) -> h.saveAddress(s, json(list[0])));
        AddressListResult.AddressModel[] edited = call((HttpMethods h, rx.Subscriber<AddressListResult> s) -> h.getAddressList(s, id)).getData();
        assertEquals(list[0].getId(), edited[0].getId());
        assertEquals("张三丰", edited[0].getTruename());

        // The area comes back as untyped data, so it is turned back into JSON and parsed as
        // AreaModel to read its id. An unknown city and district give state 0.
        RequestBodyResult area = call((HttpMethods h, rx.Subscriber<RequestBodyResult> s) -> h.getAreaByName(s, "上海", "徐汇区"));
        assertEquals(310104L, JsonUtils.fromJson(JsonUtils.toJson(area.getData()), com.project.mishiyy.mishiyymarket.model.AreaModel.class).getId());
        assertEquals(0, call((HttpMethods h, rx.Subscriber<RequestBodyResult> s) -> h.getAreaByName(s, "火星", "某区")).getState());

        // Address ids are Strings on the model, but deleteAddress takes an int.
        int first = Integer.parseInt(list[0].getId());
        assertEquals(1, call((HttpMethods h, rx.Subscriber<RequestBodyResult> s) -> h.deleteAddress(s, first)).getState());
        assertEquals(1, call((HttpMethods h, rx.Subscriber<AddressListResult> s) -> h.getAddressList(s, id)).getData().length);
    }

    @Test
    public void orders() throws Exception {
        long id = login(register("secret1"), "secret1");
        // A default address must exist before initOrder, which fills the order's address from it.
        // submitOrder then depends on that address.
        call((HttpMethods h, rx.Subscriber<RequestBodyResult> s) -> h.saveAddress(s, json(address(id, "张三", true))));
        RequestOrderModel request = new RequestOrderModel();
        request.setUserId(id);
        request.setPaymentId(11);
        List<OrderListResult.OrderModel.GCartListBean> lines = new ArrayList<>();
        OrderListResult.OrderModel.GCartListBean line = new OrderListResult.OrderModel.GCartListBean();
        line.setGoodsId(2);
        line.setCount(2);
        line.setSpecInfo("口味:原味");
        lines.add(line);
        request.setGCartList(lines);
        // initOrder returns a priced draft of the order as untyped data; the round trip through
        // JSON turns it into an OrderModel. The total is compared with a 0.001 tolerance because
        // it is a double.
        RequestBodyResult init = call((HttpMethods h, rx.Subscriber<RequestBodyResult> s) -> h.initOrder(s, json(request)));
        OrderListResult.OrderModel order = JsonUtils.fromJson(JsonUtils.toJson(init.getData()), OrderListResult.OrderModel.class);
        assertEquals(91.0, order.getTotalprice(), 0.001);

        AddressListResult.AddressModel chosen = order.getAddr();
        // Submitting with the address removed must fail with state 0; the same order with the
        // address restored then succeeds.
        order.setAddr(null);
        assertEquals(0, call((HttpMethods h, rx.Subscriber<MapResult> s) -> h.submitOrder(s, json(order))).getState());
        order.setAddr(chosen);
        MapResult submitted = call((HttpMethods h, rx.Subscriber<MapResult> s) -> h.submitOrder(s, json(order)));
        String orderId = submitted.getData().get("orderId");
        // The result map carries the new orderId and a sign string that must contain that id.
        assertTrue(submitted.getData().get("sign").contains(orderId));

        // The order appears both in getOrderPage with the extra argument 10 and in the plain
        // getOrderList.
        OrderListResult.OrderModel[] unpaid = call((HttpMethods h, rx.Subscriber<OrderListResult> s) -> h.getOrderPage(s, 1, 10, 10, id)).getRows();
        assertEquals(1, unpaid.length);
        assertEquals(1, call((HttpMethods h, rx.Subscriber<OrderListResult> s) -> h.getOrderList(s, 1, 10, id)).getRows().length);
        assertTrue(((String) call((HttpMethods h, rx.Subscriber<RequestBodyResult> s) -> h.getOrderVisa(s, orderId, 11)).getData()).contains(orderId));
        OrderListResult.OrderModel detail = call((HttpMethods h, rx.Subscriber<OrderDetailResult> s) -> h.getOrderDetail(s, orderId)).getData();
        assertEquals("张三", detail.getAddr().getTruename());

        // Cancelling works once; a second cancel is refused with state 0, and the stored order
        // status reads 0.
        assertEquals(1, call((HttpMethods h, rx.Subscriber<RequestBodyResult> s) -> h.cancelOrder(s, detail.getId())).getState());
        assertEquals(0, call((HttpMethods h, rx.Subscriber<RequestBodyResult> s) -> h.cancelOrder(s, detail.getId())).getState());
        assertEquals(0, server().orders(id).get(0).get("orderStatus").getAsInt());
        // After deletion the user's order list is empty again.
        assertEquals(1, call((HttpMethods h, rx.Subscriber<RequestBodyResult> s) -> h.deleteOrder(s, detail.getId())).getState());
        assertEquals(0, call((HttpMethods h, rx.Subscriber<OrderListResult> s) -> h.getOrderList(s, 1, 10, id)).getRows().length);
    }

    @Test
    public void messagesStoresVersionAndFeedback() throws Exception {
        long id = login(register("secret1"), "secret1");
        // A new account starts with one message of type 2; AccountTest opens that kind of message
        // as a benefit screen.
        MessageListResult.MessageModel[] messages = call((HttpMethods h, rx.Subscriber<MessageListResult> s) -> h.getMessageList(s, 1, 10, id)).getRows();
        assertEquals(1, messages.length);
        assertEquals(2, messages[0].getType());

        CityListResult.CityModel[] cities = call((HttpMethods h, rx.Subscriber<CityListResult> s) -> h.getCityList(s)).getData();
        assertTrue(cities.length > 3);
        // Nearby stores depend on the city: two are found for one city and an empty array, not
        // null, for the other.
        assertEquals(2, call((HttpMethods h, rx.Subscriber<NearbyStoreResult> s) -> h.getNearbyStore(s, "上海", "")).getData().length);
        assertEquals(0, call((HttpMethods h, rx.Subscriber<NearbyStoreResult> s) -> h.getNearbyStore(s, "重庆", "")).getData().length);

        CheckAppResult.AppData app = call((HttpMethods h, rx.Subscriber<CheckAppResult> s) -> h.checkUpdate(s)).getAppData();
        assertEquals("1.10", app.getVersion());
        // The update link must point at the same server as the API, so a download goes to the host
        // under test.
        assertTrue(app.getAndroidUri().startsWith(server().baseUrl()));

        // Whitespace-only feedback is refused with state 0. Real text is accepted with state 1 and
        // is recorded by the server.
        assertEquals(0, call((HttpMethods h, rx.Subscriber<RequestBodyResult> s) -> h.addFeedback(s, String.valueOf(id), " ")).getState());
        assertEquals(1, call((HttpMethods h, rx.Subscriber<RequestBodyResult> s) -> h.addFeedback(s, String.valueOf(id), "很好用")).getState());
        assertNotEquals(0, server().feedback().size());
    }
}
