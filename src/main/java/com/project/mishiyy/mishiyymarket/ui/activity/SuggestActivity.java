/*
 * Feedback screen: the user types a suggestion, and the upload button is enabled only while the
 * trimmed text is non-empty. A tap on it sends the text with App.customerId through
 * HttpMethods.addFeedback. The reply arrives in uploadCallback, which shows its message and closes
 * the page on state 1. initData uses et_suggest and rl_suggest_upload, so the ButterKnife binding
 * in initView has to have run before it. The back button closes the page and dims for one second
 * through alphaHandler.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.RelativeLayout;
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
import com.umeng.analytics.MobclickAgent;

public class SuggestActivity extends BaseActivity {

    @BindView(R.id.rl_back_suggest) RelativeLayout rl_back_suggest;

    @BindView(R.id.et_suggest) EditText et_suggest;
    @BindView(R.id.rl_suggest_upload) RelativeLayout rl_suggest_upload;

    /**
     * Treats the reply's data as the message text and shows it as a toast whatever the state. Only
     * state 1 closes the page, so on any other state the typed text stays for another try.
     */
    private DataCallback uploadCallback=new DataCallback<RequestBodyResult>() {
        @Override
        public void onResult(RequestBodyResult entity) {
            String msg= (String) entity.getData();
            Toast.makeText(App.instance,msg,Toast.LENGTH_SHORT).show();
            if (entity.getState()==1){
                onBackPressed();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MobclickAgent.onEvent(this,"ScanSuggestPage");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggest;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Both callbacks read the field's current text rather than their arguments.
        // Whitespace-only input counts as empty, so "  " trims to "" and leaves the button grey
        // and unclickable.
        et_suggest.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (TextUtils.equals("",et_suggest.getText().toString().trim())){
                    rl_suggest_upload.setBackgroundResource(R.drawable.bg_button_unclickable);
                    rl_suggest_upload.setClickable(false);
                }else {
                    rl_suggest_upload.setBackgroundResource(R.drawable.bg_button_clickable);
                    rl_suggest_upload.setClickable(true);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Here the text already includes the edit, so this branch sets the final state;
                // for example, deleting the last character leaves "" and disables the button.
                if (TextUtils.equals("",et_suggest.getText().toString().trim())){
                    rl_suggest_upload.setBackgroundResource(R.drawable.bg_button_unclickable);
                    rl_suggest_upload.setClickable(false);
                }else {
                    rl_suggest_upload.setBackgroundResource(R.drawable.bg_button_clickable);
                    rl_suggest_upload.setClickable(true);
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

    /**
     * Restores the back button to full opacity on any message; the message code is not checked.
     */
    Handler alphaHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            rl_back_suggest.setAlpha(1f);
        }
    };

    @OnClick(R.id.rl_back_suggest)
    void rl_back_suggestClick(){
        onBackPressed();
        rl_back_suggest.setAlpha(0.5f);
        // Keeps the button at half opacity for 1000 ms as press feedback before alphaHandler
        // resets it.
        alphaHandler.sendEmptyMessageDelayed(0,1000);
    }

    @OnClick(R.id.rl_suggest_upload)
    void rl_suggest_uploadClick(){
        MobclickAgent.onEvent(this,"SuggestEvent");
        String spec=et_suggest.getText().toString().trim();
        // Sends the trimmed text together with App.customerId as a decimal string. The reply goes
        // to uploadCallback.
        HttpMethods.getInstance().addFeedback(new ApiSubscriber(uploadCallback,this),
                String.valueOf(App.customerId),spec);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
