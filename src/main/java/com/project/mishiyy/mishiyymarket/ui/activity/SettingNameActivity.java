/*
 * Lets the user change their user name. The confirm text turns black and clickable only while the
 * trimmed input is non-empty. A tap sends the trimmed name with App.customerId through
 * HttpMethods.editUserName, and the reply message is shown as a toast before the screen closes.
 * initView binds the views, and initData attaches its watcher to a bound field, so binding has to
 * happen first.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.base.BaseActivity;
import com.project.mishiyy.mishiyymarket.callback.ApiSubscriber;
import com.project.mishiyy.mishiyymarket.callback.DataCallback;
import com.project.mishiyy.mishiyymarket.http.HttpMethods;
import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;
import com.project.mishiyy.mishiyymarket.ui.view.ClearEditText;

/*
 * 类名: SettingNameActivity
 * 功能:修改用户名称
 * */
public class SettingNameActivity extends BaseActivity {

    @BindView(R.id.rl_back_settingname)
    RelativeLayout rl_back_settingname;
    @BindView(R.id.et_settingname_username)
    ClearEditText et_settingname_username;
    @BindView(R.id.tv_setname_success)
    TextView tv_setname_success;

    //修改用户名回调
    private DataCallback<RequestBodyResult> saveNameCallback = new DataCallback<RequestBodyResult>() {
        @Override
        public void onResult(RequestBodyResult data) {
            String msg = (String) data.getData();
            Toast.makeText(App.instance, msg, Toast.LENGTH_SHORT).show();
            onBackPressed();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settingname;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        et_settingname_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field's whole text rather than s and trims it, so whitespace alone
                // counts as empty: "  " trims to length 0, which turns the confirm text gray and
                // unclickable.
                if (et_settingname_username.getText().toString().trim().length() != 0) {
                    tv_setname_success.setTextColor(getResources().getColor(R.color.black));
                    tv_setname_success.setClickable(true);
                } else {
                    tv_setname_success.setTextColor(getResources().getColor(R.color.gray));
                    tv_setname_success.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void initListeners() {

    }


    @OnClick(R.id.rl_back_settingname)
    void iv_back_settingnameClick() {
        onBackPressed();
        rl_back_settingname.setAlpha((float) 0.5);//点击时图片半透明
        handler.sendEmptyMessageDelayed(0, 1000);//防抖动，1秒内可以恢复
    }

    @OnClick(R.id.tv_setname_success)
    void tv_setname_successClick() {
        // The name is trimmed the same way as in the watcher, so leading and trailing spaces are
        // not sent to the server.
        String strusername = et_settingname_username.getText().toString().trim();
        HttpMethods.getInstance().editUserName(new ApiSubscriber(saveNameCallback, SettingNameActivity.this), App.customerId, strusername);
    }

    /**
     * Any message restores the back row to full opacity; the only sender posts what 0 after 1000
     * ms.
     */
    Handler handler = new Handler() {//防抖动
        @Override
        public void handleMessage(Message msg) {
            rl_back_settingname.setAlpha((float) 1);
        }
    };

    @Override
    public void onBackPressed() {
        // Both back navigation and saveNameCallback close the screen through this method.
        super.onBackPressed();
        this.finish();
    }
}
