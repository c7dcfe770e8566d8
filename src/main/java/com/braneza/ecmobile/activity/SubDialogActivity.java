/*
 * Shows a share dialog whose first three entries send the share text through the Umeng social SDK:
 * straight to a WeChat chat, straight to WeChat Moments, or through the SDK's full platform panel.
 * The fourth entry has no action, and a touch that no child view takes closes the dialog. onCreate
 * fixes the target URL and title from the "url" and "title" extras before any listener is
 * attached. The add* methods read these values when they register a platform handler and attach
 * platform-specific content to the one mController. Because SHARE_LINK is a mutable field, any
 * text built after sendtoShareall runs carries the link that method assigns.
 */
package com.braneza.ecmobile.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.braneza.ecmobile.EcmobileManager;
import com.valviza.xiyihuanghou.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.facebook.controller.UMFacebookHandler;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sensor.controller.UMShakeService;
import com.umeng.socialize.sensor.controller.impl.UMShakeServiceFactory;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.SmsHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.concurrent.ScheduledExecutorService;

public class SubDialogActivity extends Activity implements View.OnClickListener {
	
	/**
	 * Each add* and send method configures this same controller, so settings from an earlier tap
	 * stay in place unless a later call replaces them.
	 */
	private UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");
	
	private UMShakeService mShakeController = UMShakeServiceFactory.getShakeService("com.umeng.share");
	
	private UMFacebookHandler mFacebookHandler = null;
	
	
	private LinearLayout layout01;
	private LinearLayout layout02;
	private LinearLayout layout03;
	private LinearLayout layout04;
	
	private SharedPreferences shared;
	private SharedPreferences.Editor editor;
	private String uid;
	private String shareurl;
	private String sharetitleofurl;
	
	private ScheduledExecutorService scheduledExecutorService;

    // 设置分享内容

	private String SHARE_TITLE = "今年过节送什么，转发你的朋友圈，送您朋友一个珠宝店，下载洗衣皇后APP让您成为珠宝店老板。\n1、推荐地址:";
	/**
	 * Not final: sendtoShareall reassigns it, and every string concatenated from it after that
	 * uses the new address.
	 */
	private String SHARE_LINK = "http://www.share-site.example/xz";
	private String SHARE_PIC = "http://www.share-site.example/icon_android.png";
	private String SHARE_DOWN_TITLE = " \n2、下载地址:";
	private String SHARE_DOWN_LINK =  "http://www.share-site.example/xz";
	

	private void addWXPlatform() {
		String appId = EcmobileManager.getWeixinAppId(SubDialogActivity.this); // 微信AppId

		// 添加微信平台
		UMWXHandler wxHandler = new UMWXHandler(SubDialogActivity.this, appId);
		wxHandler.addToSocialSDK();

		// Both WeChat contents use shareurl and sharetitleofurl, so this must run after onCreate
		// has filled them; otherwise the title and target would be null.
		UMImage mUMImgBitmap = new UMImage(SubDialogActivity.this, SHARE_PIC);
		
	    WeiXinShareContent weixinContent = new WeiXinShareContent();
	    weixinContent.setShareContent(SHARE_TITLE + SHARE_LINK + SHARE_DOWN_TITLE + SHARE_DOWN_LINK);
	    //设置title
	    weixinContent.setTitle(sharetitleofurl);
	    //设置分享内容跳转URL
	    weixinContent.setTargetUrl(shareurl);
	    //设置分享图片
	    weixinContent.setShareImage(mUMImgBitmap);
	    mController.setShareMedia(weixinContent);
	    
	    // 添加微信朋友圈
	    UMWXHandler wxCircleHandler = new UMWXHandler(SubDialogActivity.this, appId);
	    wxCircleHandler.setToCircle(true);
	    wxCircleHandler.addToSocialSDK();
	    CircleShareContent circleMedia = new CircleShareContent();
	    circleMedia.setShareContent(SHARE_TITLE + SHARE_LINK + SHARE_DOWN_TITLE + SHARE_DOWN_LINK);
	    circleMedia.setTitle(sharetitleofurl);
	    circleMedia.setShareImage(mUMImgBitmap);
	    circleMedia.setTargetUrl(shareurl);
	    mController.setShareMedia(circleMedia);
		
	}

	private void addQQPlatform() {
		// 添加QQ支持, 并且设置QQ分享内容的target url
		String appId = EcmobileManager.getQQZoneApp_Id(SubDialogActivity.this);
		String appkey = EcmobileManager.getQQZoneApp_Key(SubDialogActivity.this);
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(SubDialogActivity.this,
				appId, appkey);
		// QQ uses the fixed SHARE_LINK as its target, not the shareurl taken from the intent.
		qqSsoHandler.setTargetUrl(SHARE_LINK);
		qqSsoHandler.addToSocialSDK();
		
	    UMImage mImage = new UMImage(SubDialogActivity.this, SHARE_PIC);
	    mImage.setTitle(SHARE_TITLE);
	    // Unlike the other add* methods, this sets controller-wide text and a bare image rather
	    // than QQ-specific content.
	    mController.setShareContent(SHARE_TITLE + SHARE_LINK  + SHARE_DOWN_TITLE + SHARE_DOWN_LINK);
	    mController.setShareMedia(mImage);

	}
	
	
    private void addQQZone() {

        String appId = EcmobileManager.getQQZoneApp_Id(SubDialogActivity.this); //QQ Zoneappid
        String appkey = EcmobileManager.getQQZoneApp_Key(SubDialogActivity.this); //QQ Zoneappkey
        //设置图片
        UMImage mUMImgBitmap = new UMImage(SubDialogActivity.this, SHARE_PIC);
        //添加qq空间
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(SubDialogActivity.this, appId, appkey);
        qZoneSsoHandler.addToSocialSDK();
        //设置QQ空间分享内容
        QZoneShareContent qzone = new QZoneShareContent();
        qzone.setShareContent(SHARE_TITLE + SHARE_LINK + SHARE_DOWN_TITLE + SHARE_DOWN_LINK);
        qzone.setTargetUrl(SHARE_LINK);
        qzone.setTitle(SHARE_TITLE);
        qzone.setShareImage(mUMImgBitmap);
        mController.setShareMedia(qzone);

    }

    private void addSms()
    {
        // 添加短信
        SmsHandler smsHandler = new SmsHandler();
        //添加Sms支持
        smsHandler.addToSocialSDK();
        //设置短信平台分享内容
        SmsShareContent smscontent = new SmsShareContent();
        smscontent.setShareContent(SHARE_TITLE + SHARE_LINK  + SHARE_DOWN_TITLE + SHARE_DOWN_LINK);
        // SMS carries only text, so the image is explicitly cleared.
        smscontent.setShareImage(null);
        mController.setShareMedia(smscontent);
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dialog);
		
		Intent it =getIntent();
		if (it.getStringExtra("url")!=null)
		{
			shareurl = it.getStringExtra("url");
		}
		// Falls back to SHARE_LINK when the extra is missing or empty. The title below does the
		// same with SHARE_TITLE, so neither is null once onCreate returns.
		if (shareurl == null || shareurl.length() == 0)
		{
			shareurl = SHARE_LINK;
		}
		
		if (it.getStringExtra("title")!=null)
		{
			sharetitleofurl = it.getStringExtra("title");
		}
		if (sharetitleofurl == null || sharetitleofurl.length() == 0)
		{
			sharetitleofurl = this.SHARE_TITLE;
		}
		initView();
	}

	
	
	private void initView() {
		layout01 = (LinearLayout) findViewById(R.id.llayout01);
		layout02 = (LinearLayout) findViewById(R.id.llayout02);
		layout03 = (LinearLayout) findViewById(R.id.llayout03);
		layout04 = (LinearLayout) findViewById(R.id.llayout04);
		
		layout01.setOnClickListener(this);
		layout02.setOnClickListener(this);
		layout03.setOnClickListener(this);
		layout04.setOnClickListener(this);
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Activity.onTouchEvent only sees touches that no view consumed, such as taps outside the
		// entries, so this closes the dialog; returning true marks the event handled.
		finish();
		return true;
	}
	
	@Override
	public void onClick(View v) {
		// llayout04 and any other id reach default and do nothing.
		switch (v.getId()) {
		case R.id.llayout01:
			sendtoweixin();
			break;
		case R.id.llayout02:
			sendtoweixincircle();
			break;
		case R.id.llayout03:
			sendtoShareall();
			break;
		default:
			break;
		}
	}

	public void sendtoweixin()
	{
		addWXPlatform();
		// The text is set on the controller after addWXPlatform. postShare then sends straight to
		// a WeChat chat without showing the panel, and the empty listener gives no feedback on the
		// result.
		mController.setShareContent(SHARE_TITLE + SHARE_LINK + SHARE_DOWN_TITLE + SHARE_DOWN_LINK);
		mController.postShare(SubDialogActivity.this, SHARE_MEDIA.WEIXIN, new SocializeListeners.SnsPostListener() {
			
			@Override
			public void onStart() {
			}
			
			@Override
			public void onComplete(SHARE_MEDIA platform, int stCode,
					SocializeEntity entity) {
			}
		});
	}
	
	public void sendtoweixincircle()
	{
		addWXPlatform();
		mController.setShareContent(SHARE_TITLE + SHARE_LINK + SHARE_DOWN_TITLE + SHARE_DOWN_LINK);
		mController.postShare(SubDialogActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, new SocializeListeners.SnsPostListener() {

			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int stCode,
					SocializeEntity entity) {
			}
		});
	}
	

	
	public void sendtoShareall()
	{
        shared = this.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		editor = shared.edit();
		uid = shared.getString("uid", "");

		// Assigned before the add* calls and setShareContent, so all text they build contains this
		// link. shareurl, already fixed in onCreate, is not changed.
		SHARE_LINK = "http://www.touch-site.example/waptouch/?13800000000";
		
	    addWXPlatform();
	    addQQZone();
	    addSms();

        mController.getConfig()
        .setPlatformOrder(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA, SHARE_MEDIA.TENCENT, SHARE_MEDIA.QZONE
                ,SHARE_MEDIA.SMS, SHARE_MEDIA.RENREN, SHARE_MEDIA.DOUBAN);
        // After the removals the panel lists, in order, WeChat Moments, WeChat, Sina, Tencent
        // Weibo and SMS.
        mController.getConfig().removePlatform( SHARE_MEDIA.RENREN, SHARE_MEDIA.DOUBAN, SHARE_MEDIA.QZONE);
        
        // 设置微博授权
        mController.getConfig().setSsoHandler(new SinaSsoHandler());
        mController.getConfig().setSsoHandler(new TencentWBSsoHandler());

        mController.setShareContent(SHARE_TITLE + SHARE_LINK + SHARE_DOWN_TITLE + SHARE_DOWN_LINK);
        mController.openShare(SubDialogActivity.this, new SocializeListeners.SnsPostListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int stCode,
					SocializeEntity entity) {
				// Only Moments results get a toast; status code 200 counts as success and any
				// other code as failure.
				if (platform == SHARE_MEDIA.WEIXIN_CIRCLE)   {
					if (stCode == 200) {
						Toast.makeText(SubDialogActivity.this, "微信分享成功", Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(SubDialogActivity.this, "微信分享失败", Toast.LENGTH_LONG).show();
					}
				}
			}
		});
        
	}

}
