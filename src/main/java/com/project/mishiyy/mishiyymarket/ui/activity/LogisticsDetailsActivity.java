/*
 * Shows a shipment tracking timeline and links to a goods detail screen. Once the layout is bound,
 * initView takes a list of tracking entries from MockLogistics and passes it to populateTimeline.
 * That method inflates one row per entry into a vertical container and marks the first row as the
 * current step. Back and the goods row are wired through annotated click handlers. The back
 * handler dims its button, and fadeHandler restores full opacity a second later.
 */
package com.project.mishiyy.mishiyymarket.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.base.BaseActivity;
import com.project.mishiyy.mishiyymarket.goodsspec.MockLogistics;
import com.project.mishiyy.mishiyymarket.model.LogisticsDataEntity;

import java.util.ArrayList;

public class LogisticsDetailsActivity extends BaseActivity {

    @BindView(R.id.rl_back_logistics)
    RelativeLayout rl_back_logistics;
    @BindView(R.id.rl_goods_logisticsdetails)
    RelativeLayout rl_goods_logisticsdetails;

    /**
     * Restores the back button to full opacity when the delayed message sent by the back click
     * arrives; the message's contents are ignored.
     */
    Handler fadeHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            rl_back_logistics.setAlpha(1f);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logisticsdetails;
    }

    @Override
    protected void initView() {
        // Binding must happen before populateTimeline and before any click, since the annotated
        // fields stay null until then.
        ButterKnife.bind(this);

        ArrayList<LogisticsDataEntity> timeline = MockLogistics.createMockLogistics();
        populateTimeline(timeline);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    /**
     * Appends rows in list order, so entry 0 is on top. Rows are never removed, so a second call
     * duplicates the timeline, and an empty list adds nothing.
     */
    protected void populateTimeline(ArrayList<LogisticsDataEntity> timeline) {

        LinearLayout logisticsLinear = (LinearLayout) findViewById(R.id.ll_logisticsdetails);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < timeline.size(); i++) {
            LogisticsDataEntity e = timeline.get(i);

            // With a null parent, the row's root layout attributes are not applied; addView then
            // gives the row the container's default layout parameters.
            View v = inflater.inflate(R.layout.item_timeline, null);

            // Only the first row swaps the done marker for the in-progress marker; later rows keep
            // whatever the row layout sets.
            if (i == 0) {
                RelativeLayout listitem_logictics_doing = (RelativeLayout) v.findViewById(R.id.listitem_logictics_doing);
                RelativeLayout listitem_logictics_done = (RelativeLayout) v.findViewById(R.id.listitem_logictics_done);
                listitem_logictics_doing.setVisibility(View.VISIBLE);
                listitem_logictics_done.setVisibility(View.GONE);
            }

            //Date
            TextView date = (TextView) v.findViewById(R.id.item_logictics_date);
            date.setText(e.getDate());

            if (i == 0) {
                // 0xFFFF0000 is opaque red in ARGB; the date, time and description of entry 0 all
                // get this colour.
                date.setTextColor(0xFFFF0000);
            }

            //Time
            TextView time = (TextView) v.findViewById(R.id.item_logictics_time);
            time.setText(e.getTime());

            if (i == 0) {
                time.setTextColor(0xFFFF0000);
            }

            //Describe
            TextView describeTV = (TextView) v.findViewById(R.id.item_logictics_status);
            // describe is read as a field directly, unlike date and time, which go through
            // getters.
            describeTV.setText(e.describe);

            if (i == 0) {
                describeTV.setTextColor(0xFFFF0000);
            }

            logisticsLinear.addView(v);
        }
    }

    @OnClick(R.id.rl_back_logistics)
    void iv_back_logisticsClick() {
        // Back finishes the screen first; the dimming and the delayed restore then run on the
        // closing activity.
        onBackPressed();

        rl_back_logistics.setAlpha(0.5f);
        fadeHandler.sendEmptyMessageDelayed(0, 1000);
    }

    @OnClick(R.id.rl_goods_logisticsdetails)
    void rl_goods_logisticsdetailsClick() {
        // Opens the goods detail screen with no extras, using App.instance as the context.
        Intent intent = new Intent(App.instance, GoodsDetailsActivity.class);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
