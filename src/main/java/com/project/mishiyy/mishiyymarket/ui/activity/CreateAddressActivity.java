/*
 * A form for entering a new delivery address, made of receiver name, phone, detail and an area
 * chosen from a city picker. The activity watches all four inputs and enables the submit button
 * only while every one is non-empty. Submitting takes two server calls: the first resolves the
 * picked province and city to an area id, and the second posts the address as JSON. The screen
 * closes only when that post reports state 1. areaHandler carries two kinds of message: area
 * strings from the picker, and a "back" marker that restores the back button's opacity. Leaving
 * with typed text asks for confirmation.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.base.BaseActivity;
import com.project.mishiyy.mishiyymarket.callback.ApiSubscriber;
import com.project.mishiyy.mishiyymarket.callback.DataCallback;
import com.project.mishiyy.mishiyymarket.goodsspec.CityPickerPopup;
import com.project.mishiyy.mishiyymarket.goodsspec.JsonUtils;
import com.project.mishiyy.mishiyymarket.http.HttpMethods;
import com.project.mishiyy.mishiyymarket.model.AddressListResult;
import com.project.mishiyy.mishiyymarket.model.AreaModel;
import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;
import com.umeng.analytics.MobclickAgent;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CreateAddressActivity extends BaseActivity implements TextWatcher {
    /**
     * Starts false. Each click on iv_createaddress_default flips it: true shows shopcart_enabled
     * and false shows shopcart_disable. The value goes to address.setEnabled.
     */
    protected boolean isDefault = false;
    /**
     * Picker result as received, comma-separated. It is also sent as the address's area title.
     */
    private String areaText = "";
    @BindView(R.id.rl_back_createaddress)
    RelativeLayout rl_back_createaddress;
    @BindView(R.id.rl_createaddress_success)
    RelativeLayout rl_createaddress_success;
    @BindView(R.id.iv_createaddress_default)
    ImageView iv_createaddress_default;
    @BindView(R.id.tv_createaddress_area)
    TextView tv_createaddress_area;
    @BindView(R.id.et_createaddress_name)
    EditText et_createaddress_name;
    @BindView(R.id.et_createaddress_phone)
    EditText et_createaddress_phone;
    @BindView(R.id.et_createaddress_detail)
    EditText et_createaddress_detail;
    /**
     * Filled by areaHandler from the picker result, then passed to the area lookup on submit.
     */
    protected String province;
    protected String city;
    // Empty for a new address; EditAddressActivity keeps the edited address's id here.
    protected String addressId = "";
    private String receiverName;
    private String detail;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_createaddress;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Called here as well, because initView is the only place this class triggers it.
        initData();
    }

    @Override
    protected void initListeners() {
        // The same watcher is added to all four inputs, including the area TextView. Setting the
        // picked area therefore also re-checks the submit button.
        et_createaddress_name.addTextChangedListener(this);
        et_createaddress_phone.addTextChangedListener(this);
        et_createaddress_detail.addTextChangedListener(this);
        tv_createaddress_area.addTextChangedListener(this);
        // Binding the click made submit clickable; it waits until every field is filled.
        rl_createaddress_success.setClickable(false);
        rl_createaddress_success.setBackgroundResource(R.drawable.bg_button_unclickable);
    }

    @Override
    protected void initData() {
    }

    @OnClick(R.id.rl_back_createaddress)
    void iv_back_createaddressClick() {
        onBackPressed();
        rl_back_createaddress.setAlpha(0.5f);
        // Tagged "back" so areaHandler can tell it apart from a picker result.
        Message msg = new Message();
        msg.obj = "back";
        areaHandler.sendMessageDelayed(msg, 1000);
    }

    @OnClick(R.id.rl_createaddress_success)
    void rl_createaddress_successClick() {
        // Resolves the picked province and city to an area id first. requestAddressCallback then
        // continues to saveAddress.
        HttpMethods.getInstance().getAreaByName(new ApiSubscriber<RequestBodyResult>(requestAddressCallback, this), province, city);
    }

    @OnClick(R.id.iv_createaddress_default)
    void iv_createaddress_defaultClick() {
        // Worked example: starting false, the first tap shows the enabled icon and sets true, and
        // a second tap returns to false.
        if (isDefault) {
            iv_createaddress_default.setImageResource(R.mipmap.shopcart_disable);
            isDefault = false;
        } else {
            iv_createaddress_default.setImageResource(R.mipmap.shopcart_enabled);
            isDefault = true;
        }
    }

    @OnClick(R.id.ll_createaddress_area)
    void ll_createaddress_areaClick() {
        // Gives the picker areaHandler, so the chosen area arrives as a message string.
        CityPickerPopup cityPicker = new CityPickerPopup(this, areaHandler);
        cityPicker.show();
        cityPicker.showAtLocation((View) findViewById(R.id.ll_createaddress), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        receiverName = et_createaddress_name.getText().toString().trim();
        phone = et_createaddress_phone.getText().toString().trim();
        detail = et_createaddress_detail.getText().toString().trim();
        areaText = tv_createaddress_area.getText().toString().trim();
        if (receiverName.equals("") || phone.equals("") || detail.equals("") || areaText.equals("")) {
            rl_createaddress_success.setClickable(false);
            rl_createaddress_success.setBackgroundResource(R.drawable.bg_button_unclickable);
        } else {
            rl_createaddress_success.setClickable(true);
            rl_createaddress_success.setBackgroundResource(R.drawable.bg_button_clickable);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onBackPressed() {
        String receiverName = et_createaddress_name.getText().toString().trim();
        String phone = et_createaddress_phone.getText().toString().trim();
        String detail = et_createaddress_detail.getText().toString().trim();
        // The picked area is not checked here. Only the three typed fields decide whether to ask
        // before leaving.
        if (receiverName.length() <= 0 && phone.length() <= 0 && detail.length() <= 0) {
            finishActivity();
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("温馨提示").setMessage("您有输入的信息尚未保存,是否返回上一界面?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finishActivity();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }

    }

    public void finishActivity() {
        // Calls the base back handling directly, skipping this class's unsaved-input prompt.
        super.onBackPressed();
    }

    Handler areaHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The "back" marker is checked first; any other text is treated as a comma-separated
            // area.
            String area = (String) msg.obj;
            if (area.equals("back")) {
                rl_back_createaddress.setAlpha(1F);
            } else {
                areaText = area;
                String[] parts = areaText.split(",");
                // Two parts, such as "A,B", give province A and city B and display "AB". Three
                // parts, such as "X,Y,Z", give province Y and city Z and display "XYZ".
                if (parts.length == 2) {
                    province = parts[0];
                    city = parts[1];
                    tv_createaddress_area.setText(parts[0] + "" + parts[1]);
                } else {
                    province = parts[1];
                    city = parts[2];
                    tv_createaddress_area.setText(parts[0] + "" + parts[1] + "" + parts[2]);
                }
            }
        }
    };

    /**
     * On state 1 the data is passed through JSON to turn it into an AreaModel, whose id becomes
     * the address's area id. Any other state shows the server's message and saves nothing.
     */
    private DataCallback<RequestBodyResult> requestAddressCallback = new DataCallback<RequestBodyResult>() {
        @Override
        public void onResult(RequestBodyResult result) {
            if (result.getState() == 1) {
                AreaModel model = JsonUtils.fromJson(JsonUtils.toJson(result.getData()), AreaModel.class);
                saveAddress(model.getId());
            } else {
                Toast.makeText(App.instance, result.getData().toString(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Re-reads the inputs at save time rather than trusting the values last stored by the watcher.
     */
    protected void saveAddress(long areaId) {
                MobclickAgent.onEvent(CreateAddressActivity.this, "CreateAddress");
                Log.i("test", "click");
                final AddressListResult.AddressModel address = new AddressListResult.AddressModel();
                receiverName = et_createaddress_name.getText().toString().trim();
                phone = et_createaddress_phone.getText().toString().trim();
                detail = et_createaddress_detail.getText().toString().trim();
                long now = System.currentTimeMillis();
                // Sent as is, so an empty id goes out for a new address.
                address.setId(addressId);
                address.setEnabled(isDefault);
                address.setAddtime(now);
                address.setDeletestatus(false);
                address.setTelephone(phone);
                // A fixed zip value is sent because the form has no zip field.
                address.setZip("123456");
                address.setAreaId(areaId);
                address.setUserId(App.customerId);
                address.setTruename(receiverName);
                address.setTelephone(phone);
                address.setAreaTitle(areaText);
                address.setAreaInfo(detail);
                Gson gson = new Gson();
                String json = gson.toJson(address);
                // Posts the address as a UTF-8 JSON body. The reply goes to saveResultCallback.
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                HttpMethods.getInstance().saveAddress(new ApiSubscriber<RequestBodyResult>(saveResultCallback, CreateAddressActivity.this), requestBody);
    }

    private DataCallback<RequestBodyResult> saveResultCallback = new DataCallback<RequestBodyResult>() {
        @Override
        public void onResult(RequestBodyResult result) {
            // The server's message is shown whatever the state. Only state 1 closes the form.
            String message = (String) result.getData();
            Toast.makeText(App.instance, message, Toast.LENGTH_SHORT).show();
            if (result.getState() == 1) {
                finishActivity();
            }
        }
    };
}
