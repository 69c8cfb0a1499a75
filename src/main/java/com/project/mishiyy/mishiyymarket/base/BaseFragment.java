/*
 * Base for fragments. It declares initView and initData hooks, a checkNetwork that shows a toast
 * through the application context and returns whether a network is connected, and onResume/onPause
 * reporting to MobclickAgent.
 */
package com.project.mishiyy.mishiyymarket.base;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.project.mishiyy.mishiyymarket.App;
import com.project.mishiyy.mishiyymarket.goodsspec.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseFragment extends Fragment{

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public abstract void initView();
	public abstract void initData();
	

    /**
     * 判读网络连接情况
     *
     * @return true 为可用 false 不可用
     */
    protected boolean checkNetwork() {
        // Uses App.instance rather than the host activity as its context.
        if (!NetworkUtils.isNetworkConnected(App.instance)) {
          Toast.makeText(App.instance,"手机无可用网络",Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(App.instance); // 统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(App.instance);
    }


	
}
