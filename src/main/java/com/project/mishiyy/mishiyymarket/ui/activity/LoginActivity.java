/*
 * Lets the user log in with a phone number and password, and enables the login button only for
 * input of valid length. A login makes two requests in a row. The first returns a token, which is
 * stored under "token". The second verifies that token and returns the user; its id and phone are
 * stored under "CUSTOMERID" and "CUSTOMERPHONE" before the screen opens HomeActivity and finishes.
 * The back button dims briefly while the screen closes.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.project.mishiyy.mishiyymarket.goodsspec.JsonUtils;
import com.project.mishiyy.mishiyymarket.http.HttpMethods;
import com.project.mishiyy.mishiyymarket.model.LoginResult;
import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;
import com.umeng.analytics.MobclickAgent;

public class LoginActivity extends BaseActivity implements TextWatcher, View.OnClickListener {
    @BindView(R.id.rl_login)
    RelativeLayout rl_login;
    @BindView(R.id.tv_register)
    TextView tv_register;
    @BindView(R.id.tv_findpassword)
    TextView tv_findpassword;
    @BindView(R.id.et_login_username)
    EditText et_login_username;
    @BindView(R.id.et_login_password)
    EditText et_login_password;
    @BindView(R.id.rl_back_login)
    RelativeLayout rl_back_login;
    private String TAG = "MyLoginActivity";
    private String token;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The activity itself is the click listener for the login, register and find-password
        // views, and the text watcher for both input fields.
        rl_login.setOnClickListener(this);
        tv_register.setOnClickListener(this);
        tv_findpassword.setOnClickListener(this);
        et_login_username.addTextChangedListener(this);
        et_login_password.addTextChangedListener(this);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_login:
                // Both fields are trimmed before sending; the response is handled by
                // tokenCallback, not loginCallback.
                String phone = et_login_username.getText().toString().trim();
                String password = et_login_password.getText().toString().trim();
                HttpMethods.getInstance().login(new ApiSubscriber(tokenCallback, this), phone, password);
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_findpassword:
                startActivity(new Intent(this, FindPasswordActivity.class));
                break;
        }
    }

    /**
     * Second step of login, run by fetchUserInfo after a token is accepted.
     */
    private DataCallback loginCallback = new DataCallback<RequestBodyResult>() {
        @Override
        public void onResult(RequestBodyResult result) {
            LoginResult.UserModel userModel;
            if (result.getState() == 1) {
                // The payload is written back to JSON and parsed as UserModel, which turns the
                // untyped data object into a typed model.
                String ret = JsonUtils.toJson(result.getData());
                userModel = JsonUtils.fromJson(ret, LoginResult.UserModel.class);
                prefsEditor.putLong("CUSTOMERID", userModel.getId());
                prefsEditor.putString("CUSTOMERPHONE", userModel.getTelephone());
                prefsEditor.commit();
                Intent intent = new Intent(App.instance, HomeActivity.class);
                startActivity(intent);
                finish();
            } else {
                // On failure the data is expected to be a message string, and it is shown as a
                // toast.
                String data = (String) result.getData();
                Toast.makeText(App.instance, data, Toast.LENGTH_SHORT).show();
            }
        }
    };

    private DataCallback tokenCallback = new DataCallback<RequestBodyResult>() {
        @Override
        public void onResult(RequestBodyResult result) {
            // Data is read as a string for both outcomes: a token on success (state 1), or an
            // error message on state 0. Any other state does nothing.
            token = (String) result.getData();
            if (result.getState() == 0) {
                Toast.makeText(App.instance, token, Toast.LENGTH_SHORT).show();
            } else if (result.getState() == 1) {
                Toast.makeText(App.instance, "登录成功", Toast.LENGTH_SHORT).show();
                // The token is stored before verification, so it is saved even if the later user
                // lookup fails.
                prefsEditor.putString("token", token);
                prefsEditor.commit();
                // Verifies the token just received, which leads to loginCallback.
                fetchUserInfo(token);
                MobclickAgent.onEvent(LoginActivity.this, "LoignTimes");
            }
        }
    };

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both fields are rechecked on every change in either field, because the same watcher is
        // registered on both.
        String phone = et_login_username.getText().toString().trim();
        String password = et_login_password.getText().toString().trim();
        // Example: an 11-character phone with a 5-character password leaves the button disabled;
        // with 6 to 20 characters it is enabled, and with 21 it is disabled again.
        if (phone.length() == 11
                && password.length() >= 6
                && password.length() <= 20) {
            rl_login.setBackgroundResource(R.drawable.bg_button_clickable);
            rl_login.setClickable(true);
        } else {
            rl_login.setBackgroundResource(R.drawable.bg_button_unclickable);
            rl_login.setClickable(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @OnClick(R.id.rl_back_login)
    void iv_back_loginClick() {
        // The screen starts closing first; the alpha change is a short visual press feedback.
        onBackPressed();
        rl_back_login.setAlpha(0.5f);
        // After 1000 ms, backHandler restores the full alpha.
        backHandler.sendEmptyMessageDelayed(0, 1000);
    }

    Handler backHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            rl_back_login.setAlpha(1.0f);
        }
    };

    private void fetchUserInfo(String token) {
        HttpMethods.getInstance().verifyToken(new ApiSubscriber(loginCallback, this), token);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
