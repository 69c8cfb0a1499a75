/*
 * Runs a password reset for App.customerPhone. It has an SMS code request with a 60-second
 * countdown, a new-password field with a show/hide toggle, and a Next button that calls
 * HttpMethods.forgetPassword. The activity itself is the TextWatcher for both inputs and rechecks
 * both on every change to enable or disable Next. The code request goes straight through Retrofit.
 * The reset goes through ApiSubscriber to resetPasswordCallback, which shows the server's message
 * and closes the screen.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.mishiyy.mishiyymarket.api.ApiUrls;
import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.base.BaseActivity;
import com.project.mishiyy.mishiyymarket.callback.ApiSubscriber;
import com.project.mishiyy.mishiyymarket.callback.DataCallback;
import com.project.mishiyy.mishiyymarket.goodsspec.SmsCountDownTimer;
import com.project.mishiyy.mishiyymarket.http.GetCodeService;
import com.project.mishiyy.mishiyymarket.http.HttpMethods;
import com.project.mishiyy.mishiyymarket.model.ForgetPasswordResult;
import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Resets the password of the account held in App.customerPhone using an SMS code. It watches both input
 * fields to decide whether Next is enabled.
 */
public class ChangePasswordActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.rl_back_changepassword)
    RelativeLayout rl_back_changepassword;
    @BindView(R.id.tv_changepassword_username)
    TextView tv_changepassword_username;
    @BindView(R.id.et_changepassword_code)
    EditText et_changepassword_code;
    @BindView(R.id.rl_changepassword_getcode)
    RelativeLayout rl_changepassword_getcode;
    @BindView(R.id.tv_changepassword_codetime)
    TextView tv_changepassword_codetime;
    @BindView(R.id.et_changepassword_password)
    EditText et_changepassword_password;
    @BindView(R.id.fl_eye_changepassword)
    FrameLayout fl_eye_changepassword;
    @BindView(R.id.rl_changepassword_next)
    RelativeLayout rl_changepassword_next;

    /**
     * Replaced by a new timer on every code request.
     */
    private SmsCountDownTimer codeTimer;
    private String logTag = "MyChangePassword";
    /**
     * Holds the argument for the next setPasswordVisible call, not the current state. It starts
     * true, so the call in initListeners masks the password and flips it to false, and the first
     * eye tap then reveals the text.
     */
    private boolean passwordHidden = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_changepassword;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Both fields report to the same watcher, so onTextChanged reads both fields instead of
        // its CharSequence argument.
        et_changepassword_code.addTextChangedListener(this);
        et_changepassword_password.addTextChangedListener(this);
    }

    @Override
    protected void initListeners() {


        // sendVerifyCode later reads this text back as the phone number to send the code to.
        tv_changepassword_username.setText(App.customerPhone);
        // Masks the password at start; the two clicks below depend on passwordHidden alternating
        // from here.
        setPasswordVisible(passwordHidden);
    }

    @OnClick(R.id.rl_back_changepassword)
    void iv_back_changepasswordClick() {
        onBackPressed();
        rl_back_changepassword.setAlpha(0.5f);
        // resetAlphaHandler restores full opacity 1000 ms later.
        resetAlphaHandler.sendEmptyMessageDelayed(0, 1000);
    }

    Handler resetAlphaHandler = new Handler() {
        public void handleMessage(Message msg) {
            rl_back_changepassword.setAlpha(1.0f);  //不透明
        }
    };

    @OnClick(R.id.rl_changepassword_getcode)
    void rl_changepassword_getcodeClick() {
        // Counts down 60000 ms in 1000 ms ticks, 60 ticks in all; the timer gets the text view and
        // the button it updates.
        codeTimer = new SmsCountDownTimer(tv_changepassword_codetime, rl_changepassword_getcode, 60000, 1000);
        codeTimer.start();
        rl_changepassword_getcode.setBackgroundResource(R.drawable.bg_button_unclickable);
        sendVerifyCode();
    }

    @OnClick(R.id.tv_changepassword_codetime)
    void tv_changepassword_codetimeClick() {
        // Runs the same steps as the get-code button, so tapping the countdown text also starts a
        // new timer and sends a new code.
        codeTimer = new SmsCountDownTimer(tv_changepassword_codetime, rl_changepassword_getcode, 60000, 1000);
        codeTimer.start();
        rl_changepassword_getcode.setBackgroundResource(R.drawable.bg_button_unclickable);
        sendVerifyCode();
    }

    @OnClick(R.id.fl_eye_changepassword)
    void fl_eye_changepasswordClick() {
        setPasswordVisible(passwordHidden);
    }

    @OnClick(R.id.rl_changepassword_next)
    void rl_changepassword_nextClick() {
        // Both inputs are trimmed first, so leading and trailing spaces never reach the server.
        String pwd = et_changepassword_password.getText().toString().trim();
        String vcode = et_changepassword_code.getText().toString().trim();
        // App.customerPhone is sent as the account. It is the same value shown in the username field.
        HttpMethods.getInstance().forgetPassword(new ApiSubscriber(resetPasswordCallback, this), App.customerPhone, pwd, vcode);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String password = et_changepassword_password.getText().toString().trim();
        String verifycode = et_changepassword_code.getText().toString().trim();

        // Lengths are measured after trimming. Example: a 6-character password with a 6-character
        // code enables Next, while a 21-character password or a 5-character code disables it.
        if ((password.length() >= 6 && password.length() <= 20) && verifycode.length() == 6) {
            rl_changepassword_next.setBackgroundResource(R.drawable.bg_button_clickable);
            rl_changepassword_next.setClickable(true);
        } else {
            rl_changepassword_next.setBackgroundResource(R.drawable.bg_button_unclickable);
            rl_changepassword_next.setClickable(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * true masks the field with PasswordTransformationMethod and shows the eye_visible icon; false
     * shows plain text with the eye_invisible icon. It stores the inverse of its argument, so
     * repeated calls with passwordHidden alternate between the two.
     */
    private void setPasswordVisible(boolean hidden) {
        if (hidden) {
            fl_eye_changepassword.setBackgroundResource(R.mipmap.eye_visible);
            et_changepassword_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            fl_eye_changepassword.setBackgroundResource(R.mipmap.eye_invisible);
            et_changepassword_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        passwordHidden = !hidden;
    }


    /**
     * Builds a new Retrofit instance with a Gson converter and ApiUrls.BASE_URL on every call,
     * then enqueues the request, so its callbacks arrive asynchronously.
     */
    private void sendVerifyCode() {
        //Retrofit 对象的创建
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(ApiUrls.BASE_URL)
                .build();

        //实例化 Retrofit 服务
        GetCodeService retrofitService = retrofit.create(GetCodeService.class);

        //获取需要调用对应方法的 Call对象
        String tel = (tv_changepassword_username.getText().toString().trim());
        // The phone number comes from the username view, which initListeners filled from
        // App.customerPhone; the constant 1 is passed unchanged as the second argument.
        Call<RequestBodyResult> getCode = retrofitService.getCode(tel, 1);

        //调用 enqueue，注册回调
        getCode.enqueue(new Callback<RequestBodyResult>() {
            //网络请求成功回调
            @Override
            public void onResponse(Call<RequestBodyResult> call, Response<RequestBodyResult> response) {
                Log.i(logTag, "发送验证码成功");
                RequestBodyResult requestBodyResult = response.body();
                // Retrofit calls onResponse for any HTTP reply, and body() is null for non-success
                // statuses. Only a parsed body with state 1 counts as sent; anything else shows
                // the failure toast.
                if (requestBodyResult != null && requestBodyResult.getState() == 1) {
                    Toast.makeText(App.instance, "发送验证码成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(App.instance, "发送验证码失败", Toast.LENGTH_SHORT).show();
                }

            }

            //网络请求失败回调
            @Override
            public void onFailure(Call<RequestBodyResult> call, Throwable t) {
                // A network failure is only logged: no toast is shown and the countdown keeps
                // running.
                Log.i(logTag, "发送验证码失败");
            }
        });
    }

    /**
     * Receives the result of forgetPassword through ApiSubscriber, shows its data string as a
     * toast and leaves the screen.
     */
    private DataCallback<ForgetPasswordResult> resetPasswordCallback = new DataCallback<ForgetPasswordResult>() {
        @Override
        public void onResult(ForgetPasswordResult loginResult) {
            String message = loginResult.getData();
            Toast.makeText(App.instance, message, Toast.LENGTH_SHORT).show();

            onBackPressed();
            finish();
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
