/*
 * Robolectric tests cover the order flow against the test server. The app builds an order through
 * initOrder, edits it in EditOrderActivity and pays through a PayTask whose outcome each test
 * sets. The tests then check the order lists and detail screens for each status, cancel, delete,
 * evaluation, after-sale returns and logistics. Setup goes through HttpMethods calls and through
 * direct POSTs to the shop-side Order/payNotify, Order/ship and Order/receive paths. The tests
 * then read orders back with server().orders(user). Statuses asserted are 10 unpaid, 20 paid, 0
 * cancelled, 50 evaluated and -1 for a deleted order.
 */
package com.project.mishiyy.mishiyymarket.ui;

import static com.project.mishiyy.mishiyymarket.ShopTestSupport.alert;
import static com.project.mishiyy.mishiyymarket.ShopTestSupport.call;
import static com.project.mishiyy.mishiyymarket.ShopTestSupport.click;
import static com.project.mishiyy.mishiyymarket.ShopTestSupport.clickItem;
import static com.project.mishiyy.mishiyymarket.ShopTestSupport.launch;
import static com.project.mishiyy.mishiyymarket.ShopTestSupport.nextStarted;
import static com.project.mishiyy.mishiyymarket.ShopTestSupport.nextStartedIntent;
import static com.project.mishiyy.mishiyymarket.ShopTestSupport.row;
import static com.project.mishiyy.mishiyymarket.ShopTestSupport.server;
import static com.project.mishiyy.mishiyymarket.ShopTestSupport.settle;
import static com.project.mishiyy.mishiyymarket.ShopTestSupport.signedIn;
import static com.project.mishiyy.mishiyymarket.ui.BrowseTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.ShopTestSupport;
import com.project.mishiyy.mishiyymarket.goodsspec.JsonUtils;
import com.project.mishiyy.mishiyymarket.http.HttpMethods;
import com.project.mishiyy.mishiyymarket.model.AddressListResult;
import com.project.mishiyy.mishiyymarket.model.MapResult;
import com.project.mishiyy.mishiyymarket.model.OrderListResult;
import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;
import com.project.mishiyy.mishiyymarket.model.RequestOrderModel;
import com.project.mishiyy.mishiyymarket.ui.activity.AfterSaleActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.AllOrderActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.EditOrderActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.EvaSuccessActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.EvaluateOrderActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.GoodsDetailsActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.GoodsListActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.HomeActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.LogisticsDetailsActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.PayOrderSuccessActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.SelectAddressActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.SuccessOrderDetailsActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.WaitEvaGoodsDetailsActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.WaitEvaluateListActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.WaitPayGoodsDetailsActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.WaitPayListActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.WaitTakeOverGoodsDetailsActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.WaitTakeOverListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Subscriber;

/** Orders and payment, from the screens as the app opens them, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * The id of the user signed in before each test; every server call and order lookup is scoped
     * to it.
     */
    private long user;

    @Before
    public void signIn() {
        ShopTestSupport.fresh();
        user = signedIn();
    }

    @After
    public void unpaid() {
        // Puts PayTask back to unpaid after each test, so a paid outcome set by one test cannot
        // reach the next.
        PayTask.setPaidForTest(false);
    }

    private static RequestBody json(Object o) {
        // Serializes any model with Gson into a UTF-8 JSON request body for the HttpMethods calls
        // that take one.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(o));
    }

    private void address() {
        // An empty id makes this a new address. Tests that submit orders call this first, and
        // detail screens later show this recipient's name.
        AddressListResult.AddressModel a = new AddressListResult.AddressModel();
        a.setId("");
        a.setUserId(user);
        a.setTruename("张三");
        a.setTelephone("13900000000");
        a.setAreaTitle("上海徐汇区");
        a.setAreaInfo("漕溪北路1号");
        a.setEnabled(true);
        call((HttpMethods h, Subscriber<RequestBodyResult> s) -> h.saveAddress(s, json(a)));
    }

    /** The order the app gets from Order/initOrder for one line, as buy-now builds it. */
    private OrderListResult.OrderModel initOrder(int goodsId, int count) {
        // Mirrors buy-now for a single line with an empty spec. The result's data comes back
        // untyped, so it is written to JSON and read again as an OrderModel.
        RequestOrderModel request = new RequestOrderModel();
        request.setUserId(user);
        request.setPaymentId(11);
        request.setInvoice("明细");
        List<OrderListResult.OrderModel.GCartListBean> lines = new ArrayList<>();
        OrderListResult.OrderModel.GCartListBean line = new OrderListResult.OrderModel.GCartListBean();
        line.setGoodsId(goodsId);
        line.setCount(count);
        line.setSpecInfo("");
        lines.add(line);
        request.setGCartList(lines);
        Object data = call((HttpMethods h, Subscriber<RequestBodyResult> s) -> h.initOrder(s, json(request))).getData();
        return JsonUtils.fromJson(JsonUtils.toJson(data), OrderListResult.OrderModel.class);
    }

    /** A submitted, unpaid order; returns its order number. */
    private String submitted(int goodsId) {
        // The order of one piece is submitted as built, and its number comes from the orderId key
        // of the returned map.
        OrderListResult.OrderModel order = initOrder(goodsId, 1);
        return call((HttpMethods h, Subscriber<MapResult> s) -> h.submitOrder(s, json(order))).getData().get("orderId");
    }

    private int status(String orderId) {
        // Scans the server's orders for the user by number. -1 means the order is absent, which is
        // how deletion is checked.
        for (com.google.gson.JsonObject o : server().orders(user)) {
            if (o.get("orderId").getAsString().equals(orderId)) {
                return o.get("orderStatus").getAsInt();
            }
        }
        return -1;
    }

    /** The shop's own side and the payment service, which the app does not play. */
    private static void shop(String path, String orderId) {
        // The order number is sent as both orderId and out_trade_no, and anything but HTTP 200
        // fails the test. Callers use payNotify, ship and receive in that order to move an order
        // along. IOException is rethrown unchecked so the tests need no throws clause.
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                    server().baseUrl() + path + "?orderId=" + orderId + "&out_trade_no=" + orderId).openConnection();
            c.setRequestMethod("POST");
            assertEquals(200, c.getResponseCode());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <A extends Activity> A open(Class<A> type, String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // Detail screens find their order by the orderId extra alone.
        intent.putExtra("orderId", orderId);
        return launch(type, intent);
    }

    private static EditOrderActivity edit(OrderListResult.OrderModel order) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditOrderActivity.class);
        // The order travels as the serializable orderInfo extra, the same key buy-now uses.
        intent.putExtra("orderInfo", order);
        return launch(EditOrderActivity.class, intent);
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void editOrderShowsLinesPicksAddressAndOpensPay() {
        // Goods 2 taken twice is still one line, so the count reads one while the total is 91.0.
        // Requesting before any address is set is refused with a toast.
        EditOrderActivity activity = edit(initOrder(2, 2));
        assertEquals("共1件", text(activity.getWindow().getDecorView(), R.id.tv_editorder_count));
        assertEquals("¥91.0", text(activity.getWindow().getDecorView(), R.id.tv_editorder_totalprice));
        click(activity.findViewById(R.id.rl_editorder_request));
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.rl_editorder_scangoodslist));
        Intent goods = nextStartedIntent();
        assertEquals(GoodsListActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(1, ((OrderListResult.OrderModel) goods.getSerializableExtra("goods")).getGCartList().size());

        // The address is saved only after the refusal check. The picker screen is launched from
        // the started intent and its row 0 chosen. Its result is then handed back with
        // receiveResult, since Robolectric does not deliver it to the editing screen by itself.
        address();
        click(activity.findViewById(R.id.rl_editorder_address));
        Intent pick = nextStartedIntent();
        assertEquals(SelectAddressActivity.class.getName(), pick.getComponent().getClassName());
        SelectAddressActivity select = launch(SelectAddressActivity.class, pick);
        clickItem((ListView) select.findViewById(R.id.lv_selectaddress), 0);
        shadowOf(activity).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("张三", text(activity.getWindow().getDecorView(), R.id.tv_editorder_name));
        // With an address, request opens the pay popup showing the same total.
        click(activity.findViewById(R.id.rl_editorder_request));
        assertTrue(latestPopup().isShowing());
        assertEquals("¥91.0", text(latestPopup().getContentView(), R.id.tv_pay_price));
    }

    private String payFromEditOrder(boolean paid) {
        // Goods 9 once, with the pay outcome set before the pay button is pressed. Waiting stops
        // once the server has an order and a toast starting with the pay prefix has appeared. The
        // first order's number is returned.
        address();
        EditOrderActivity activity = edit(initOrder(9, 1));
        PayTask.setPaidForTest(paid);
        click(activity.findViewById(R.id.rl_editorder_request));
        click(latestPopup().getContentView().findViewById(R.id.rl_pay));
        ShopTestSupport.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null && !server().orders(user).isEmpty()
                && (ShadowToast.getTextOfLatestToast().startsWith("支付")));
        return server().orders(user).get(0).get("orderId").getAsString();
    }

    @Test
    public void unpaidSubmitStaysInTheUnpaidList() {
        // A failed payment still leaves the submitted order at 10 and listed once among the
        // unpaid.
        String orderId = payFromEditOrder(false);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(10, status(orderId));
        WaitPayListActivity list = launch(WaitPayListActivity.class);
        assertEquals(1, ((ListView) list.findViewById(R.id.lv_waitpay_list)).getAdapter().getCount());
    }

    @Test
    public void paidSubmitShowsTheSuccessPage() {
        // Payment moves the order to 20. The success screen gets the order number and the amount,
        // 35.0 for goods 9.
        String orderId = payFromEditOrder(true);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        Intent success = nextStartedIntent();
        assertEquals(PayOrderSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(orderId, success.getStringExtra("orderId"));
        assertEquals(35.0, success.getDoubleExtra("money", 0), 0.001);
        assertEquals(20, status(orderId));

        PayOrderSuccessActivity page = launch(PayOrderSuccessActivity.class, success);
        assertEquals("¥35.0", text(page.getWindow().getDecorView(), R.id.tv_paysuccess_price));
        // From the success screen: view order opens the awaiting-receipt detail for the same
        // order, home opens home, and the last link starts a screen with id 1.
        click(page.findViewById(R.id.rl_scanorder_success));
        Intent view = nextStartedIntent();
        assertEquals(WaitTakeOverGoodsDetailsActivity.class.getName(), view.getComponent().getClassName());
        assertEquals(orderId, view.getStringExtra("orderId"));
        click(page.findViewById(R.id.rl_gohome_ordersuccess));
        assertEquals(HomeActivity.class.getName(), nextStarted());
        click(page.findViewById(R.id.tv_ordersuccess));
        assertEquals(1, nextStartedIntent().getIntExtra("id", 0));
    }

    @Test
    public void submitWithoutValidAddressShowsTheAppsMessage() {
        OrderListResult.OrderModel order = initOrder(9, 1);
        // An address id the server never saved makes submission fail with the app's toast and
        // leaves no order on the server.
        AddressListResult.AddressModel gone = new AddressListResult.AddressModel();
        gone.setId("1");
        order.setAddr(gone);
        EditOrderActivity activity = edit(order);
        click(activity.findViewById(R.id.rl_editorder_request));
        click(latestPopup().getContentView().findViewById(R.id.rl_pay));
        settle();
        assertEquals("订单提交失败", ShadowToast.getTextOfLatestToast());
        assertTrue(server().orders(user).isEmpty());
    }

    @Test
    public void payAgainFromTheUnpaidDetail() {
        address();
        String orderId = submitted(4);
        PayTask.setPaidForTest(true);
        // The unpaid detail loads the order with its address. Paying from it waits for status 20
        // before the success screen must be started.
        WaitPayGoodsDetailsActivity detail = open(WaitPayGoodsDetailsActivity.class, orderId);
        assertEquals("张三", text(detail.getWindow().getDecorView(), R.id.tv_waitpay_addr_name));
        click(detail.findViewById(R.id.rl_pay_waitpay_details));
        click(latestPopup().getContentView().findViewById(R.id.rl_pay));
        ShopTestSupport.idleUntil(() -> status(orderId) == 20);
        settle();
        assertEquals(PayOrderSuccessActivity.class.getName(), nextStarted());
    }

    @Test
    public void orderListsShowEachStatusWithItsFooter() {
        address();
        // Four orders in submit order: one left unpaid, one paid, one paid and shipped, one
        // received. Newest come first, so the received order is row 0 and the unpaid one row 3.
        String unpaid = submitted(1);
        String paid = submitted(4);
        String toReceive = submitted(2);
        String toEvaluate = submitted(3);
        shop("Order/payNotify", paid);
        shop("Order/payNotify", toReceive);
        shop("Order/ship", toReceive);
        shop("Order/payNotify", toEvaluate);
        shop("Order/ship", toEvaluate);
        shop("Order/receive", toEvaluate);

        AllOrderActivity all;
        // Per the inline note, the pull-up is issued before the first page has returned. The list
        // must still end with exactly four rows, each showing the footer of its status.
        synchronized (server()) { // a load-more pulled before the first page has come back
            all = org.robolectric.Robolectric.buildActivity(AllOrderActivity.class).setup().get();
            BrowseTest.pull(all.findViewById(R.id.ptrl_allorder), 400, 10);
        }
        settle();
        ListView rows = all.findViewById(R.id.lv_allorder);
        assertEquals(4, rows.getAdapter().getCount());
        View newest = row(rows, 0);
        assertEquals(View.VISIBLE, newest.findViewById(R.id.rl_waiteva_foot).getVisibility());
        View oldest = row(rows, 3);
        assertEquals(View.VISIBLE, oldest.findViewById(R.id.rl_waitpay_foot).getVisibility());

        assertEquals(1, ((ListView) launch(WaitPayListActivity.class).findViewById(R.id.lv_waitpay_list)).getAdapter().getCount());
        // The awaiting-receipt list holds both the paid and the shipped orders, with the newer
        // shipped one first. Its detail shows the order number among other characters, so
        // non-digits are stripped before comparing.
        WaitTakeOverListActivity receive = launch(WaitTakeOverListActivity.class);
        ListView receiveRows = receive.findViewById(R.id.lv_waittakeover_list);
        assertEquals("paid and shipped", 2, receiveRows.getAdapter().getCount());
        clickItem(receiveRows, 0);
        Intent detail = nextStartedIntent();
        assertEquals(toReceive, detail.getStringExtra("orderId"));
        WaitTakeOverGoodsDetailsActivity takeOver = launch(WaitTakeOverGoodsDetailsActivity.class, detail);
        assertEquals(toReceive, text(takeOver.getWindow().getDecorView(), R.id.tv_waittakeoverdetails_orderid).replaceAll("\\D", ""));

        // Only the received order waits for evaluation, and the unpaid one is still at 10.
        WaitEvaluateListActivity evaluate = launch(WaitEvaluateListActivity.class);
        ListView evaluateRows = evaluate.findViewById(R.id.lv_waitevaluate_list);
        assertEquals(1, evaluateRows.getAdapter().getCount());
        clickItem(evaluateRows, 0);
        assertEquals(toEvaluate, nextStartedIntent().getStringExtra("orderId"));
        assertEquals(10, status(unpaid));
    }

    @Test
    public void cancelAndDeleteFromTheDetailScreens() {
        address();
        String orderId = submitted(5);
        // Per the inline note, the first cancel is confirmed before the order has loaded. A later
        // screen must still be able to cancel it, ending at status 0.
        synchronized (server()) { // cancel confirmed before the order has come back
            Intent early = new Intent(RuntimeEnvironment.getApplication(), WaitPayGoodsDetailsActivity.class).putExtra("orderId", orderId);
            WaitPayGoodsDetailsActivity waiting = org.robolectric.Robolectric.buildActivity(WaitPayGoodsDetailsActivity.class, early).setup().get();
            click(waiting.findViewById(R.id.rl_cancel_waitpay_goodsdetails));
            click(alert().getButton(DialogInterface.BUTTON_POSITIVE));
        }
        settle();
        WaitPayGoodsDetailsActivity unpaid = open(WaitPayGoodsDetailsActivity.class, orderId);
        click(unpaid.findViewById(R.id.rl_cancel_waitpay_goodsdetails));
        click(alert().getButton(DialogInterface.BUTTON_POSITIVE));
        settle();
        assertEquals(0, status(orderId));

        // A cancelled order can be bought again, which opens the order editor, or deleted, after
        // which status finds nothing.
        SuccessOrderDetailsActivity cancelled = open(SuccessOrderDetailsActivity.class, orderId);
        click(cancelled.findViewById(R.id.rl_ordersuccess_tobuy));
        settle();
        assertEquals(EditOrderActivity.class.getName(), nextStarted());
        click(cancelled.findViewById(R.id.rl_ordersuccess_delete));
        click(alert().getButton(DialogInterface.BUTTON_POSITIVE));
        settle();
        assertEquals(-1, status(orderId));
    }

    @Test
    public void cancelFromTheListRow() {
        address();
        String orderId = submitted(6);
        WaitPayListActivity list = launch(WaitPayListActivity.class);
        ListView rows = list.findViewById(R.id.lv_waitpay_list);
        // The cancel button in an unpaid row's footer cancels that order once confirmed.
        click(row(rows, 0).findViewById(R.id.rl_cancel_waitpayfoot));
        click(alert().getButton(DialogInterface.BUTTON_POSITIVE));
        settle();
        assertEquals(0, status(orderId));
    }

    @Test
    public void evaluateAnOrder() {
        address();
        String orderId = submitted(7);
        // The order is paid, shipped and received so it can be evaluated. Uploading with no rating
        // is refused with a toast.
        shop("Order/payNotify", orderId);
        shop("Order/ship", orderId);
        shop("Order/receive", orderId);
        WaitEvaGoodsDetailsActivity detail = open(WaitEvaGoodsDetailsActivity.class, orderId);
        click(detail.findViewById(R.id.rl_waitevadetails_goeva));
        Intent evaluate = nextStartedIntent();
        EvaluateOrderActivity page = launch(EvaluateOrderActivity.class, evaluate);
        click(page.findViewById(R.id.rl_evaorder_upload));
        assertEquals("存在未评价商品", ShadowToast.getTextOfLatestToast());

        ListView lines = page.findViewById(R.id.lv_evaorder);
        View row = row(lines, 0);
        // Four stars and a text are entered on row 0. The adapter is then asked to bind that same
        // row view to a line with no text and a zero rating. The row must show an empty box and an
        // empty first star, not the state left over from the view.
        click(row.findViewById(R.id.rl_eva_star4));
        ((EditText) row.findViewById(R.id.et_eva_order)).setText("鞋子很软");
        // the row bound again to a line with no review or rating yet shows neither
        OrderListResult.OrderModel.GCartListBean.GoodsBean line = ((OrderListResult.OrderModel.GCartListBean) lines.getAdapter().getItem(0)).getGoods();
        line.setEvaluate(null);
        line.setDescriptionEvaluate(0);
        lines.getAdapter().getView(0, row, lines);
        assertEquals("", ((EditText) row.findViewById(R.id.et_eva_order)).getText().toString());
        assertEquals(R.mipmap.eva_star_no, shadowOf(((ImageView) row.findViewById(R.id.iv_eva_star1)).getDrawable()).getCreatedFromResId());
        // The line's fields are set back so the upload carries the review. Success moves the order
        // to 50, and goods 7's first saved evaluation holds that text and rating.
        line.setEvaluate("鞋子很软");
        line.setDescriptionEvaluate(4);
        click(page.findViewById(R.id.rl_evaorder_upload));
        settle();
        assertEquals(EvaSuccessActivity.class.getName(), nextStarted());
        assertEquals(50, status(orderId));
        com.project.mishiyy.mishiyymarket.model.EvaListResult.EvaListModel.EvaModel[] saved =
                call((HttpMethods h, Subscriber<com.project.mishiyy.mishiyymarket.model.EvaListResult> s) -> h.getEvaluations(s, 7, 1, 10)).getData().getRows();
        assertEquals("鞋子很软", saved[0].getEvaluateInfo());
        assertEquals(4, saved[0].getDescriptionEvaluate());
    }

    @Test
    public void afterSaleTabListsTheGoodsAndAppliesForAReturn() {
        address();
        submitted(8);
        // The cancel call takes the server's numeric id, not the order number.
        call((HttpMethods h, Subscriber<RequestBodyResult> s) -> h.cancelOrder(s, server().orders(user).get(0).get("id").getAsLong()));
        AfterSaleActivity page = launch(AfterSaleActivity.class);
        settle();
        ListView goods = page.findViewById(R.id.lv_aftersale_can);
        // The after-sale list shows the cancelled order's goods with the name the server stored
        // for its first line.
        assertEquals(View.VISIBLE, goods.getVisibility());
        assertEquals(1, goods.getAdapter().getCount());
        View row = row(goods, 0);
        assertEquals(server().orders(user).get(0).getAsJsonArray("gCartList").get(0).getAsJsonObject()
                .getAsJsonObject("goods").get("goodsName").getAsString(), text(row, R.id.tv_canreturn_title));
        // Asking for a return records goods 8 among the server's returns and shows the app's
        // confirmation toast.
        click(row.findViewById(R.id.rl_request_return));
        settle();
        assertEquals(8, server().returns().get(0).get("goodsId").getAsInt());
        assertEquals("退货申请已提交", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logisticsDetailShowsStepsAndOpensTheGoods() {
        // The screen opens without extras and must still list more than one step. Its goods row
        // opens goods details.
        LogisticsDetailsActivity page = launch(LogisticsDetailsActivity.class);
        assertTrue(((android.widget.LinearLayout) page.findViewById(R.id.ll_logisticsdetails)).getChildCount() > 1);
        click(page.findViewById(R.id.rl_goods_logisticsdetails));
        assertEquals(GoodsDetailsActivity.class.getName(), nextStarted());
    }
}
