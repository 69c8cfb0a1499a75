/*
 * Runs a password-reset screen where the user enters an 11-character phone number, asks for an SMS
 * code, types a new password and the code, then submits. Every field edit re-checks two buttons
 * through the shared TextWatcher callbacks: onTextChanged gates the next button and
 * afterTextChanged gates the get-code button. A get-code click starts a 60-second
 * SmsCountDownTimer and fires an asynchronous Retrofit request. A next click sends phone, password
 * and code through HttpMethods, and the answer reaches resultCallback. The countDownTimer field
 * keeps the latest timer so onDestroy can cancel it, and passwordHidden carries the eye toggle's
 * state between clicks.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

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

public class FindPasswordActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    @BindView(R.id.et_findpassword_code)
    EditText et_findpassword_code;
    @BindView(R.id.rl_findpassword_getcode)
    RelativeLayout rl_findpassword_getcode;
    @BindView(R.id.tv_findpassword_codetime)
    TextView tv_findpassword_codetime;
    @BindView(R.id.rl_back_findpassword)
    RelativeLayout rl_back_findpassword;
    @BindView(R.id.rl_findpassword_next)
    RelativeLayout rl_findpassword_next;
    @BindView(R.id.et_findpassword_username)
    EditText et_findpassword_username;
    @BindView(R.id.et_findpassword_password)
    EditText et_findpassword_password;
    @BindView(R.id.fl_eye_findpassword)
    FrameLayout fl_eye_findpassword;
    /**
     * Replaced on every get-code click, so only the newest timer is kept for onDestroy to cancel.
     */
    private SmsCountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The bound view fields are used right after super.onCreate, so they must be set by then;
        // get-code starts disabled until afterTextChanged sees an 11-character phone.
        rl_findpassword_getcode.setClickable(false);

        tv_findpassword_codetime.setClickable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_findpassword;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {
        rl_back_findpassword.setOnClickListener(this);
        rl_findpassword_next.setOnClickListener(this);
        rl_findpassword_getcode.setOnClickListener(this);
        tv_findpassword_codetime.setOnClickListener(this);
        fl_eye_findpassword.setOnClickListener(this);
        rl_findpassword_getcode.setOnClickListener(this);
        tv_findpassword_codetime.setOnClickListener(this);

        // Watching the countdown label as well means any change to its text re-runs
        // afterTextChanged, so the get-code button is re-evaluated then and not only when the
        // phone is typed.
        tv_findpassword_codetime.addTextChangedListener(this);
        et_findpassword_username.addTextChangedListener(this);
        et_findpassword_password.addTextChangedListener(this);
        et_findpassword_code.addTextChangedListener(this);
        // The click listener made next clickable; it waits for phone, password and code.
        rl_findpassword_next.setClickable(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown stops with the screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void initListeners() {
        // passwordHidden starts true, so this first call masks the password and shows the
        // eye_visible icon.
        setPasswordVisible(passwordHidden);
    }

    /**
     * Puts the back button back to full opacity when the delayed message arrives; Handler() binds
     * to the looper of the thread that builds the activity.
     */
    Handler clearAlphaHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            rl_back_findpassword.setAlpha(1.0f);
        }
    };


    /**
     * Passed straight into setPasswordVisible on each eye click, which stores its inverse here.
     */
    private boolean passwordHidden = true;

    private String tag = "MyFindPasswordActivity";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back_findpassword:
                onBackPressed();
                // Dims the back button to half opacity, and clearAlphaHandler undoes it after 1000
                // ms.
                rl_back_findpassword.setAlpha(0.5f);
                clearAlphaHandler.sendEmptyMessageDelayed(0, 1000);
                break;
            case R.id.rl_findpassword_getcode:
                // The previous timer reference is overwritten, not cancelled, before this new one
                // starts.
                countDownTimer = new SmsCountDownTimer(tv_findpassword_codetime, rl_findpassword_getcode, 60000, 1000);
                countDownTimer.start();

                rl_findpassword_getcode.setBackgroundResource(R.drawable.bg_button_unclickable);
                sendVerifyCode();
                break;
            case R.id.tv_findpassword_codetime:
                // The countdown label runs the same steps as the get-code button.
                countDownTimer = new SmsCountDownTimer(tv_findpassword_codetime, rl_findpassword_getcode, 60000, 1000);
                countDownTimer.start();

                rl_findpassword_getcode.setBackgroundResource(R.drawable.bg_button_unclickable);
                sendVerifyCode();
                break;
            case R.id.fl_eye_findpassword:
                setPasswordVisible(passwordHidden);
                break;
            case R.id.rl_findpassword_next:
                //申请重置密码
                String username = et_findpassword_username.getText().toString().trim();
                String password = et_findpassword_password.getText().toString().trim();
                // password_confirm holds the verification-code field's text and is sent as the
                // third argument to forgetPassword.
                String password_confirm = et_findpassword_code.getText().toString().trim();
                // ApiSubscriber pairs resultCallback with this activity, and the outcome arrives
                // through resultCallback.onResult.
                HttpMethods.getInstance().forgetPassword(new ApiSubscriber(resultCallback, this), username, password, password_confirm);
                break;
        }
    }

    private DataCallback<ForgetPasswordResult> resultCallback = new DataCallback<ForgetPasswordResult>() {
        @Override
        public void onResult(ForgetPasswordResult result) {
            // The server's data string becomes the toast text; then the login screen starts and
            // this one finishes, so back does not return here.
            String message = result.getData();
            Toast.makeText(App.instance, message, Toast.LENGTH_SHORT).show();
            //重置密码成功之后跳转到登录页面
            Intent intent = new Intent(App.instance, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    };

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //下一步
        String username = et_findpassword_username.getText().toString().trim();
        String password = et_findpassword_password.getText().toString().trim();
        String code = et_findpassword_code.getText().toString().trim();
        // For example, phone "13800000000" (11), password "abc123" (6) and code "123456" (6)
        // enable next, while a 21-character password or a 5-digit code disables it. Lengths are
        // measured after trim, so surrounding spaces don't count.
        if ((username.length() == 11)
                && (password.length() >= 6 && password.length() <= 20)
                && (code.length() == 6)) {
            rl_findpassword_next.setBackgroundResource(R.drawable.bg_button_clickable);
            rl_findpassword_next.setClickable(true);
        } else {
            rl_findpassword_next.setBackgroundResource(R.drawable.bg_button_unclickable);
            rl_findpassword_next.setClickable(false);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
        // 手机号为11位且倒计时未进行时，才可获取验证码
        String username = et_findpassword_username.getText().toString().trim();
        // Both listed texts mean no countdown is showing. Any other label text, or a phone that is
        // not exactly 11 characters long, keeps the button disabled.
        if ((tv_findpassword_codetime.getText().toString().equals("再次发送") ||
                tv_findpassword_codetime.getText().toString().equals("发送验证码"))
                && username.length() == 11) {
            rl_findpassword_getcode.setClickable(true);
            rl_findpassword_getcode.setBackgroundResource(R.drawable.bg_button_clickable);
        } else {
            rl_findpassword_getcode.setClickable(false);
            rl_findpassword_getcode.setBackgroundResource(R.drawable.bg_button_unclickable);
        }
    }

    /**
     * Passing true masks the text and sets passwordHidden to false, and passing false reveals it
     * and sets passwordHidden to true. Starting from true, the clicks go masked, shown, masked,
     * and so on.
     */
    private void setPasswordVisible(boolean visible) {
        if (visible) {
            fl_eye_findpassword.setBackgroundResource(R.mipmap.eye_visible);
            et_findpassword_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            fl_eye_findpassword.setBackgroundResource(R.mipmap.eye_invisible);
            et_findpassword_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        passwordHidden = !visible;
    }

    private void sendVerifyCode() {
        //创建Retrofit实例对象
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(ApiUrls.BASE_URL)
                .build();
        //创建service对象
        GetCodeService getCodeService = retrofit.create(GetCodeService.class);
        //call对象
        Call<RequestBodyResult> call = getCodeService.getCode
                ((et_findpassword_username.getText().toString().trim()), 1);
        //将call加入调度队列
        call.enqueue(new Callback<RequestBodyResult>() {
            @Override
            public void onResponse(Call<RequestBodyResult> call, Response<RequestBodyResult> response) {
                // Logged on any HTTP response, before state is checked.
                Log.i(tag, "发送验证码成功");
                // Success needs a parsed body whose state is 1. A null body, as Retrofit gives for
                // a non-2xx reply, falls to the failure toast.
                boolean b = response.body() != null && response.body().getState() == 1;
                if (b) {
                    Toast.makeText(App.instance, "发送验证码成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(App.instance, "发送验证码失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RequestBodyResult> call, Throwable t) {
                // Network errors, or a body Gson cannot parse, end here.
                Toast.makeText(App.instance, "发送验证码失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
