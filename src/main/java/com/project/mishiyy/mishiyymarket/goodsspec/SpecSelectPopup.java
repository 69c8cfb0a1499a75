/*
 * Lets a shopper choose one value in each spec group of a goods item, set a quantity, and then add
 * to cart or start an order. The constructor only stores its inputs, and initView must run before
 * the popup is shown: it binds the views, shows price and image, and starts the spec request.
 * specInfoCallback then builds a row of chips for each spec group and preselects the first value
 * of each. Chip clicks keep selectedSpecs as "name:value" strings, which the cart and buy paths
 * join with spaces and send. dismiss reports to the caller's handler whether every group has a
 * choice.
 */
package com.project.mishiyy.mishiyymarket.goodsspec;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.project.mishiyy.mishiyymarket.api.ApiUrls;
import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.callback.ApiSubscriber;
import com.project.mishiyy.mishiyymarket.callback.DataCallback;
import com.project.mishiyy.mishiyymarket.http.HttpMethods;
import com.project.mishiyy.mishiyymarket.model.GoodsDetailsResult.GoodsModel;
import com.project.mishiyy.mishiyymarket.model.OrderListResult.OrderModel;
import com.project.mishiyy.mishiyymarket.model.OrderListResult.OrderModel.GCartListBean;
import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;
import com.project.mishiyy.mishiyymarket.model.RequestOrderModel;
import com.project.mishiyy.mishiyymarket.model.SpecInfoResult;
import com.project.mishiyy.mishiyymarket.model.SpecInfoResult.SpecInfo;
import com.project.mishiyy.mishiyymarket.ui.activity.EditOrderActivity;
import com.project.mishiyy.mishiyymarket.ui.view.FlowWordLayout;
import com.project.mishiyy.mishiyymarket.ui.view.SelectTextView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Acts as its own click listener for the quantity, cancel, cart and buy buttons. Chips get their
 * own anonymous listeners instead.
 */
public class SpecSelectPopup extends PopupWindow implements OnClickListener {
    /**
     * Used for toasts, chip colors, the analytics event, API subscribers and starting the order
     * screen.
     */
    private Context context;
    /**
     * Receives one Message per dismiss, so it must be set before the popup can close.
     */
    private Handler handler;
    /**
     * Set in initView and used later by specInfoCallback to inflate chips into the flow layouts.
     */
    private LayoutInflater inflater;
    /**
     * The five button layouts are wired to onClick. rootLayout gets its own listener that
     * dismisses the popup.
     */
    private RelativeLayout rootLayout, addLayout, minusLayout, cancelLayout, addCartLayout, buyLayout;// 分别为根布局、添加布局、减少布局、取消布局、加入购物车布局、立即购买布局
    /**
     * countText mirrors count, and the cart and buy paths parse their quantity back from its text.
     * Each specLabel shows the name of the group on the matching row.
     */
    private TextView countText, priceText, selectedText, specLabel1, specLabel2, specLabel3, specLabel4, specLabel5, specLabel6, specLabel7, specLabel8, specLabel9;
    /**
     * Spec group N's values, in server order, fill specNameN. Each array is built before the chips
     * for that row.
     */
    private String[] specName1, specName2, specName3, specName4, specName5, specName6, specName7, specName8, specName9;
    /**
     * Each list holds the chips of one group, so a new selection can reset its siblings.
     */
    private ArrayList<SelectTextView> specViews1, specViews2, specViews3, specViews4, specViews5, specViews6, specViews7, specViews8, specViews9;
    /**
     * Each name is taken from the first entry of its group and becomes the key prefix in
     * selectedSpecs. It stays "" for rows that have no group.
     */
    private String groupName1 = "", groupName2 = "", groupName3 = "", groupName4 = "", groupName5 = "", groupName6 = "", groupName7 = "", groupName8 = "", groupName9 = "";
    /**
     * The spec callback makes a divider visible together with its row.
     */
    private View fillView, specDivider1, specDivider2, specDivider3, specDivider4, specDivider5, specDivider6, specDivider7, specDivider8, specDivider9;
    /**
     * Group index i shows row i+1. Only nine rows exist, matching the nine switch cases.
     */
    private RelativeLayout specRow1, specRow2, specRow3, specRow4, specRow5, specRow6, specRow7, specRow8, specRow9;
    /**
     * Each flow layout receives the inflated chips of one group, in server order.
     */
    private FlowWordLayout flowLayout1, flowLayout2, flowLayout3, flowLayout4, flowLayout5, flowLayout6, flowLayout7, flowLayout8, flowLayout9;
    /**
     * Filled by Glide from the main accessory path in initView.
     */
    private ImageView goodsImage;
    /**
     * specGroupCount stays 0 until the spec result arrives. The cart, buy and dismiss checks
     * compare it with selectedSpecs.size().
     */
    private int count = 1, goodsId, specGroupCount;   //购买数量（默认为1）、商品id、规格组的数量
    /**
     * The spec callback appends each group name and a space, and the result is shown once. With
     * groups Color and Size it becomes "请选择 Color Size ".
     */
    private String summary = "请选择 ";//摘要
    /**
     * One inner list per group. Every entry carries the group name plus one value.
     */
    private List<List<SpecInfo>> specGroups;
    /**
     * Holds one "group:value" string per chosen group. Reselecting moves that group's entry to the
     * end, so the order can differ from the group order.
     */
    private List<String> selectedSpecs = new ArrayList<>();
    /**
     * Supplies the price, image path and the goods id that the cart and order requests use.
     */
    private GoodsModel goods;

    /**
     * Routes clicks by view id. Cart and buy share the same login and all-groups-chosen checks
     * before they build their requests.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // dismiss is overridden, so cancelling also sends the selection result to the handler.
            case R.id.rl_type_cancel:
                dismiss();
                break;
            case R.id.rl_selecttype_minus:
                // The minus button stops at 1 and leaves the text unchanged there, so the quantity
                // never drops below 1.
                if (count != 1) {
                    count--;
                    countText.setText(String.valueOf(count));
                }
                break;
            case R.id.rl_selecttype_add:
                // The add button has no upper limit. The text is updated at once because the cart
                // and buy paths read the quantity from it.
                count++;
                countText.setText(String.valueOf(count));
                break;
            // Adds the chosen spec and quantity to the cart on the server. The server's reply is
            // shown by addCartCallback.
            case R.id.rl_selecttype_addcart:
                // A customerId of 0 counts as not signed in. The same value is sent as the user id
                // in both requests below.
                if (App.customerId == 0) {
                    Toast.makeText(context, "请登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The analytics event fires once the user is signed in, before the spec check, so
                // it is logged even when that check then stops the add.
                MobclickAgent.onEvent(context, "AddToShopcart");
                String spec = "";
                // Every group must have a chosen value. Before the spec result arrives both sides
                // are 0, so the check passes with an empty spec.
                if (specGroupCount != selectedSpecs.size()) {
                    Toast.makeText(App.instance, "请选择全部规格", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Joins entries with single spaces in list order. For example, ["Color:Red",
                // "Size:L"] becomes "Color:Red Size:L".
                for (int i = 0; i < selectedSpecs.size(); i++) {
                    if (i == 0) {
                        spec = selectedSpecs.get(i);
                    } else {
                        spec = spec + " " + selectedSpecs.get(i);
                    }

                }
                // The cart request uses goods.getId(), while the spec fetch used the goodsId
                // passed to the constructor. The quantity comes from the count text, which always
                // matches count.
                HttpMethods.getInstance().addToCart(new ApiSubscriber<>(addCartCallback, context), App.customerId, spec, goods.getId(), Integer.parseInt(countText.getText().toString()));
                break;
            // Creates an order for this one item and opens the order editor if the server accepts
            // it. Unlike the cart path, it logs no analytics event.
            case R.id.rl_selecttype_buy:
                if (App.customerId == 0) {
                    Toast.makeText(context, "请登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                String orderSpec = "";
                // Same all-groups rule as the cart path. A group the user deselected blocks the
                // order until a value is chosen again.
                if (specGroupCount != selectedSpecs.size()) {
                    Toast.makeText(App.instance, "请选择全部规格", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Builds the same space-joined spec string as the cart path, in selectedSpecs
                // order.
                for (int i = 0; i < selectedSpecs.size(); i++) {
                    if (i == 0) {
                        orderSpec = selectedSpecs.get(i);
                    } else {
                        orderSpec = orderSpec + " " + selectedSpecs.get(i);
                    }

                }
                // The order body is built by hand, then sent as JSON instead of as form fields.
                RequestOrderModel requestOrderModel = new RequestOrderModel();
                // The total is quantity times store price. For example, 3 items at 20 give 60.
                requestOrderModel.setGoodsAmount(Integer.parseInt(countText.getText().toString()) * goods.getStorePrice());
                // The invoice text and invoice type are fixed values, set the same way on every
                // order.
                requestOrderModel.setInvoice("明细");
                requestOrderModel.setInvoicetype(0);
                // The order id is sent empty because the order does not exist yet.
                requestOrderModel.setOrderId("");
                // The payment id and the store id a few lines below are fixed literals, sent
                // unchanged on every order.
                requestOrderModel.setPaymentId(11);
                // The pay time is the current epoch time in milliseconds, sent as a string.
                requestOrderModel.setPaytime(String.valueOf(System.currentTimeMillis()));
                requestOrderModel.setStoreId(32777);
                requestOrderModel.setUserId(App.customerId);
                // The order type is always sent as "android".
                requestOrderModel.setOrderType("android");
                // The cart list has exactly one line: this goods item with its quantity, unit
                // price and joined spec.
                List<GCartListBean> gCartList = new ArrayList<>();
                GCartListBean gCartListBean = new GCartListBean();
                gCartListBean.setCount(Integer.parseInt(countText.getText().toString()));
                gCartListBean.setPrice(goods.getStorePrice());
                gCartListBean.setGoodsId(goods.getId());
                gCartListBean.setSpecInfo(orderSpec);
                gCartList.add(gCartListBean);
                requestOrderModel.setGCartList(gCartList);
                // Gson serializes the model's fields into the JSON that initOrder posts.
                String requestOrder = new Gson().toJson(requestOrderModel);
                // The JSON body is declared as UTF-8, so the spec text keeps any non-ASCII group
                // names and values.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestOrder);
                // The server's reply goes to buyCallback, which either opens the order editor or
                // shows the message.
                HttpMethods.getInstance().initOrder(new ApiSubscriber<>(buyCallback, context), body);
                break;
            default:
                break;
        }
    }

    /**
     * Drops the chosen value of one spec group, so each group has at most one entry.
     */
    private void removeGroup(String groupName) {
        // Walks backwards so that removing an item does not shift indexes that are still to be
        // checked. The colon in the prefix keeps group "Size" from removing "SizeChart:A", while
        // "Size:L" is removed.
        for (int i = selectedSpecs.size() - 1; i >= 0; i--) {
            if (selectedSpecs.get(i).startsWith(groupName + ":")) {
                selectedSpecs.remove(i);
            }
        }
    }

    /**
     * 构造方法
     */
    public SpecSelectPopup(Context context, int goodsId, GoodsModel goodsModel, Handler handler) {
        // No views are built here, so initView must be called before the popup is shown. goodsId
        // drives the spec fetch, and goodsModel supplies the price, the image and the ids for the
        // cart and order requests.
        this.context = context;
        this.goodsId = goodsId;
        this.goods = goodsModel;
        this.handler = handler;
    }

    /**
     * Inflates and binds all views, fills in the price and image, starts the spec fetch, wires the
     * buttons and sets the window options. The spec rows are filled later, when specInfoCallback
     * runs.
     */
    public void initView() {
        // Inflated with no parent, so the popup's size comes from the setWidth and setHeight calls
        // further down.
        View view = LayoutInflater.from(context).inflate(R.layout.select_type_layout, null);
        rootLayout = view.findViewById(R.id.rl_selecttype_pop);
        // A tap that reaches the root layout, not a clickable child, closes the popup. That path
        // also goes through the overridden dismiss and its handler message.
        rootLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // All nine spec rows are bound up front, whether or not a group exists for them. The
        // callback decides which rows to show.
        flowLayout1 = view.findViewById(R.id.fwl_selecttype1);
        flowLayout2 = view.findViewById(R.id.fwl_selecttype2);
        flowLayout3 = view.findViewById(R.id.fwl_selecttype3);
        flowLayout4 = view.findViewById(R.id.fwl_selecttype4);
        flowLayout5 = view.findViewById(R.id.fwl_selecttype5);
        flowLayout6 = view.findViewById(R.id.fwl_selecttype6);
        flowLayout7 = view.findViewById(R.id.fwl_selecttype7);
        flowLayout8 = view.findViewById(R.id.fwl_selecttype8);
        flowLayout9 = view.findViewById(R.id.fwl_selecttype9);
        specLabel1 = view.findViewById(R.id.tv_selecttype1);
        specLabel2 = view.findViewById(R.id.tv_selecttype2);
        specLabel3 = view.findViewById(R.id.tv_selecttype3);
        specLabel4 = view.findViewById(R.id.tv_selecttype4);
        specLabel5 = view.findViewById(R.id.tv_selecttype5);
        specLabel6 = view.findViewById(R.id.tv_selecttype6);
        specLabel7 = view.findViewById(R.id.tv_selecttype7);
        specLabel8 = view.findViewById(R.id.tv_selecttype8);
        specLabel9 = view.findViewById(R.id.tv_selecttype9);
        specRow1 = view.findViewById(R.id.rl_selecttype1);
        specRow2 = view.findViewById(R.id.rl_selecttype2);
        specRow3 = view.findViewById(R.id.rl_selecttype3);
        specRow4 = view.findViewById(R.id.rl_selecttype4);
        specRow5 = view.findViewById(R.id.rl_selecttype5);
        specRow6 = view.findViewById(R.id.rl_selecttype6);
        specRow7 = view.findViewById(R.id.rl_selecttype7);
        specRow8 = view.findViewById(R.id.rl_selecttype8);
        specRow9 = view.findViewById(R.id.rl_selecttype9);
        // Kept as a field so the later callback can inflate chips without looking up the context
        // again.
        inflater = LayoutInflater.from(context);
        fillView = view.findViewById(R.id.view_selecttype_fill);
        cancelLayout = view.findViewById(R.id.rl_type_cancel);
        minusLayout = view.findViewById(R.id.rl_selecttype_minus);
        countText = view.findViewById(R.id.tv_selecttype_count);
        addLayout = view.findViewById(R.id.rl_selecttype_add);
        priceText = view.findViewById(R.id.tv_selecttype_price);
        selectedText = view.findViewById(R.id.tv_selecttype);
        goodsImage = view.findViewById(R.id.iv_selecttype);
        specDivider1 = view.findViewById(R.id.view_selecttype1);
        specDivider2 = view.findViewById(R.id.view_selecttype2);
        specDivider3 = view.findViewById(R.id.view_selecttype3);
        specDivider4 = view.findViewById(R.id.view_selecttype4);
        specDivider5 = view.findViewById(R.id.view_selecttype5);
        specDivider6 = view.findViewById(R.id.view_selecttype6);
        specDivider7 = view.findViewById(R.id.view_selecttype7);
        specDivider8 = view.findViewById(R.id.view_selecttype8);
        specDivider9 = view.findViewById(R.id.view_selecttype9);
        addCartLayout = view.findViewById(R.id.rl_selecttype_addcart);
        buyLayout = view.findViewById(R.id.rl_selecttype_buy);


        // Any exception from the goods model is printed and ignored, so the rest of the setup
        // still runs.
        try {
            priceText.setText("¥ " + goods.getStorePrice());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The image URL is the base URL, then the accessory path, a slash and the file name.
            // For example, path "img/goods" and name "a.jpg" give base + "img/goods/a.jpg". If the
            // accessory cannot be read, the exception is caught and no image is shown.
            com.bumptech.glide.Glide.with(context).load(ApiUrls.WAP_BASE_URL + goods.getMainAccessory().getPath() + "/" + goods.getMainAccessory().getName()).asBitmap().into(goodsImage);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Asynchronous: the spec rows and specGroupCount only change when specInfoCallback runs.
        // Until then cart, buy and dismiss treat the goods as having zero groups.
        HttpMethods.getInstance().getGoodsSpec(new ApiSubscriber<>(specInfoCallback, context), goodsId);
        // Shows the starting quantity of 1, which the cart and buy paths read back as text.
        countText.setText(String.valueOf(count));
        // All five buttons go to this class's onClick, which tells them apart by view id.
        addLayout.setOnClickListener(this);
        minusLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        addCartLayout.setOnClickListener(this);
        buyLayout.setOnClickListener(this);

        // 软键盘弹出时调整窗口大小
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // The content view is set after every view is bound, so the listeners are in place before
        // the popup is shown.
        this.setContentView(view);
        // 设置弹出窗体的宽和高
        this.setWidth(LayoutParams.MATCH_PARENT);
        // The popup is as wide as the parent and only as tall as its content.
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // A focusable popup receives key events, so the back key can close it.
        this.setFocusable(true);

        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);

        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }

    /**
     * Runs on every close, including cancel and root taps, and always sends one message before the
     * window closes. what is 1, with obj set to the selectedSpecs list itself (no copy), when
     * every group is chosen. Otherwise what is 0 and obj is left unset.
     */
    @Override
    public void dismiss()//关闭时通过handler通知规格是否已全部选择
    {
        // A new Message is built on each close and queued through the handler, which processes it
        // later on the handler's own thread.
        Message message = new Message();
        if (specGroupCount == selectedSpecs.size()) {
            message.obj = selectedSpecs;
            message.what = 1;
            handler.sendMessage(message);
        } else {
            message.what = 0;
            handler.sendMessage(message);
        }
        super.dismiss();
    }

    /**
     * Turns the spec result into rows of chips. It sets specGroupCount, shows one row per group up
     * to nine, preselects the first value of each group and writes the summary prompt.
     */
    private DataCallback<SpecInfoResult> specInfoCallback = new DataCallback<SpecInfoResult>() {

        @Override
        public void onResult(SpecInfoResult result) {

            // Each inner list is one group, and every entry in it carries that group's name and
            // one value.
            specGroups = result.getData();
            specGroupCount = specGroups.size();
            // With no groups, row 1 shows a single placeholder chip instead.
            if (specGroupCount == 0) {
                specRow1.setVisibility(View.VISIBLE);
                specDivider1.setVisibility(View.VISIBLE);
                // The placeholder label and chip are display only. The chip is shown as selected,
                // but nothing is added to selectedSpecs and no click listener is set, so cart and
                // buy go ahead with an empty spec.
                groupName1 = "可选规格";
                specLabel1.setText(groupName1);
                specName1 = new String[1];
                specViews1 = new ArrayList<>();
                specName1[0] = "暂无";
                // This loop runs once, for the single placeholder value.
                for (int i = 0; i < specName1.length; i++) {
                    SelectTextView flowView1 = (SelectTextView) inflater.inflate(R.layout.item_flowtexttype, flowLayout1, false);
                    flowView1.setText(specName1[i]);
                    flowView1.setSelect(false);
                    specViews1.add(flowView1);
                    if (specViews1.size() == 1) {
                        flowView1.setBackgroundResource(R.drawable.bg_flowview_red);
                        flowView1.setTextColor(context.getResources().getColor(R.color.white));
                        flowView1.setSelect(true);
                    }
                    flowLayout1.addView(flowView1);
                }
            } else {
                // Index i picks row i+1 through the switch. A group with index 9 or higher has no
                // case and gets no row.
                for (int i = 0; i < specGroups.size(); i++) {
                    switch (i) {
                        case 0:
                            specRow1.setVisibility(View.VISIBLE);
                            specDivider1.setVisibility(View.VISIBLE);
                            // The group name is read from the first entry only, and the name and
                            // value arrays are sized from the group's length. For example,
                            // [{Color, Red}, {Color, Blue}] gives groupName1 "Color", specName1
                            // ["Red", "Blue"] and summary "请选择 Color ".
                            for (int j = 0; j < specGroups.get(i).size(); j++) {
                                if (j == 0) {
                                    groupName1 = specGroups.get(i).get(j).getName();
                                    specLabel1.setText(groupName1);
                                    specName1 = new String[specGroups.get(i).size()];
                                    specViews1 = new ArrayList<>();
                                    summary = summary + groupName1 + " ";
                                }
                                specName1[j] = specGroups.get(i).get(j).getValue();
                            }
                            for (int j = 0; j < specName1.length; j++) {  //将解析完成的标签依次放置到流式布局中
                                // The chip is inflated with the flow layout for its layout params
                                // but not attached yet. addView attaches it at the end of this
                                // loop. It is final so the click listener can capture it.
                                final SelectTextView flowView1 = (SelectTextView) inflater.inflate(R.layout.item_flowtexttype, flowLayout1, false);
                                flowView1.setText(specName1[j]);
                                flowView1.setSelect(false);
                                specViews1.add(flowView1);
                                // The first chip of the group is preselected. For group 0, add(0,
                                // ...) puts its entry at the front, which on a first run is the
                                // empty list's only slot.
                                if (specViews1.size() == 1) {
                                    flowView1.setBackgroundResource(R.drawable.bg_flowview_red);
                                    flowView1.setTextColor(context.getResources().getColor(R.color.white));
                                    flowView1.setSelect(true);
                                    selectedSpecs.add(0, groupName1 + ":" + flowView1.getText().toString());
                                }
                                // Clicking toggles the chip. Clicking the selected chip clears the
                                // group, and clicking another chip moves the selection to it.
                                flowView1.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Deselecting removes the group's entry, so selectedSpecs
                                        // falls below specGroupCount until a value is chosen
                                        // again.
                                        if (flowView1.isSelectState()) {
                                            flowView1.setBackgroundResource(R.drawable.bg_flowview);
                                            flowView1.setTextColor(context.getResources().getColor(R.color.black6));
                                            flowView1.setSelect(false);
                                            removeGroup(groupName1);
                                        } else {
                                            // All chips in this group are reset first, so only the
                                            // clicked chip ends up highlighted.
                                            for (SelectTextView textView : specViews1) {
                                                textView.setSelect(false);
                                                textView.setBackgroundResource(R.drawable.bg_flowview);
                                                textView.setTextColor(context.getResources().getColor(R.color.black6));
                                            }
                                            flowView1.setBackgroundResource(R.drawable.bg_flowview_red);
                                            flowView1.setTextColor(context.getResources().getColor(R.color.white));
                                            flowView1.setSelect(true);
                                            // The old entry is removed, then the new one is
                                            // appended. Starting from ["Color:Red", "Size:L"],
                                            // picking Blue gives ["Size:L", "Color:Blue"].
                                            removeGroup(groupName1);
                                            selectedSpecs.add(groupName1 + ":" + flowView1.getText().toString());
                                        }
                                    }
                                });
                                flowLayout1.addView(flowView1);
                            }
                            break;
                        case 1:
                            // Group index 1 fills row 2. Its labels, values and chips use the
                            // second set of fields.
                            specRow2.setVisibility(View.VISIBLE);
                            specDivider2.setVisibility(View.VISIBLE);
                            for (int j = 0; j < specGroups.get(i).size(); j++) {
                                if (j == 0) {
                                    // The name comes from the first entry of group 1, and it is
                                    // appended to the summary after group 0's name.
                                    groupName2 = specGroups.get(i).get(j).getName();
                                    specLabel2.setText(groupName2);
                                    specName2 = new String[specGroups.get(i).size()];
                                    specViews2 = new ArrayList<>();
                                    summary = summary + groupName2 + " ";
                                }
                                specName2[j] = specGroups.get(i).get(j).getValue();
                            }
                            for (int j = 0; j < specName2.length; j++) {  //将解析完成的标签依次放置到流式布局中
                                final SelectTextView flowView2 = (SelectTextView) inflater.inflate(R.layout.item_flowtexttype, flowLayout2, false);
                                flowView2.setText(specName2[j]);
                                flowView2.setSelect(false);
                                specViews2.add(flowView2);
                                // The first chip of row 2 is preselected. Its entry is cleared and
                                // then appended after group 0's entry, so the initial order
                                // follows the group order.
                                if (specViews2.size() == 1) {
                                    flowView2.setBackgroundResource(R.drawable.bg_flowview_red);
                                    flowView2.setTextColor(context.getResources().getColor(R.color.white));
                                    flowView2.setSelect(true);
                                    removeGroup(groupName2);
                                    selectedSpecs.add(groupName2 + ":" + flowView2.getText().toString());
                                }
                                flowView2.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Clicking the highlighted chip of row 2 removes its
                                        // group, so cart and buy are blocked until a value is
                                        // chosen again.
                                        if (flowView2.isSelectState()) {
                                            flowView2.setBackgroundResource(R.drawable.bg_flowview);
                                            flowView2.setTextColor(context.getResources().getColor(R.color.black6));
                                            flowView2.setSelect(false);
                                            removeGroup(groupName2);
                                        } else {
                                            // Picking a new value in row 2 resets every chip in
                                            // specViews2, then highlights the clicked chip and
                                            // moves its entry to the end.
                                            for (SelectTextView textView : specViews2) {
                                                textView.setSelect(false);
                                                textView.setBackgroundResource(R.drawable.bg_flowview);
                                                textView.setTextColor(context.getResources().getColor(R.color.black6));
                                            }
                                            flowView2.setBackgroundResource(R.drawable.bg_flowview_red);
                                            flowView2.setTextColor(context.getResources().getColor(R.color.white));
                                            flowView2.setSelect(true);
                                            removeGroup(groupName2);
                                            selectedSpecs.add(groupName2 + ":" + flowView2.getText().toString());
                                        }
                                    }
                                });
                                flowLayout2.addView(flowView2);
                            }
                            break;
                        case 2:
                            // Group index 2 fills row 3, with the same name capture, value array
                            // and preselection as the earlier rows.
                            specRow3.setVisibility(View.VISIBLE);
                            specDivider3.setVisibility(View.VISIBLE);
                            for (int j = 0; j < specGroups.get(i).size(); j++) {
                                if (j == 0) {
                                    groupName3 = specGroups.get(i).get(j).getName();
                                    specLabel3.setText(groupName3);
                                    specName3 = new String[specGroups.get(i).size()];
                                    specViews3 = new ArrayList<>();
                                    summary = summary + groupName3 + " ";
                                }
                                specName3[j] = specGroups.get(i).get(j).getValue();
                            }
                            for (int j = 0; j < specName3.length; j++) {  //将解析完成的标签依次放置到流式布局中
                                final SelectTextView flowView3 = (SelectTextView) inflater.inflate(R.layout.item_flowtexttype, flowLayout3, false);
                                flowView3.setText(specName3[j]);
                                flowView3.setSelect(false);
                                specViews3.add(flowView3);
                                // The first chip of row 3 is preselected and appended as the third
                                // entry when the result first loads.
                                if (specViews3.size() == 1) {
                                    flowView3.setBackgroundResource(R.drawable.bg_flowview_red);
                                    flowView3.setTextColor(context.getResources().getColor(R.color.white));
                                    flowView3.setSelect(true);
                                    removeGroup(groupName3);
                                    selectedSpecs.add(groupName3 + ":" + flowView3.getText().toString());
                                }
                                flowView3.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Deselecting in row 3 drops only entries with the prefix
                                        // groupName3 plus a colon. The other groups keep their
                                        // choices.
                                        if (flowView3.isSelectState()) {
                                            flowView3.setBackgroundResource(R.drawable.bg_flowview);
                                            flowView3.setTextColor(context.getResources().getColor(R.color.black6));
                                            flowView3.setSelect(false);
                                            removeGroup(groupName3);
                                        } else {
                                            // Only the chips of row 3 are reset here. The
                                            // highlights in other rows are left alone.
                                            for (SelectTextView textView : specViews3) {
                                                textView.setSelect(false);
                                                textView.setBackgroundResource(R.drawable.bg_flowview);
                                                textView.setTextColor(context.getResources().getColor(R.color.black6));
                                            }
                                            flowView3.setBackgroundResource(R.drawable.bg_flowview_red);
                                            flowView3.setTextColor(context.getResources().getColor(R.color.white));
                                            flowView3.setSelect(true);
                                            removeGroup(groupName3);
                                            selectedSpecs.add(groupName3 + ":" + flowView3.getText().toString());
                                        }
                                    }
                                });
                                flowLayout3.addView(flowView3);
                            }
                            break;
                        case 3:
                            // Group index 3 fills row 4, using the fourth set of fields.
                            specRow4.setVisibility(View.VISIBLE);
                            specDivider4.setVisibility(View.VISIBLE);
                            for (int j = 0; j < specGroups.get(i).size(); j++) {
                                if (j == 0) {
                                    groupName4 = specGroups.get(i).get(j).getName();
                                    specLabel4.setText(groupName4);
                                    specName4 = new String[specGroups.get(i).size()];
                                    specViews4 = new ArrayList<>();
                                    summary = summary + groupName4 + " ";
                                }
                                specName4[j] = specGroups.get(i).get(j).getValue();
                            }
                            for (int j = 0; j < specName4.length; j++) {  //将解析完成的标签依次放置到流式布局中
                                final SelectTextView flowView4 = (SelectTextView) inflater.inflate(R.layout.item_flowtexttype, flowLayout4, false);
                                flowView4.setText(specName4[j]);
                                flowView4.setSelect(false);
                                specViews4.add(flowView4);
                                // Row 4's first chip is preselected. removeGroup runs first, so an
                                // older entry for the same group name is dropped before the new
                                // one is appended.
                                if (specViews4.size() == 1) {
                                    flowView4.setBackgroundResource(R.drawable.bg_flowview_red);
                                    flowView4.setTextColor(context.getResources().getColor(R.color.white));
                                    flowView4.setSelect(true);
                                    removeGroup(groupName4);
                                    selectedSpecs.add(groupName4 + ":" + flowView4.getText().toString());
                                }
                                flowView4.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Deselecting in row 4 takes this group out of
                                        // selectedSpecs, so the all-groups check fails until a
                                        // value is chosen again.
                                        if (flowView4.isSelectState()) {
                                            flowView4.setBackgroundResource(R.drawable.bg_flowview);
                                            flowView4.setTextColor(context.getResources().getColor(R.color.black6));
                                            flowView4.setSelect(false);
                                            removeGroup(groupName4);
                                        } else {
                                            // Selecting in row 4 resets its siblings, then appends
                                            // the clicked value to the end of selectedSpecs.
                                            for (SelectTextView textView : specViews4) {
                                                textView.setSelect(false);
                                                textView.setBackgroundResource(R.drawable.bg_flowview);
                                                textView.setTextColor(context.getResources().getColor(R.color.black6));
                                            }
                                            flowView4.setBackgroundResource(R.drawable.bg_flowview_red);
                                            flowView4.setTextColor(context.getResources().getColor(R.color.white));
                                            flowView4.setSelect(true);
                                            removeGroup(groupName4);
                                            selectedSpecs.add(groupName4 + ":" + flowView4.getText().toString());
                                        }
                                    }
                                });
                                flowLayout4.addView(flowView4);
                            }
                            break;
                        case 4:
                            // Group index 4 fills row 5, using the fifth set of fields.
                            specRow5.setVisibility(View.VISIBLE);
                            specDivider5.setVisibility(View.VISIBLE);
                            for (int j = 0; j < specGroups.get(i).size(); j++) {
                                if (j == 0) {
                                    groupName5 = specGroups.get(i).get(j).getName();
                                    specLabel5.setText(groupName5);
                                    specName5 = new String[specGroups.get(i).size()];
                                    specViews5 = new ArrayList<>();
                                    summary = summary + groupName5 + " ";
                                }
                                specName5[j] = specGroups.get(i).get(j).getValue();
                            }
                            for (int j = 0; j < specName5.length; j++) {  //将解析完成的标签依次放置到流式布局中
                                final SelectTextView flowView5 = (SelectTextView) inflater.inflate(R.layout.item_flowtexttype, flowLayout5, false);
                                flowView5.setText(specName5[j]);
                                flowView5.setSelect(false);
                                specViews5.add(flowView5);
                                // The preselected first chip of row 5 gives this group its
                                // starting entry.
                                if (specViews5.size() == 1) {
                                    flowView5.setBackgroundResource(R.drawable.bg_flowview_red);
                                    flowView5.setTextColor(context.getResources().getColor(R.color.white));
                                    flowView5.setSelect(true);
                                    removeGroup(groupName5);
                                    selectedSpecs.add(groupName5 + ":" + flowView5.getText().toString());
                                }
                                flowView5.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Clicking the highlighted chip of row 5 clears its group,
                                        // the same toggle rule as the other rows.
                                        if (flowView5.isSelectState()) {
                                            flowView5.setBackgroundResource(R.drawable.bg_flowview);
                                            flowView5.setTextColor(context.getResources().getColor(R.color.black6));
                                            flowView5.setSelect(false);
                                            removeGroup(groupName5);
                                        } else {
                                            // The chips of row 5 are reset, then the clicked one
                                            // is highlighted and its entry is appended last.
                                            for (SelectTextView textView : specViews5) {
                                                textView.setSelect(false);
                                                textView.setBackgroundResource(R.drawable.bg_flowview);
                                                textView.setTextColor(context.getResources().getColor(R.color.black6));
                                            }
                                            flowView5.setBackgroundResource(R.drawable.bg_flowview_red);
                                            flowView5.setTextColor(context.getResources().getColor(R.color.white));
                                            flowView5.setSelect(true);
                                            removeGroup(groupName5);
                                            selectedSpecs.add(groupName5 + ":" + flowView5.getText().toString());
                                        }
                                    }
                                });
                                flowLayout5.addView(flowView5);
                            }
                            break;
                        case 5:
                            // Group index 5 fills row 6. The name from its first entry becomes the
                            // key prefix for this row.
                            specRow6.setVisibility(View.VISIBLE);
                            specDivider6.setVisibility(View.VISIBLE);
                            for (int j = 0; j < specGroups.get(i).size(); j++) {
                                if (j == 0) {
                                    groupName6 = specGroups.get(i).get(j).getName();
                                    specLabel6.setText(groupName6);
                                    specName6 = new String[specGroups.get(i).size()];
                                    specViews6 = new ArrayList<>();
                                    summary = summary + groupName6 + " ";
                                }
                                specName6[j] = specGroups.get(i).get(j).getValue();
                            }
                            for (int j = 0; j < specName6.length; j++) {  //将解析完成的标签依次放置到流式布局中
                                final SelectTextView flowView6 = (SelectTextView) inflater.inflate(R.layout.item_flowtexttype, flowLayout6, false);
                                flowView6.setText(specName6[j]);
                                flowView6.setSelect(false);
                                specViews6.add(flowView6);
                                // The preselected first chip of row 6 gives this group its
                                // starting entry, in group order.
                                if (specViews6.size() == 1) {
                                    flowView6.setBackgroundResource(R.drawable.bg_flowview_red);
                                    flowView6.setTextColor(context.getResources().getColor(R.color.white));
                                    flowView6.setSelect(true);
                                    removeGroup(groupName6);
                                    selectedSpecs.add(groupName6 + ":" + flowView6.getText().toString());
                                }
                                flowView6.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Deselecting in row 6 removes the group's entry, and
                                        // dismiss will then report what 0.
                                        if (flowView6.isSelectState()) {
                                            flowView6.setBackgroundResource(R.drawable.bg_flowview);
                                            flowView6.setTextColor(context.getResources().getColor(R.color.black6));
                                            flowView6.setSelect(false);
                                            removeGroup(groupName6);
                                        } else {
                                            // Selecting in row 6 clears its siblings and appends
                                            // the new value at the end.
                                            for (SelectTextView textView : specViews6) {
                                                textView.setSelect(false);
                                                textView.setBackgroundResource(R.drawable.bg_flowview);
                                                textView.setTextColor(context.getResources().getColor(R.color.black6));
                                            }
                                            flowView6.setBackgroundResource(R.drawable.bg_flowview_red);
                                            flowView6.setTextColor(context.getResources().getColor(R.color.white));
                                            flowView6.setSelect(true);
                                            removeGroup(groupName6);
                                            selectedSpecs.add(groupName6 + ":" + flowView6.getText().toString());
                                        }
                                    }
                                });
                                flowLayout6.addView(flowView6);
                            }
                            break;
                        case 6:
                            // Group index 6 fills row 7, using the seventh set of fields.
                            specRow7.setVisibility(View.VISIBLE);
                            specDivider7.setVisibility(View.VISIBLE);
                            for (int j = 0; j < specGroups.get(i).size(); j++) {
                                if (j == 0) {
                                    groupName7 = specGroups.get(i).get(j).getName();
                                    specLabel7.setText(groupName7);
                                    specName7 = new String[specGroups.get(i).size()];
                                    specViews7 = new ArrayList<>();
                                    summary = summary + groupName7 + " ";
                                }
                                specName7[j] = specGroups.get(i).get(j).getValue();
                            }
                            for (int j = 0; j < specName7.length; j++) {  //将解析完成的标签依次放置到流式布局中
                                final SelectTextView flowView7 = (SelectTextView) inflater.inflate(R.layout.item_flowtexttype, flowLayout7, false);
                                flowView7.setText(specName7[j]);
                                flowView7.setSelect(false);
                                specViews7.add(flowView7);
                                // Row 7's first chip is preselected, and its entry is added after
                                // those of groups 0 to 5.
                                if (specViews7.size() == 1) {
                                    flowView7.setBackgroundResource(R.drawable.bg_flowview_red);
                                    flowView7.setTextColor(context.getResources().getColor(R.color.white));
                                    flowView7.setSelect(true);
                                    removeGroup(groupName7);
                                    selectedSpecs.add(groupName7 + ":" + flowView7.getText().toString());
                                }
                                flowView7.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Clicking the active chip of row 7 unselects it and drops
                                        // its group from selectedSpecs.
                                        if (flowView7.isSelectState()) {
                                            flowView7.setBackgroundResource(R.drawable.bg_flowview);
                                            flowView7.setTextColor(context.getResources().getColor(R.color.black6));
                                            flowView7.setSelect(false);
                                            removeGroup(groupName7);
                                        } else {
                                            // Only the chips of row 7 are reset before the clicked
                                            // one is highlighted and its entry appended.
                                            for (SelectTextView textView : specViews7) {
                                                textView.setSelect(false);
                                                textView.setBackgroundResource(R.drawable.bg_flowview);
                                                textView.setTextColor(context.getResources().getColor(R.color.black6));
                                            }
                                            flowView7.setBackgroundResource(R.drawable.bg_flowview_red);
                                            flowView7.setTextColor(context.getResources().getColor(R.color.white));
                                            flowView7.setSelect(true);
                                            removeGroup(groupName7);
                                            selectedSpecs.add(groupName7 + ":" + flowView7.getText().toString());
                                        }
                                    }
                                });
                                flowLayout7.addView(flowView7);
                            }
                            break;
                        case 7:
                            // Group index 7 fills row 8, using the eighth set of fields.
                            specRow8.setVisibility(View.VISIBLE);
                            specDivider8.setVisibility(View.VISIBLE);
                            for (int j = 0; j < specGroups.get(i).size(); j++) {
                                if (j == 0) {
                                    groupName8 = specGroups.get(i).get(j).getName();
                                    specLabel8.setText(groupName8);
                                    specName8 = new String[specGroups.get(i).size()];
                                    specViews8 = new ArrayList<>();
                                    summary = summary + groupName8 + " ";
                                }
                                specName8[j] = specGroups.get(i).get(j).getValue();
                            }
                            for (int j = 0; j < specName8.length; j++) {  //将解析完成的标签依次放置到流式布局中
                                final SelectTextView flowView8 = (SelectTextView) inflater.inflate(R.layout.item_flowtexttype, flowLayout8, false);
                                flowView8.setText(specName8[j]);
                                flowView8.setSelect(false);
                                specViews8.add(flowView8);
                                // The first chip of row 8 is preselected, giving the group its
                                // starting entry.
                                if (specViews8.size() == 1) {
                                    flowView8.setBackgroundResource(R.drawable.bg_flowview_red);
                                    flowView8.setTextColor(context.getResources().getColor(R.color.white));
                                    flowView8.setSelect(true);
                                    removeGroup(groupName8);
                                    selectedSpecs.add(groupName8 + ":" + flowView8.getText().toString());
                                }
                                flowView8.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Deselecting in row 8 leaves this group without a value
                                        // until another chip is clicked.
                                        if (flowView8.isSelectState()) {
                                            flowView8.setBackgroundResource(R.drawable.bg_flowview);
                                            flowView8.setTextColor(context.getResources().getColor(R.color.black6));
                                            flowView8.setSelect(false);
                                            removeGroup(groupName8);
                                        } else {
                                            // Selecting in row 8 resets the row, highlights the
                                            // clicked chip and appends its entry last.
                                            for (SelectTextView textView : specViews8) {
                                                textView.setSelect(false);
                                                textView.setBackgroundResource(R.drawable.bg_flowview);
                                                textView.setTextColor(context.getResources().getColor(R.color.black6));
                                            }
                                            flowView8.setBackgroundResource(R.drawable.bg_flowview_red);
                                            flowView8.setTextColor(context.getResources().getColor(R.color.white));
                                            flowView8.setSelect(true);
                                            removeGroup(groupName8);
                                            selectedSpecs.add(groupName8 + ":" + flowView8.getText().toString());
                                        }
                                    }
                                });
                                flowLayout8.addView(flowView8);
                            }
                            break;
                        case 8:
                            // Group index 8 fills row 9, the last row. Later groups have no case
                            // and are not shown.
                            specRow9.setVisibility(View.VISIBLE);
                            specDivider9.setVisibility(View.VISIBLE);
                            for (int j = 0; j < specGroups.get(i).size(); j++) {
                                if (j == 0) {
                                    groupName9 = specGroups.get(i).get(j).getName();
                                    specLabel9.setText(groupName9);
                                    specName9 = new String[specGroups.get(i).size()];
                                    specViews9 = new ArrayList<>();
                                    summary = summary + groupName9 + " ";
                                }
                                specName9[j] = specGroups.get(i).get(j).getValue();
                            }
                            for (int j = 0; j < specName9.length; j++) {  //将解析完成的标签依次放置到流式布局中
                                final SelectTextView flowView9 = (SelectTextView) inflater.inflate(R.layout.item_flowtexttype, flowLayout9, false);
                                flowView9.setText(specName9[j]);
                                flowView9.setSelect(false);
                                specViews9.add(flowView9);
                                // The first chip of row 9 is preselected, giving the ninth entry
                                // on a first load.
                                if (specViews9.size() == 1) {
                                    flowView9.setBackgroundResource(R.drawable.bg_flowview_red);
                                    flowView9.setTextColor(context.getResources().getColor(R.color.white));
                                    flowView9.setSelect(true);
                                    removeGroup(groupName9);
                                    selectedSpecs.add(groupName9 + ":" + flowView9.getText().toString());
                                }
                                flowView9.setOnClickListener(new OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Clicking the highlighted chip of row 9 removes its
                                        // group's entry.
                                        if (flowView9.isSelectState()) {
                                            flowView9.setBackgroundResource(R.drawable.bg_flowview);
                                            flowView9.setTextColor(context.getResources().getColor(R.color.black6));
                                            flowView9.setSelect(false);
                                            removeGroup(groupName9);
                                        } else {
                                            // Selecting in row 9 clears its siblings before
                                            // highlighting the clicked chip and appending its
                                            // entry.
                                            for (SelectTextView textView : specViews9) {
                                                textView.setSelect(false);
                                                textView.setBackgroundResource(R.drawable.bg_flowview);
                                                textView.setTextColor(context.getResources().getColor(R.color.black6));
                                            }
                                            flowView9.setBackgroundResource(R.drawable.bg_flowview_red);
                                            flowView9.setTextColor(context.getResources().getColor(R.color.white));
                                            flowView9.setSelect(true);
                                            removeGroup(groupName9);
                                            selectedSpecs.add(groupName9 + ":" + flowView9.getText().toString());
                                        }
                                    }
                                });
                                flowLayout9.addView(flowView9);
                            }
                            break;
                    }
                }
            }
            // The prompt lists every group name shown and is set once. Later chip clicks do not
            // change it.
            selectedText.setText(summary);

        }
    };
    /**
     * Shows the reply's data, cast to String, as a toast. The reply's state is not checked.
     */
    private DataCallback<RequestBodyResult> addCartCallback = new DataCallback<RequestBodyResult>() {

        @Override
        public void onResult(RequestBodyResult result) {
            String isSuccess = (String) result.getData();
            Toast.makeText(App.instance, isSuccess, Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * State 1 opens the order editor with the server's order. Any other state shows the reply's
     * data as a toast.
     */
    private DataCallback<RequestBodyResult> buyCallback = new DataCallback<RequestBodyResult>() {

        @Override
        public void onResult(RequestBodyResult result) {
            if (result.getState() == 1) {
                // The data field has no fixed type here, so it is serialized back to JSON and then
                // parsed as an OrderModel.
                String string = JsonUtils.toJson(result.getData());
                OrderModel orderModel = JsonUtils.fromJson(string, OrderModel.class);

                Bundle bundle = new Bundle();
                // The order goes in the bundle under the key "orderInfo" and is passed to
                // EditOrderActivity.
                bundle.putSerializable("orderInfo", orderModel);
                Intent editOrderIntent = new Intent(context, EditOrderActivity.class);
                editOrderIntent.putExtras(bundle);
                // The editor is started from the popup's context, and this callback does not
                // dismiss the popup.
                context.startActivity(editOrderIntent);
            } else {
                // Any state other than 1 shows the reply's data, cast to String, as the error
                // toast.
                String isSuccess = (String) result.getData();
                Toast.makeText(App.instance, isSuccess, Toast.LENGTH_SHORT).show();
            }
        }
    };
}
