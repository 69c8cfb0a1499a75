/*
 * Presents a grid of share targets in a bottom popup and posts content to the chosen platform
 * through ShareSDK. The constructor registers the WeChat app id, setShareContent() builds the base
 * shareParams, and show() builds the layout. Tapping a grid item calls shareTo() with its position
 * and then dismisses the popup. shareTo() picks a platform method that copies title, text, url and
 * image from shareParams into that platform's params, attaches actionListener and calls share().
 * So setShareContent() has to run before an item is tapped.
 */
package com.project.mishiyy.mishiyymarket.goodsspec;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.project.mishiyy.mishiyymarket.R;
import com.project.mishiyy.mishiyymarket.model.ShareModel;
import com.project.mishiyy.mishiyymarket.ui.adapter.ShareAdapter;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class SharePopup extends PopupWindow {
		
	/**
	 * Used both to create the WeChat API object and to register the app with it.
	 */
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";//微信的AppID
	
	private Context context;	
	
	private IWXAPI wxApi;
	/**
	 * Optional callback for share results. The per-platform methods pass it on even when null,
	 * while the generic branch of shareTo() only sets it when present.
	 */
	private PlatformActionListener actionListener;
	
	private Platform.ShareParams shareParams;
	
	public SharePopup(Context aContext){
		this.context = aContext;
		wxApi = WXAPIFactory.createWXAPI(this.context, APP_ID);
		wxApi.registerApp(APP_ID);
	}

	public PlatformActionListener getActionListener() {
		return actionListener;
	}

	public void setActionListener(PlatformActionListener actionListener) {
		this.actionListener = actionListener;
	}
	
	/**
	 * Rebuilds the view on every call and sets size, focus, animation and backdrop, but does not
	 * place the window on screen itself.
	 */
	public void show(){
		//获取布局
		View view = LayoutInflater.from(this.context).inflate(R.layout.sharelayout, null);
		GridView shareList = (GridView)view.findViewById(R.id.gv_share);
		
		// The adapter's item order has to match shareTo(): positions 0 to 4 are WeChat friends,
		// Moments, Weibo, QQ and QZone.
		shareList.setAdapter(new ShareAdapter(this.context));
		
		//设置取消的点击事件
		((RelativeLayout)view.findViewById(R.id.rl_cancel_share)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
        SharePopup.this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE); 
        //加载布局到PopupWindow中去
        this.setContentView(view);
        //设置弹出窗体的宽和高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可获取焦点
        this.setFocusable(true);
        //设置弹出窗口的出场动画
        this.setAnimationStyle(R.style.AnimBottom);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //设置条目点击事件 ; 之后点击各个条目，执行shareTo()方法。
        shareList.setOnItemClickListener(new ShareItemClickListener(this));
	}
	

	/**
	 * 根据不同的平台索引，进行分享的方式
	 * @param index
	 */
	private void shareTo(int index){
		//根据传进来的index，分享到指定的平台
		if(index == 0){
			//分享到微信好友
			this.shareToWechat();
		}else if(index == 1){
			//分享到微信朋友圈
			this.shareToWechatMoments();
		}else if(index == 2){
			//分享到新浪微博
			this.shareToSinaWeibo();
		}else if(index == 3){
			//分享给QQ好友
			this.shareToQQ();
		}else if(index == 4){
			//分享到QQ空间
			this.shareToQZone();
		}else{
			// Reached for any index outside 0 to 4. getPlatformName() gives "CopyUrl" for 5 and an
			// empty name for anything else, and the base shareParams are passed on unchanged.
			Platform platform = ShareSDK.getPlatform(this.context, getPlatformName(index));
			if(this.actionListener != null){
				platform.setPlatformActionListener(this.actionListener);
			}
			platform.share(this.shareParams);
		}
	}
	
	/**
	 * 根据索引获取分享的平台名称
	 * @param platform
	 * @return
	 */
	private String getPlatformName(int platform){
		// Since shareTo() handles 0 to 4 itself, only case 5 and the default are used from there.
		String platformName = "";
		
		switch (platform) {
			case 0:
			platformName="Wechat";
				break;
			case 1:
			platformName="WechatMoments";
				break;
			case 3:
			platformName="QQ";
				break;
			case 4:
			platformName="QZone";
				break;
			case 2:
			platformName="SinaWeibo";
				break;
			case 5:
			platformName="CopyUrl";
				break;
			default:
				break;
			}
		
		return platformName;
	}
	
	/**
	 * 设置分享的内容。（设置着当分享到平台时，能够显示出默认已填写位置）
	 * @param paramsToShare
	 */
	public void setShareContent(ShareModel paramsToShare){
		// A null model leaves any earlier shareParams in place.
		if(paramsToShare != null){
			this.shareParams = 
					new Platform.ShareParams();

				this.shareParams.setShareType(1);

			// This replaces the preceding type, so the content always goes out as a web page with
			// title, text, link and image.
			this.shareParams.setShareType(Platform.SHARE_WEBPAGE);
			this.shareParams.setTitle(paramsToShare.getTitle());
			this.shareParams.setText(paramsToShare.getText());
			this.shareParams.setUrl(paramsToShare.getUrl());

			this.shareParams.setImageUrl(paramsToShare.getImageUrl());
		}
	}
	
	/**
	 * 在url后面添加一个时间戳
	 * @param url
	 * @return
	 */
	private String appendTimestamp(String url){
		if(url == null){
			return String.valueOf(System.currentTimeMillis());
		}else{
			return url + System.currentTimeMillis();
		}
	}
	
	/**条目的点击事件监听类。要执行相应的shareTo() 方法，进行不同平台的分享*/
	private class ShareItemClickListener implements AdapterView.OnItemClickListener{
		
		/**
		 * Holds the popup to close after a tap; show() passes the SharePopup itself.
		 */
		private PopupWindow popup;
		
		public ShareItemClickListener(PopupWindow aPopupWindow){
			this.popup = aPopupWindow;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			SharePopup.this.shareTo(position);
			
			// Dismissal comes after shareTo() returns, so the share call is made while the popup
			// is still open.
			this.popup.dismiss();
		}
	}

	/**
	 * 分享到QZone的具体方法
	 */
	private void shareToQZone(){

		
        // Builds fresh params instead of reusing shareParams. The link goes into both the title
        // link and the site url, the title doubles as the site name, and a fixed comment is added.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(shareParams.getTitle());
        sp.setTitleUrl(shareParams.getUrl()); //标题的超链接
        sp.setText(shareParams.getText());

        sp.setImageUrl(shareParams.getImageUrl());

        sp.setComment("我对此分享内容的评论");
        sp.setSite(shareParams.getTitle());
        sp.setSiteUrl(shareParams.getUrl());
        
        Platform qzone = ShareSDK.getPlatform (this.context, "QZone");
        qzone.setPlatformActionListener(actionListener);
        qzone.share(sp);

	}

	/**
	 * 分享给QQ好友
	 */
	private void shareToQQ(){
		// Unlike the other per-platform methods, QQ sets an explicit web-page type and no comment.
		QQ.ShareParams sp = new QQ.ShareParams();
		sp.setShareType(Platform.SHARE_WEBPAGE);
		sp.setTitle(shareParams.getTitle());
		sp.setTitleUrl(shareParams.getUrl());
		sp.setText(shareParams.getText());

		sp.setImageUrl(shareParams.getImageUrl());

		sp.setSite(shareParams.getTitle());
		sp.setSiteUrl(shareParams.getUrl());

		Platform qzone = ShareSDK.getPlatform (this.context, QQ.NAME);
		qzone.setPlatformActionListener(this.actionListener); //设置分享事件回调
		qzone.share(sp);
	}
	
	/**
	 * 分享到微信好友
	 */
	private void shareToWechat(){
		
    	// Same field mapping as the QZone method, including the fixed comment, but sent through
    	// the Wechat platform.
    	Wechat.ShareParams sp = new Wechat.ShareParams();
    	sp.setTitle(shareParams.getTitle());
    	sp.setTitleUrl(shareParams.getUrl());
    	sp.setText(shareParams.getText());
    	
        sp.setImageUrl(shareParams.getImageUrl());

    	
    	sp.setComment("我对此分享内容的评论");
    	sp.setSite(shareParams.getTitle());
    	sp.setSiteUrl(shareParams.getUrl());

        Platform wechat = ShareSDK.getPlatform(this.context, Wechat.NAME);
        wechat.setPlatformActionListener(this.actionListener); //设置分享事件回调
        wechat.share(sp);
	}
	
	/**
	 * 分享到微信朋友圈
	 */
	private void shareToWechatMoments(){
			
			// Identical mapping to the WeChat friends method; only the platform name differs.
			WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
	    	sp.setTitle(shareParams.getTitle());
	    	sp.setTitleUrl(shareParams.getUrl());
	    	sp.setText(shareParams.getText());
	    	
            sp.setImageUrl(shareParams.getImageUrl());
	    	
	    	sp.setComment("我对此分享内容的评论");
	    	sp.setSite(shareParams.getTitle());
	    	sp.setSiteUrl(shareParams.getUrl());
	    	
            Platform WechatMoment = ShareSDK.getPlatform(this.context, WechatMoments.NAME);
            WechatMoment.setPlatformActionListener(this.actionListener); //设置分享事件回调
            WechatMoment.share(sp);
	}
	
	/**
	 * 分享到新浪微博
	 */
	private void shareToSinaWeibo(){

    	// Same mapping again, sent through the SinaWeibo platform.
    	SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
    	sp.setTitle(shareParams.getTitle());
    	sp.setTitleUrl(shareParams.getUrl());
    	sp.setText(shareParams.getText());
    	
        sp.setImageUrl(shareParams.getImageUrl());
    	
    	sp.setComment("我对此分享内容的评论");
    	sp.setSite(shareParams.getTitle());
    	sp.setSiteUrl(shareParams.getUrl());

        Platform sinaWeibo = ShareSDK.getPlatform(this.context, SinaWeibo.NAME);
        sinaWeibo.setPlatformActionListener(this.actionListener); //设置分享事件回调
        sinaWeibo.share(sp);
	}
	
	/**
	 * 不做处理
	 */
	private void doNothing(){
		return;
	}
	
}
