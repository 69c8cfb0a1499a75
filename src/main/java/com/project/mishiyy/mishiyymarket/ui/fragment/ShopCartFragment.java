/*
 * Shows the signed-in customer's shopping cart and lets them change quantities, select lines,
 * delete them, move them to favorites, submit an order and share an app link. Cart lines arrive
 * through shopcartCallback, which fills shopcartList and builds a ShopcartAdapter. Later actions
 * read and change that same list by position, usually a position the adapter stored in a view's
 * tag. Each call to notifyDataSetChanged on the adapter runs adapterObserver, which recomputes the
 * selected total and enables or greys the pay bar, so local changes are followed by that call.
 * initData runs from initView and again in every onResume, so the cart is reloaded whenever the
 * fragment resumes.
 */
package com.project.mishiyy.mishiyymarket.ui.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.Gson;
import com.mob.tools.utils.UIHandler;
import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.base.BaseFragment;
import com.project.mishiyy.mishiyymarket.callback.ApiSubscriber;
import com.project.mishiyy.mishiyymarket.callback.DataCallback;
import com.project.mishiyy.mishiyymarket.goodsspec.CommonUtil;
import com.project.mishiyy.mishiyymarket.goodsspec.JsonUtils;
import com.project.mishiyy.mishiyymarket.http.HttpMethods;
import com.project.mishiyy.mishiyymarket.model.OrderListResult;
import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;
import com.project.mishiyy.mishiyymarket.model.RequestOrderModel;
import com.project.mishiyy.mishiyymarket.model.ShopcartListResult;
import com.project.mishiyy.mishiyymarket.ui.adapter.ShopcartAdapter;
import com.project.mishiyy.mishiyymarket.ui.activity.EditOrderActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.GoodsDetailsActivity;
import com.project.mishiyy.mishiyymarket.ui.activity.MessageActivity;
import com.project.mishiyy.mishiyymarket.ui.view.ExpandListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Also serves as the click listener for each row's add, minus and select controls, and as the
 * sharing SDK's result listener, whose callbacks are forwarded through UIHandler to handleMessage.
 */
public class ShopCartFragment extends BaseFragment implements Handler.Callback, View.OnClickListener,
        PlatformActionListener
{
    private View rootView;
    /**
     * Set only by the one-argument constructor and used only by rl_shopcart_goshopClick.
     */
    private Handler handler;
    /**
     * Raw array from the last cart response, used only to fill shopcartList.
     */
    private ShopcartListResult.ShopcartModel[] shopcartArray;
    /**
     * The list the adapter displays; view tags, deletePosition and item clicks all index into it.
     * It is null until the first cart response, which is what the pay and select-all handlers
     * check before use.
     */
    private ArrayList<ShopcartListResult.ShopcartModel> shopcartList;
    /**
     * Replaced on every non-empty cart response, with adapterObserver registered on each new
     * instance.
     */
    private ShopcartAdapter adapter;
    /**
     * Body text passed to the share sheet in rl_shopcart_shareClick.
     */
    private String descriptionText = "优惠商品不断上架,品类专题轮番轰炸,快邀贝友们一起来围观...";
    private String imageUrl = "http://image.tianjimedia.com/uploadImages/2015/072/23/4X4L0E9BNEZ6.jpg";
    private String titleText = "乐贝孕婴V1.0版本诞生啦!一款手机上的母婴超市~";
    private String linkUrl = "http://download.babyshop.example/dow/index.html";
    /**
     * Sum of unit store price times count over selected lines, rounded up to cents; set on load,
     * recomputed by adapterObserver, and sent as the order's goods amount.
     */
    private double totalPrice = 0;
    /**
     * Holds one pending position at a time and is read only in removeItemCallback when the server
     * answers.
     */
    private int deletePosition = 0;// 待删除商品的位置

    /**
     * ButterKnife fills these bound views in initView; they are null before that call.
     */
    @BindView(R.id.sv_shopcart)
    ScrollView sv_shopcart;
    @BindView(R.id.lv_shopcart)
    ExpandListView lv_shopcart;
    @BindView(R.id.tv_shopcart_totalprice)
    TextView tv_shopcart_totalprice;
    @BindView(R.id.ll_shopcart_empty)
    LinearLayout ll_shopcart_empty;
    @BindView(R.id.ll_shopcart_edit)
    LinearLayout ll_shopcart_edit;
    @BindView(R.id.ll_shopcart_nullnet)
    LinearLayout ll_shopcart_nullnet;
    @BindView(R.id.shopcart_edit)
    TextView shopcart_edit;
    @BindView(R.id.shopcart_recent_msg)
    ImageView shopcart_recent_msg;
    @BindView(R.id.rl_shopcart)
    RelativeLayout rl_shopcart;
    @BindView(R.id.rl_shopcart_share)
    RelativeLayout rl_shopcart_share;
    @BindView(R.id.iv_shopcart_selectall)
    ImageView iv_shopcart_selectall;
    @BindView(R.id.rl_shopcart_pay)
    RelativeLayout rl_shopcart_pay;

    //购物车
    private DataCallback shopcartCallback = new DataCallback<ShopcartListResult>()
    {
        @Override
        public void onResult(ShopcartListResult result)
        {
            // Reset before summing so a reload does not add to the previous total.
            totalPrice = 0;
            shopcartArray = result.getData();
            // An empty array shows the empty view and hides the edit button, and empties
            // shopcartList so that pay, delete and collect find no goods.
            if (shopcartArray.length > 0)
            {
                // A new adapter and list replace the old ones on every load, so local selection
                // and count edits are discarded when onResume reloads the cart.
                adapter = new ShopcartAdapter(getActivity());
                adapter.registerDataSetObserver(adapterObserver);
                shopcartList = new ArrayList<>();
                for (ShopcartListResult.ShopcartModel model : shopcartArray)
                {
                    // Every line starts selected, matching allSelected's initial true, so the
                    // loaded total covers the whole cart. For example, lines priced 10.5 × 2 and
                    // 3.2 × 1 give 24.2.
                    model.setSelect(true);
                    shopcartList.add(model);
                    totalPrice += (model.getGoods().getStorePrice() * model.getCount());
                }
                adapter.setGoodsList(shopcartList);
                lv_shopcart.setAdapter(adapter);
                // The fragment receives each row's add, minus and select clicks; see onClick.
                adapter.setAddListener(ShopCartFragment.this);
                adapter.setMinusListener(ShopCartFragment.this);
                adapter.setSelectListener(ShopCartFragment.this);
                // Rounds the sum up to whole cents after the loop, so rounding is applied once to
                // the total. For example, 12.341 becomes 12.35.
                totalPrice = CommonUtil.ceilToCents(totalPrice);
                tv_shopcart_totalprice.setText("¥" + String.valueOf(totalPrice));
                sv_shopcart.setVisibility(View.VISIBLE);
                ll_shopcart_empty.setVisibility(View.GONE);
                shopcart_edit.setVisibility(View.VISIBLE);
            } else
            {
                shopcartList = new ArrayList<>();
                sv_shopcart.setVisibility(View.GONE);
                ll_shopcart_empty.setVisibility(View.VISIBLE);
                shopcart_edit.setVisibility(View.GONE);
            }
        }
    };

    //  修改购物车数量
    private DataCallback updateCountCallback = new DataCallback<RequestBodyResult>()
    {
        // Nothing to update here, since the count was already changed in shopcartList before the
        // request was made.
        @Override
        public void onResult(RequestBodyResult result)
        {

        }
    };

    // 删除购物车项目
    private DataCallback removeItemCallback = new DataCallback<RequestBodyResult>()
    {
        @Override
        public void onResult(RequestBodyResult result)
        {
            // The server's message is shown for every state; only state 1 removes the row locally.
            String msg = result.getData().toString();
            Toast.makeText(App.instance, msg, Toast.LENGTH_SHORT).show();
            if (result.getState() == 1)
            {
                // Removes by the position saved when the dialog was confirmed, then notifies the
                // adapter so adapterObserver recomputes the total.
                shopcartList.remove(deletePosition);
                adapter.notifyDataSetChanged();
            }
        }
    };

    //添加商品数量
    private DataCallback addCountCallback = new DataCallback<RequestBodyResult>()
    {
        @Override
        public void onResult(RequestBodyResult result)
        {
            // Only shows the server's message; the count was already raised locally in onClick.
            String msg = (String) result.getData();
            Toast.makeText(App.instance, msg, Toast.LENGTH_SHORT).show();
        }
    };

    //  批量删除购物车商品
    private DataCallback batchDeleteCallback = new DataCallback<RequestBodyResult>()
    {
        @Override
        public void onResult(RequestBodyResult result)
        {
            // Only shows the message; the selected lines were already removed from shopcartList
            // before this request was sent.
            String msg = (String) result.getData();
            Toast.makeText(App.instance, msg, Toast.LENGTH_SHORT).show();
        }
    };

    //提交订单
    private DataCallback submitOrderCallback = new DataCallback<RequestBodyResult>()
    {
        @Override
        public void onResult(RequestBodyResult result)
        {
            // State 1 means data holds the created order; any other state is treated as data
            // holding a message string.
            if (result.getState() == 1)
            {
                // Round-trips data through JSON to turn it into a typed OrderModel, which
                // EditOrderActivity then receives as a Serializable extra under "orderInfo".
                String json = JsonUtils.toJson(result.getData());
                OrderListResult.OrderModel orderInfo = JsonUtils.fromJson(json, OrderListResult.OrderModel
                        .class);

                Bundle extras = new Bundle();
                extras.putSerializable("orderInfo", orderInfo);
                Intent intent = new Intent(App.instance, EditOrderActivity.class);
                intent.putExtras(extras);
                startActivity(intent);
            } else
            {
                String msg = (String) result.getData();
                Toast.makeText(App.instance, msg, Toast.LENGTH_SHORT).show();
            }
        }
    };

    // 添加到收藏夹
    private DataCallback collectCallback = new DataCallback<RequestBodyResult>()
    {
        @Override
        public void onResult(RequestBodyResult result)
        {
            // Only reports the result; the selected lines stay in the cart.
            String msg = (String) result.getData();
            Toast.makeText(App.instance, msg, Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * No-argument constructor used when the system recreates the fragment; handler stays null in
     * that case.
     */
    public ShopCartFragment()
    {
    }

    /**
     * The handler is kept only in this instance's field and is not saved in the fragment's
     * arguments.
     */
    @SuppressLint("ValidFragment")
    public ShopCartFragment(Handler handler)
    {
        this.handler = handler;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_shopcart, container, false);
        // Initializes the sharing SDK with the application context; the share click initializes it
        // again with the activity.
        ShareSDK.initSDK(App.instance);
        // initView binds the views and then calls initData, so the views exist before any request
        // or callback touches them.
        initView();
        return rootView;
    }

    @Override
    public void initView()
    {
        // Binding must come first, because initData and every callback use the bound views.
        ButterKnife.bind(this, rootView);
        // The button's text doubles as the edit-mode state read by shopcart_editClick.
        shopcart_edit.setText("编辑");
        initData();
    }

    @Override
    public void initData()
    {
        // Without a network only the retry view is shown and no list listeners are set; tapping
        // that view calls initData again.
        if (checkNetwork())
        {
            ll_shopcart_nullnet.setVisibility(View.GONE);
            // App.customerId is sent as the user id in every cart request. While it is 0, no cart
            // request is made.
            if (App.customerId != 0)
            {
                // 购物车
                HttpMethods.getInstance()
                        .getShopcart(new ApiSubscriber(shopcartCallback, getActivity()), App.customerId);
            }
            // 长按删除购物项
            lv_shopcart.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
            {
                // A long press asks for confirmation and then deletes that single line on the
                // server; the local row goes only when removeItemCallback sees state 1.
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long
                        id)
                {
                    new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage("是否确认删除")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    // Saved for removeItemCallback, which runs after the response
                                    // and has no other way to know which row was meant.
                                    deletePosition = position;
                                    MobclickAgent.onEvent(getActivity(), "DeleteFromShopcart");
                                    // The goods id of the line, as a string, identifies what to
                                    // delete, together with the customer id.
                                    HttpMethods.getInstance().deleteCartGoods(new ApiSubscriber(removeItemCallback,
                                                    getActivity()),
                                            String.valueOf(shopcartList.get(position).getGoods().getId()),
                                            App.customerId);
                                    dialog.dismiss();
                                }
                            }).setNegativeButton("取消", new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            dialog.dismiss();
                        }
                    }).show();
                    // Returning true consumes the long press so the item click does not also fire.
                    return true;
                }
            });
            // 点击进入商品详情
            lv_shopcart.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {
                    // Opens the goods details for the tapped line, passing its goods id under
                    // "goodsid".
                    Intent intent = new Intent(App.instance, GoodsDetailsActivity.class);
                    intent.putExtra("goodsid", shopcartList.get(position).getGoodsId());
                    startActivity(intent);
                }
            });
        } else
        {
            ll_shopcart_nullnet.setVisibility(View.VISIBLE);
        }
    }

    // 分享
    @OnClick(R.id.rl_shopcart_share)
    void rl_shopcart_shareClick()
    {
        // Initializes the SDK with the activity before the share sheet is built and shown.
        ShareSDK.initSDK(getActivity());
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(titleText);
        oks.setTitle("乐贝孕婴V1.0版本诞生啦!一款手机上的母婴超市~");
        oks.setTitleUrl("http://www.babyshop.example/");
        oks.setText(descriptionText);
        oks.setImageUrl("https://wap.babyshop.example/shopping/upload/share/share_icon@3x.png");
        oks.setUrl("https://wap.babyshop.example/shopping/app/download.htm");
        oks.setComment("我是测试评论文本");
        oks.setSite("BabyShop");
        oks.setSiteUrl("http://www.babyshop.example/");
        // 启动分享GUI
        oks.show(getActivity());
    }

    // 去付款
    @OnClick(R.id.rl_shopcart_pay)
    void rl_shopcart_payClick()
    {
        // The analytics event is logged before any check, so it counts taps rather than submitted
        // orders.
        MobclickAgent.onEvent(getActivity(), "ShopcartToBuy");
        // Null until a cart response arrives; an empty response gives an empty list, which then
        // fails the selected count check below.
        if (shopcartList != null)
        {
            int selectedNum = 0;
            for (ShopcartListResult.ShopcartModel shopcartModel : shopcartList)
            {
                if (shopcartModel.isSelect()) selectedNum += 1;
            }

            if (selectedNum > 0)
            {
                RequestOrderModel order = new RequestOrderModel();
                // totalPrice is the value last computed on load or by adapterObserver, so it
                // covers the selected lines only.
                order.setGoodsAmount(totalPrice);
                order.setInvoice("明细");
                order.setInvoicetype(0);
                order.setOrderId("");
                order.setPaymentId(11);
                // Pay time is the current epoch time in milliseconds, as a string.
                order.setPaytime(String.valueOf(System.currentTimeMillis()));
                order.setUserId(App.customerId);
                order.setOrderType("android");

                // Only selected lines become order entries, each carrying its count, unit store
                // price, goods id and spec info.
                List<OrderListResult.OrderModel.GCartListBean> gCartList = new ArrayList<>();
                for (ShopcartListResult.ShopcartModel shopcartModel : shopcartList)
                {
                    if (shopcartModel.isSelect())
                    {
                        OrderListResult.OrderModel.GCartListBean goodsBase = new OrderListResult.OrderModel
                                .GCartListBean();
                        goodsBase.setCount(shopcartModel.getCount());
                        goodsBase.setPrice(shopcartModel.getGoods().getStorePrice());
                        goodsBase.setGoodsId(shopcartModel.getGoodsId());
                        goodsBase.setSpecInfo(shopcartModel.getSpecInfo());
                        gCartList.add(goodsBase);
                        order.setStoreId(32777);
                    }
                }
                order.setGCartList(gCartList);

                // The order goes out as a JSON request body; submitOrderCallback opens order
                // editing on success or shows the message otherwise.
                Gson gson = new Gson();
                String orderStr = gson.toJson(order);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        orderStr);
                HttpMethods.getInstance()
                        .initOrder(new ApiSubscriber(submitOrderCallback, getActivity()), body);
            } else
            {
                Toast.makeText(App.instance, "请先选择商品再进行操作", Toast.LENGTH_SHORT).show();
            }
        } else
        {
            Toast.makeText(App.instance, "请先添加商品再执行操作", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reloads the cart on each resume, so changes made on other screens appear here.
        initData();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Stops the sharing SDK initialized in onCreateView.
        ShareSDK.stopSDK(getActivity());
    }

    @Override
    public void onCancel(Platform platform, int i)
    {
        // onCancel posts what = 0, onError posts what = 1, and onComplete sets arg1 and arg2 but
        // leaves what at its default 0; UIHandler delivers each to handleMessage.
        Message msg = new Message();
        msg.what = 0;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap)
    {
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable)
    {
        Message msg = new Message();
        msg.what = 1;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        // Only what = 1, posted by onError, shows a toast; cancel and completion messages show
        // nothing.
        if (msg.what == 1) Toast.makeText(App.instance, "分享失败", Toast.LENGTH_SHORT).show();
        // Returning false reports the message as not consumed.
        return false;
    }

    // 编辑购物车
    @OnClick(R.id.shopcart_edit)
    void shopcart_editClick()
    {
        // The button's own text is the mode flag: "编辑" switches into edit mode and any other text
        // switches back.
        if (TextUtils.equals(shopcart_edit.getText(), "编辑"))
        {
            // Edit mode swaps the rl_shopcart bar for the ll_shopcart_edit bar, which holds the
            // delete and favorites actions.
            rl_shopcart.setVisibility(View.GONE);
            ll_shopcart_edit.setVisibility(View.VISIBLE);

            // A view holds one animation at a time, so setting fadeIn just after replaces fadeOut
            // on the button, and the text changes between them.
            Animation fadeOut = new AlphaAnimation(1, 0);
            fadeOut.setDuration(500);// 动画持续时间
            shopcart_edit.setAnimation(fadeOut);
            fadeOut.start();

            shopcart_edit.setText("完成");

            Animation fadeIn = new AlphaAnimation(0, 1);
            fadeIn.setDuration(500);// 动画持续时间
            shopcart_edit.setAnimation(fadeIn);
            fadeIn.start();
        } else
        {
            // Leaving edit mode restores the rl_shopcart bar and hides the edit bar, mirroring the
            // branch above.
            rl_shopcart.setVisibility(View.VISIBLE);
            ll_shopcart_edit.setVisibility(View.GONE);

            Animation fadeOut = new AlphaAnimation(1, 0);
            fadeOut.setDuration(500);// 动画持续时间
            shopcart_edit.setAnimation(fadeOut);
            fadeOut.start();

            shopcart_edit.setText("编辑");

            Animation fadeIn = new AlphaAnimation(0, 1);
            fadeIn.setDuration(500);// 动画持续时间
            shopcart_edit.setAnimation(fadeIn);
            fadeIn.start();
        }
    }

    // 最近的消息
    @OnClick(R.id.shopcart_recent_msg)
    void shopcart_recent_msgClick()
    {
        // Opens the message screen; nothing in the cart state is read or changed.
        Intent intent = new Intent(App.instance, MessageActivity.class);
        startActivity(intent);
    }

    // 全选
    @OnClick(R.id.iv_shopcart_selectall)
    void iv_shopcart_selectallClick()
    {
        // allSelected toggles between selecting and clearing every line. Single select taps do not
        // update it, so this tap acts on the flag rather than on the lines' current state.
        if (shopcartList != null)
        {
            if (!allSelected)
            {
                for (ShopcartListResult.ShopcartModel goodsBase : shopcartList)
                {
                    goodsBase.setSelect(true);
                }
                iv_shopcart_selectall.setImageResource(R.mipmap.shopcart_enabled);
                allSelected = true;
            } else
            {
                for (ShopcartListResult.ShopcartModel goodsBase : shopcartList)
                {
                    goodsBase.setSelect(false);
                }
                iv_shopcart_selectall.setImageResource(R.mipmap.shopcart_disable);
                allSelected = false;
            }
            // Notifying runs adapterObserver, which recomputes the total and the pay bar state for
            // the new selection.
            adapter.notifyDataSetChanged();
        } else
        {
            Toast.makeText(App.instance, "请先添加商品再执行操作", Toast.LENGTH_SHORT).show();
        }

    }

    // 设置全选按钮的状态
    private boolean allSelected = true;

    @Override
    public void onClick(View view)
    {
        // Rows store their list position as an Integer tag on the tapped control; taps without
        // such a tag are ignored.
        Object tag = view.getTag();
        switch (view.getId())
        {
            // 单个选择按钮
            case R.id.ib_shopcart_select:
                if (tag != null && tag instanceof Integer)
                {
                    int position = (int) tag;
                    // Flips only this line's selection; the observer then recomputes the total.
                    boolean selected = shopcartList.get(position).isSelect();
                    shopcartList.get(position).setSelect(!selected);
                    adapter.notifyDataSetChanged();
                }
                break;
            // 单个商品减少数量
            case R.id.rl_shopcart_minus:
                if (tag != null && tag instanceof Integer)
                {
                    int minusPosition = (int) tag;
                    int count = shopcartList.get(minusPosition)
                            .getCount();
                    // The count never drops below 1 locally; at 1 the tap changes nothing here,
                    // but the server requests below still run with count 1.
                    if (count > 1)
                    {
                        count--;
                        shopcartList.get(minusPosition).setCount(count);
                        // Line total is count times unit price rounded up to cents; for example, 3
                        // × 4.99 gives 14.97.
                        double total = CommonUtil.ceilToCents(count * shopcartList.get(minusPosition)
                                .getGoods()
                                .getStorePrice());
                        shopcartList.get(minusPosition).setTotalPrice(total);
                    }
                    adapter.notifyDataSetChanged();

                    // Captured as finals because the nested callback runs after the response, when
                    // the position may point at a different line.
                    final int countOnline = shopcartList.get(minusPosition).getCount();
                    final ShopcartListResult.ShopcartModel minusLine = shopcartList.get(minusPosition);
                    // The line is added back with its new count once the delete has been answered.
                    HttpMethods.getInstance().deleteCartGoods(new ApiSubscriber(new DataCallback<RequestBodyResult>()
                            {
                                @Override
                                public void onResult(RequestBodyResult result)
                                {
                                    // Re-adds the line with its full new count, whereas the add
                                    // button passes a quantity of 1.
                                    HttpMethods.getInstance().addToCart(new ApiSubscriber(updateCountCallback, getActivity()),
                                            App.customerId, minusLine.getSpecInfo(), minusLine.getGoodsId(), countOnline);
                                }
                            }, getActivity()),
                            String.valueOf(shopcartList.get(minusPosition).getGoods().getId()), App.customerId);
                }
                break;
            // 单个商品增加数量
            case R.id.rl_shopcart_add:
                if (tag != null && tag instanceof Integer)
                {
                    int addPosition = (int) tag;
                    // 设置数量
                    int count = shopcartList.get(addPosition).getCount();
                    // No upper bound is checked locally before the count is raised.
                    count++;
                    shopcartList.get(addPosition).setCount(count);

                    double total = CommonUtil.ceilToCents(count * shopcartList.get(addPosition)
                            .getGoods()
                            .getStorePrice());
                    shopcartList.get(addPosition).setTotalPrice(total);
                    adapter.notifyDataSetChanged();

                    // Passes 1 as the quantity, while the minus path deletes the line and re-adds
                    // it with the full count.
                    HttpMethods.getInstance().addToCart(new ApiSubscriber(addCountCallback, getActivity()),
                            App.customerId, shopcartList.get(addPosition).getSpecInfo(), shopcartList.get(addPosition).getGoodsId(), 1L);
                }
                break;
        }
    }

    // 数据变化时重新计算已选商品的总价
    private DataSetObserver adapterObserver = new DataSetObserver()
    {
        @Override
        public void onChanged()
        {
            super.onChanged();
            // Recomputes from scratch over selected lines only. For example, 10 × 2 selected plus
            // 5 × 1 unselected gives 20.
            totalPrice = 0;
            int selectedCount = 0;
            // Reads shopcartList, the same list the adapter shows, since both were set together in
            // shopcartCallback.
            for (ShopcartListResult.ShopcartModel goodsBase : shopcartList)
            {
                if (goodsBase.isSelect())
                {
                    totalPrice = totalPrice + (goodsBase.getGoods().getStorePrice() * goodsBase.getCount());
                    selectedCount++;
                }
            }
            // With nothing selected the pay bar turns gray and stops taking clicks; any selection
            // turns it red and clickable again.
            if (selectedCount == 0)
            {
                rl_shopcart_pay.setBackgroundResource(R.color.gray_dc);
                rl_shopcart_pay.setClickable(false);
            } else
            {
                rl_shopcart_pay.setBackgroundResource(R.color.red);
                rl_shopcart_pay.setClickable(true);
            }
            // The same round-up to cents as on load. For example, 29.971 becomes 29.98.
            totalPrice = CommonUtil.ceilToCents(totalPrice);
            tv_shopcart_totalprice.setText("¥" + totalPrice);
        }

        @Override
        public void onInvalidated()
        {
            super.onInvalidated();
        }
    };

    /**
     * Only the most recently created adapter is unregistered, since adapter holds the last one
     * set.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        //反注册观察者
        if (adapter != null && adapterObserver != null) adapter.unregisterDataSetObserver
                (adapterObserver);
    }

    //删除已选商品
    @OnClick(R.id.rl_shopcart_delete)
    void rl_shopcart_deleteClick()
    {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        // Counts selected lines first so the confirm dialog appears only when there is something
        // to delete.
        int selectedNum = 0;
        for (ShopcartListResult.ShopcartModel shopcartModel : shopcartList)
        {
            if (shopcartModel.isSelect()) selectedNum += 1;
        }

        if (selectedNum > 0)
        {
            dialogBuilder.setTitle("提示").setMessage("是否确认删除?").setPositiveButton("确认", new
                    DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            MobclickAgent.onEvent(getActivity(), "DeleteFromShopcart");
                            // Builds a comma-separated list of goods ids, so ids 7 and 12 give
                            // "7,12", and removes each selected line through the iterator, which
                            // allows removal during the loop without a
                            // ConcurrentModificationException.
                            String cart = "";
                            Iterator<ShopcartListResult.ShopcartModel> iterator = shopcartList.iterator();
                            while (iterator.hasNext())
                            {
                                ShopcartListResult.ShopcartModel goodsBase = iterator.next();
                                if (goodsBase.isSelect())
                                {
                                    cart = TextUtils.equals(cart, "") ? String.valueOf(goodsBase.getGoods()
                                            .getId()) : cart + "," + goodsBase.getGoods().getId();
                                    iterator.remove();
                                }
                            }

                            // Lines are removed locally before the server answers;
                            // batchDeleteCallback only shows the resulting message.
                            adapter.notifyDataSetChanged();
                            HttpMethods.getInstance().deleteCartGoods(new ApiSubscriber(batchDeleteCallback,
                                    getActivity()), cart, App.customerId);
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }
            }).show();
        } else
        {
            Toast.makeText(App.instance, "请先选择商品再进行操作", Toast.LENGTH_SHORT).show();
        }
    }

    // 逛逛
    @OnClick(R.id.rl_shopcart_goshop)
    void rl_shopcart_goshopClick()
    {
        // The message carries what = 1 and nothing else.
        Message msg = new Message();
        msg.what = 1;
        // Sends what = 1 to the handler passed into the constructor; a fragment the system
        // recreated has none.
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    // 添加到收藏夹
    @OnClick(R.id.rl_shopcart_collect)
    void rl_shopcart_collectClick()
    {
        // Collects selected goods ids into the same comma-separated form as batch delete, leaving
        // the lines in the cart.
        MobclickAgent.onEvent(getActivity(), "AddToCollect");

        String cart = "";
        for (ShopcartListResult.ShopcartModel goodsBase : shopcartList)
        {
            if (goodsBase.isSelect())
            {
                cart = TextUtils.equals(cart, "") ? String.valueOf(goodsBase.getGoods().getId()) :
                        cart + "," + goodsBase.getGoods().getId();
            }
        }
        // An empty id string means no line was selected, so no request is sent.
        if (TextUtils.equals(cart, ""))
        {
            Toast.makeText(App.instance, "请先选择商品再进行操作", Toast.LENGTH_SHORT).show();
        } else
        {
            HttpMethods.getInstance().addFavorite(new ApiSubscriber(collectCallback,
                    getActivity()), cart, App.customerId, 0L);
        }
    }

    // 网络异常点击重试
    @OnClick(R.id.ll_shopcart_nullnet)
    void ll_shopcart_nullnetClick()
    {
        // Retry re-runs initData, which hides this view when the network is back, reloads the cart
        // and sets the list listeners.
        initData();
    }
}
