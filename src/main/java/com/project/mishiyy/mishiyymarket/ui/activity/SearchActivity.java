/*
 * Search entry screen: it shows recent keywords saved in preferences and hot keywords fetched from
 * the server as tappable chips, and opens SearchResultActivity with a keyword and a category id of
 * 0. The shared state is the comma-joined string under the preference key "recentwords". initView
 * reads it, saveRecentWord and the clear dialog rewrite it, and SearchResultActivity appends to
 * the same key. Submitting from the keyboard records the word, opens the results and closes this
 * screen, while tapping a chip opens the results and leaves this screen open. The hot-word chips
 * are built only when hotWordsCallback receives the server's comma-separated list.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.base.BaseActivity;
import com.project.mishiyy.mishiyymarket.callback.ApiSubscriber;
import com.project.mishiyy.mishiyymarket.callback.DataCallback;
import com.project.mishiyy.mishiyymarket.http.HttpMethods;
import com.project.mishiyy.mishiyymarket.model.HotWordsResult;
import com.project.mishiyy.mishiyymarket.ui.view.FlowWordLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.HashMap;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.flowlayout_hotwords)
    FlowWordLayout flowWordLayout_hotwords;
    @BindView(R.id.flowlayout_recentwords)
    FlowWordLayout flowWordLayout_recentwords;
    @BindView(R.id.rl_search_recent)
    RelativeLayout rl_search_recent;
    @BindView(R.id.rl_search_clear)
    RelativeLayout rl_search_clear;
    private LayoutInflater inflater;
    /**
     * Starts as an empty array, so it is never null before the hot-words response arrives.
     */
    private String[] hotWordArray = new String[]{};
    private String[] recentWordArray;
    /**
     * In-memory copy of the stored string, kept in step with preferences so each save appends to
     * the latest list.
     */
    private String recentWords;
    /**
     * The last keyword submitted from the keyboard, untrimmed.
     */
    private String searchKeyword;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        et_search.clearFocus();
        inflater = LayoutInflater.from(this);
        // An absent key yields "", which the check below treats as no history.
        recentWords = prefs.getString("recentwords", "");
        recentWordArray = recentWords.split(",");
        // "".split(",") returns a one-element array holding "", so an empty first element means
        // nothing is stored; "milk,tea" gives two chips.
        if(!TextUtils.equals(recentWordArray[0], "")){
            for(int i = 0; i < recentWordArray.length; i++){
                // Inflated with attachToRoot false so the flow layout's layout params apply, and
                // addView below attaches each chip once.
                final TextView wordView = (TextView) inflater.inflate(R.layout.item_flowtextview, flowWordLayout_recentwords, false);
                wordView.setText(recentWordArray[i]);
                wordView.getText().toString();
                wordView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A recent-word tap fills the box and opens the results, but does not save
                        // the word again or close this screen.
                        et_search.setText(wordView.getText());
                        // The Intent's context only names the target class; the launch itself goes
                        // through this activity.
                        Intent resultIntent = new Intent(App.instance,SearchResultActivity.class);
                        // A gcId of 0 makes SearchResultActivity search by keyword rather than by
                        // category.
                        resultIntent.putExtra("gcId", 0);
                        resultIntent.putExtra("searchword", wordView.getText());
                        startActivity(resultIntent);
                    }
                });
                flowWordLayout_recentwords.addView(wordView);
            }
            rl_search_recent.setVisibility(View.VISIBLE);
        }else {
            rl_search_recent.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initData() {
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Fires on the IME send action or an Enter key press, once: the key's up event is
                // left out. keyEvent is null for IME actions, hence the check; && binds before ||.
                if(i == EditorInfo.IME_ACTION_SEND || keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && keyEvent.getAction() == KeyEvent.ACTION_DOWN){
                    // Counts the search and logs its text as Umeng analytics events before
                    // navigating.
                    MobclickAgent.onEvent(SearchActivity.this, "SearchTimes");
                    searchKeyword = et_search.getText().toString();
                    HashMap<String, String> contentMap = new HashMap<String, String>();
                    contentMap.put("content",searchKeyword);
                    MobclickAgent.onEvent(SearchActivity.this,"SearchContent",contentMap);
                    // Stores the raw text; SearchResultActivity trims before saving, so the two
                    // screens can store different forms of the same word.
                    saveRecentWord(searchKeyword);
                    Intent resultIntent = new Intent(App.instance,SearchResultActivity.class);
                    resultIntent.putExtra("gcId", 0);
                    resultIntent.putExtra("searchword", searchKeyword);
                    startActivity(resultIntent);
                    // Closing here means backing out of the results does not return to this
                    // screen.
                    finish();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(hasFocus){
                    et_search.setCursorVisible(true);
                }else {
                    et_search.setCursorVisible(false);
                }
            }
        });

    }

    @Override
    protected void initListeners() {
        // The request is asynchronous; its callback inflates chips with inflater, so initView must
        // already have set that field.
        HttpMethods.getInstance().getHotWords(new ApiSubscriber(hotWordsCallback, this));

    }

    /**
     * Example: recentWords "milk" plus "tea" becomes "milk,tea", and saving "tea" again leaves it
     * unchanged; commit() writes to disk synchronously on this thread.
     */
    private void saveRecentWord(String word) {
        if(TextUtils.equals(recentWords, "")){
            recentWords = word;
        }else {
            // A keyword already in the list is not added again; one inside a longer word is.
            if(!Arrays.asList(recentWords.split(",")).contains(word)){
                recentWords = recentWords + "," + word;
            }
        }
        prefsEditor.putString("recentwords", recentWords);
        prefsEditor.commit();
    }

    @OnClick(R.id.tv_search_cancel)
    void tv_search_cancelClick(){
        // onBackPressed already calls finish, so the screen closes through the same path as the
        // back key.
        onBackPressed();
        finish();
    }

    @OnClick(R.id.rl_search_clear)
    void rl_search_clearClick(){
        // The positive button only dismisses; the history is cleared by the negative button's
        // listener.
        new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("是否确认删除历史搜索记录")
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        return;
                    }})
                .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        flowWordLayout_recentwords.removeAllViews();
                        rl_search_recent.setVisibility(View.GONE);
                        // Resetting the in-memory copy makes the next saveRecentWord take the
                        // empty branch instead of appending to the deleted list.
                        recentWords = "";
                        prefsEditor.putString("recentwords", "");
                        prefsEditor.commit();
                        dialog.dismiss();
                        return;
                    }})
                .show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    /**
     * inflater is read when a response arrives, not when this field is initialised, which is why
     * the null field at construction time does not matter.
     */
    private DataCallback hotWordsCallback = new DataCallback<HotWordsResult>(){
        @Override
        public void onResult(HotWordsResult result) {
            String hotWords = result.getData();
            hotWordArray = hotWords.split(",");
            for(int i = 0; i < hotWordArray.length; i++){
                final TextView wordView = (TextView) inflater.inflate(R.layout.item_flowtextview, flowWordLayout_hotwords, false);
                wordView.setText(hotWordArray[i]);
                wordView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(SearchActivity.this, "ClickHotWords");
                        et_search.setText(wordView.getText());
                        // A tapped hot word is saved to history, but the recent-words row on
                        // screen is not rebuilt; it shows the word the next time initView runs.
                        saveRecentWord(wordView.getText().toString());
                        Intent resultIntent = new Intent(App.instance,SearchResultActivity.class);
                        resultIntent.putExtra("gcId", 0);
                        resultIntent.putExtra("searchword", wordView.getText());
                        startActivity(resultIntent);
                    }
                });
                flowWordLayout_hotwords.addView(wordView);
            }
        }
    };





}
