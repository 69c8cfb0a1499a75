/*
 * Registration screen: the user types an 11-character phone number, asks for an SMS code, then
 * enters the code and a password of 6 to 20 characters before Next can submit. Text watchers on
 * the three inputs and on the countdown label re-evaluate which buttons are clickable after every
 * edit. The send-code views start a 60-second SmsCountDownTimer and post the phone number to
 * GetCodeService. Next posts the phone, password and code to RegisterApi and, when the state is 1,
 * opens LoginActivity. Clicks on every view except the agreement link go through this class's
 * onClick switch.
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
import butterknife.OnClick;

import com.project.mishiyy.mishiyymarket.api.ApiUrls;
import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.base.BaseActivity;
import com.project.mishiyy.mishiyymarket.callback.DataCallback;
import com.project.mishiyy.mishiyymarket.goodsspec.SmsCountDownTimer;
import com.project.mishiyy.mishiyymarket.http.GetCodeService;
import com.project.mishiyy.mishiyymarket.http.RegisterApi;
import com.project.mishiyy.mishiyymarket.model.RegisterResult;
import com.project.mishiyy.mishiyymarket.model.RequestBodyResult;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RegisterActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    private DataCallback resultCallback;
    @BindView(R.id.et_register_code)
    EditText et_register_code;
    @BindView(R.id.rl_register_getcode)
    RelativeLayout rl_register_getcode;
    @BindView(R.id.tv_register_codetime)
    TextView tv_register_codetime;
    @BindView(R.id.rl_back_register)
    RelativeLayout rl_back_register;
    @BindView(R.id.rl_register_next)
    RelativeLayout rl_register_next;
    @BindView(R.id.et_register_username)
    EditText et_register_username;
    @BindView(R.id.et_register_password)
    EditText et_register_password;
    @BindView(R.id.fl_eye)
    FrameLayout fl_eye;
    /**
     * Holds the state that the next updatePasswordVisibility call applies. It starts true, so
     * initListeners masks the password and flips it to false.
     */
    private boolean passwordHidden = true;
    private SmsCountDownTimer countDownTimer;
    private String tag = "MyRegisterActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setOnClickListener makes a view clickable again, so these calls keep the buttons
        // disabled only if they run after the listeners are attached.
        rl_register_getcode.setClickable(false);
        tv_register_codetime.setClickable(false);
        // Next waits for phone, code and password too; its click listener made it clickable.
        rl_register_next.setClickable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);


    }

    @Override
    protected void initData() {
        // This activity is the one listener for these views, and onClick dispatches on the view
        // id.
        rl_back_register.setOnClickListener(this);
        rl_register_next.setOnClickListener(this);
        rl_register_getcode.setOnClickListener(this);
        tv_register_codetime.setOnClickListener(this);
        fl_eye.setOnClickListener(this);
        rl_register_getcode.setOnClickListener(this);
        tv_register_codetime.setOnClickListener(this);

        et_register_username.addTextChangedListener(this);
        et_register_code.addTextChangedListener(this);
        et_register_password.addTextChangedListener(this);
        // The countdown label is watched as well, so when its text changes back to a send label,
        // afterTextChanged can re-enable the send-code button.
        tv_register_codetime.addTextChangedListener(this);

    }

    @Override
    protected void initListeners() {
        updatePasswordVisibility(passwordHidden);

        // Shows the result's data as a toast, opens HomeActivity and finishes this screen.
        resultCallback = new DataCallback<RegisterResult>() {
            @Override
            public void onResult(RegisterResult result) {
                Toast.makeText(App.instance, result.getData(), Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(App.instance,HomeActivity.class);
                startActivity(intent);
                finish();
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_register_next:
                register();
                break;
            case R.id.rl_back_register:
                onBackPressed();
                // Half opacity is press feedback; the handler's message 0 restores full opacity
                // after 1000 ms.
                rl_back_register.setAlpha((float) 0.5);
                handler.sendEmptyMessageDelayed(0, 1000);
                break;
            case R.id.fl_eye:
                // Passes the stored state, which the method then inverts, so repeated taps
                // alternate between masked and plain text.
                updatePasswordVisibility(passwordHidden);
                break;
            case R.id.rl_register_getcode:
                // A 60000 ms countdown ticking every 1000 ms gives 60 ticks and drives both the
                // label and the send button. The button is greyed out at once, and the request is
                // sent after the timer starts.
                countDownTimer = new SmsCountDownTimer(tv_register_codetime, rl_register_getcode, 60000, 1000);
                countDownTimer.start();
                rl_register_getcode.setBackgroundResource(R.drawable.bg_button_unclickable);
                sendVerifyCode();
                break;
            case R.id.tv_register_codetime:
                // Tapping the countdown label takes the same path as the send button.
                countDownTimer = new SmsCountDownTimer(tv_register_codetime, rl_register_getcode, 60000, 1000);
                countDownTimer.start();
                rl_register_getcode.setBackgroundResource(R.drawable.bg_button_unclickable);
                sendVerifyCode();
                break;
        }
    }


    @OnClick(R.id.tv_register_agreement)
    void tv_register_agreementClick() {
        startActivity(new Intent(App.instance,
                UserAgreementActivity.class));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Recomputes both buttons from the trimmed texts on every edit. For example, an 11-character
     * phone, a 6-character password and a 6-character code enable Next, while a 21-character
     * password or a 5-character code disables it.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String phoneNum = et_register_username.getText().toString().trim();
        String password = et_register_password.getText().toString().trim();
        if (phoneNum.length() == 11) {
            rl_register_getcode.setClickable(true);
            rl_register_getcode.setBackgroundResource(R.drawable.bg_button_clickable);
        } else {
            rl_register_getcode.setClickable(false);
            rl_register_getcode.setBackgroundResource(R.drawable.bg_button_unclickable);
        }
        String code = et_register_code.getText().toString().trim();
        if (phoneNum.length() == 11 && password.length() >= 6 && password.length() <= 20 && code.length() == 6) {
            rl_register_next.setBackgroundResource(R.drawable.bg_button_clickable);
            rl_register_next.setClickable(true);
        } else {
            rl_register_next.setBackgroundResource(R.drawable.bg_button_unclickable);
            rl_register_next.setClickable(false);
        }
    }

    /**
     * Runs after onTextChanged for the same edit and overrides its send-code decision. It also
     * requires the countdown label to read one of the two send labels, so the button stays
     * disabled whenever the label shows any other text.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String phoneNum = et_register_username.getText().toString().trim();
        if (phoneNum.length() == 11 && (tv_register_codetime.getText().toString()
                .equals("再次发送") || tv_register_codetime.getText().toString().equals("发送验证码"))) {
            rl_register_getcode.setClickable(true);
            rl_register_getcode.setBackgroundResource(R.drawable.bg_button_clickable);
        } else {
            rl_register_getcode.setClickable(false);
            rl_register_getcode.setBackgroundResource(R.drawable.bg_button_unclickable);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            rl_back_register.setAlpha(1);
        }
    };

    /**
     * true masks the field with PasswordTransformationMethod and shows the eye_visible icon; false
     * shows plain text through HideReturnsTransformationMethod with the eye_invisible icon.
     */
    private void updatePasswordVisibility(boolean hidden) {
        if (hidden) {
            fl_eye.setBackgroundResource(R.mipmap.eye_visible);
            et_register_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            fl_eye.setBackgroundResource(R.mipmap.eye_invisible);
            et_register_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // The next toggle applies the opposite state
        passwordHidden = !hidden;
    }

    /**
     * Builds a new Retrofit client with Gson on each call and posts the trimmed phone, password
     * and code asynchronously. Retrofit on Android delivers the callbacks on the main thread, so
     * they can show toasts and start activities.
     */
    private void register() {
        MobclickAgent.onEvent(this, "RegisterTimes");
        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
                .baseUrl(ApiUrls.BASE_URL).build();
        RegisterApi registerService = retrofit.create(RegisterApi.class);
        Call<RequestBodyResult> register = registerService.register(et_register_username.getText().toString().trim(),
                et_register_password.getText().toString().trim(), et_register_code.getText().toString().trim());
        register.enqueue(new Callback<RequestBodyResult>() {

            @Override
            public void onResponse(Call<RequestBodyResult> call, Response<RequestBodyResult> response) {
                // A null body, which Retrofit gives for non-2xx responses, or any state other than
                // 1 counts as failure and keeps the user on this screen.
                if (response.body() != null && response.body().getState() == 1) {
                    // The analytics event is named after the value of the UMENG_CHANNEL meta-data.
                    MobclickAgent.onEvent(RegisterActivity.this, App.getMetaData(App.instance, "UMENG_CHANNEL"));
                    Toast.makeText(App.instance, "注册成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(App.instance, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(App.instance, "注册失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Toast.makeText(App.instance, "注册失败,请检查网络", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Requests an SMS code for the trimmed phone number, with 0 passed as the second argument as
     * is, on a new Retrofit client.
     */
    private void sendVerifyCode() {
        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
                .baseUrl(ApiUrls.BASE_URL).build();
        GetCodeService codeService = retrofit.create(GetCodeService.class);
        Call<RequestBodyResult> getCode = codeService.getCode(et_register_username.getText().toString().trim(), 0);
        getCode.enqueue(new Callback<RequestBodyResult>() {

            @Override
            public void onResponse(Call<RequestBodyResult> call, Response<RequestBodyResult> response) {
                if (response.body() != null && response.body().getState() == 1) {
                    Toast.makeText(App.instance, "发送验证码成功", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(App.instance, "发送验证码失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<RequestBodyResult> call, Throwable t) {
                // A network failure is only logged and shows no toast, unlike a rejected request.
                Log.i(tag, "发送验证码失败");
            }
        });
    }
}
