/*
 * Shows a web page in a WebView with a title bar, a back arrow and a share button, and steers the
 * page's own links into native actions. The URL comes from the hosting activity's "url" extra.
 * After each page load, the session value is copied from a cookie into the "userInfo" preferences.
 * Certain link endings then read that uid back to build a personal share link, and they open the
 * social share menu through the one shared controller. The add* methods must run after SHARE_LINK
 * is set, because they read it when called.
 */
package com.braneza.ecmobile.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.braneza.BeeFramework.fragment.BaseFragment;
import com.braneza.ecmobile.EcmobileManager;
import com.braneza.ecmobile.activity.HelpWebFromUrlActivity;
import com.braneza.ecmobile.activity.SubDialogActivity;
import com.braneza.ecmobile.model.HomeModel;
import com.valviza.xiyihuanghou.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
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

public class HelpWebFromUrlFragment extends BaseFragment implements OnClickListener{
	private View view;
	private View headView;
	private WebView webView;
	/**
	 * Set by chromeClient whenever a page reports its title; read by the share button and as the
	 * WEIXIN share title, so it stays null until the first title arrives.
	 */
	private String nowwebtitle;
	private ImageView back,share;
	private ScheduledExecutorService scheduledExecutorService;
	private TextView titlebee;
	/**
	 * One controller is shared by every add* method and both share flows, so handlers and content
	 * registered by one call stay in place for the next share.
	 */
	private UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
	private UMShakeService mShakeController = UMShakeServiceFactory.getShakeService("com.umeng.share");
	private UMFacebookHandler mFacebookHandler = null;
	/**
	 * The message body is always built as SHARE_TITLE + SHARE_LINK + SHARE_DOWN_TITLE +
	 * SHARE_DOWN_LINK.
	 */
	private String SHARE_TITLE = "今年过节送什么，转发你的朋友圈，送您朋友一个珠宝店，下载示例商城APP让您成为珠宝店老板。\n1、推荐地址:";
	/**
	 * Not final: both share branches overwrite it with a uid-based link before calling the add*
	 * methods, and later shares keep that value.
	 */
	private String SHARE_LINK = "http://www.gifts.example/xz";
	private String SHARE_PIC = "http://www.gifts.example/icon_android.png";
	private String SHARE_DOWN_TITLE = " \n2、下载地址:";
	private String SHARE_DOWN_LINK = "http://www.gifts.example/xz";
	/**
	 * Reassigned from the "userInfo" preferences each time a callback needs them, rather than
	 * opened once.
	 */
	private SharedPreferences shared;
	private SharedPreferences.Editor editor;
	private HomeModel homeModel;
	private String uid;
	protected Context mContext;
	public void onClick(View v) {
	}
	/**
	 * Needs the inflated view, so onCreateView calls it after inflating. The button hands the
	 * current page URL and title to SubDialogActivity instead of sharing from here.
	 */
	private void initView(){
		share = (ImageView)view.findViewById(R.id.top_view_share);
		share.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HelpWebFromUrlFragment.this.getActivity(), SubDialogActivity.class);
				intent.putExtra("url",HelpWebFromUrlFragment.this.webView.getUrl());
				intent.putExtra("title",HelpWebFromUrlFragment.this.nowwebtitle);
				startActivity(intent);		
			}});
	}
	@SuppressWarnings("static-access")
	private void addWXPlatform() {
		String appId = EcmobileManager.getWeixinAppId(HelpWebFromUrlFragment.this.getActivity());
		UMWXHandler wxHandler = new UMWXHandler(getActivity(),appId);
		
		wxHandler.addToSocialSDK();
		UMImage mUMImgBitmap = new UMImage(this.getActivity(),SHARE_PIC);
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(SHARE_TITLE+SHARE_LINK+SHARE_DOWN_TITLE+SHARE_DOWN_LINK);
		weixinContent.setTitle(nowwebtitle);
		weixinContent.setTargetUrl(webView.getUrl());
		weixinContent.setShareImage(mUMImgBitmap);
		mController.setShareMedia(weixinContent);
		UMWXHandler wxCircleHandler = new UMWXHandler(this.getActivity(),
				appId);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent(SHARE_TITLE+SHARE_LINK+SHARE_DOWN_TITLE+SHARE_DOWN_LINK);
		circleMedia.setTitle(SHARE_TITLE);
		circleMedia.setShareImage(mUMImgBitmap);
		circleMedia.setTargetUrl(SHARE_LINK);
		mController.setShareMedia(circleMedia);
	}
	
    /**
     * Points the QQ handler at SHARE_LINK and sets the controller's generic text and image, not a
     * QQ-specific content object.
     */
    private void addQQPlatform() {
        // 添加QQ支持, 并且设置QQ分享内容的target url
        String appId = EcmobileManager.getQQZoneApp_Id(HelpWebFromUrlFragment.this.getActivity());
        String appkey = EcmobileManager.getQQZoneApp_Key(HelpWebFromUrlFragment.this.getActivity());
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(getActivity(),
        		appId, appkey);
        qqSsoHandler.setTargetUrl(SHARE_LINK);
        qqSsoHandler.addToSocialSDK();
        UMImage mImage = new UMImage(getActivity(), SHARE_PIC);
        mImage.setTitle(SHARE_TITLE);
		mController.setShareContent(SHARE_TITLE+SHARE_LINK+SHARE_DOWN_TITLE+SHARE_DOWN_LINK);
        mController.setShareMedia(mImage);
    }
    
	/**
	 * Zone content always targets SHARE_LINK and reuses SHARE_TITLE, whatever page is showing.
	 */
	private void addQQZone() {
	    String appId = EcmobileManager.getQQZoneApp_Id(HelpWebFromUrlFragment.this.getActivity());
	    String appkey = EcmobileManager.getQQZoneApp_Key(HelpWebFromUrlFragment.this.getActivity());
	    UMImage mUMImgBitmap = new UMImage(this.getActivity(),SHARE_PIC);
		// 参数1为当前Activity， 参数2为开发者在QQ互联申请的APP ID，参数3为开发者在QQ互联申请的APP kEY
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this.getActivity(),
				appId, appkey);
		qZoneSsoHandler.addToSocialSDK();
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareContent(SHARE_TITLE+SHARE_LINK+SHARE_DOWN_TITLE+SHARE_DOWN_LINK);
		qzone.setTargetUrl(SHARE_LINK);
		qzone.setTitle(SHARE_TITLE);
		qzone.setShareImage(mUMImgBitmap);
		mController.setShareMedia(qzone);
	}

	/**
	 * Text only: the image is explicitly null, so the SMS body is just the concatenated message.
	 */
	private void addSms() {
		// 添加短信
		SmsHandler smsHandler = new SmsHandler();
		smsHandler.addToSocialSDK();
		SmsShareContent smscontent = new SmsShareContent();
		smscontent.setShareContent(SHARE_TITLE+SHARE_LINK+SHARE_DOWN_TITLE+SHARE_DOWN_LINK);
		smscontent.setShareImage(null);
		mController.setShareMedia(smscontent);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.b6_product_desc,null);
		this.mContext=this.getActivity();
		webView = (WebView) view.findViewById(R.id.help_web);
		back = (ImageView) view.findViewById(R.id.top_view_back);
		// Walks back through the WebView history first and closes the activity only when there is
		// nothing left to go back to.
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (HelpWebFromUrlFragment.this.webView.canGoBack()) {
					HelpWebFromUrlFragment.this.webView.goBack();
				} else {
					HelpWebFromUrlFragment.this.getActivity().finish();
				}
			}
		});
		this.initView();
		String url =this.getActivity().getIntent().getStringExtra("url");
		// A missing or empty extra falls back to the shop's start page, so the WebView always has
		// something to load.
		if (url == null || url.equals("")) {
			url="http://www.shop.example/waptouch/?10000000000";
		}
		//初始化WEBVIEW
		initWebView(url);

		return view;
	}
	

	/**
	 * Posts straight to WEIXIN without showing the platform menu, using whatever SHARE_LINK holds
	 * at that moment.
	 */
	public void sendtoweixin() {
		addWXPlatform();
		mController.setShareContent(SHARE_TITLE + SHARE_LINK + SHARE_DOWN_TITLE + SHARE_DOWN_LINK);
		mController.postShare(getActivity(), SHARE_MEDIA.WEIXIN, new SnsPostListener() {
			
			@Override
			public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
			}
			
			@Override
			public void onStart() {
			}
		});
	}
	//初始化WEBVIEW
	private void initWebView(String url) {
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				CookieManager cookieManager = CookieManager.getInstance();
				String CookieStr = cookieManager.getCookie(url);
				Log.e("HelpWebFromUrl", "Cookies received");
				// When there is no cookie string, the array is empty, so the else branch clears
				// uid and sid to "".
				String cookies[]=CookieStr == null ? new String[0] : CookieStr.split(";");
				String uidstring="";
				for(int i=0;i<cookies.length;i++){
				  // Splits only on the first '=', so a cookie value that itself contains '=' is
				  // kept whole.
				  String pair[]=cookies[i].split("=", 2);
					if(pair[0].trim().compareTo("S[MEMBER]")==0) {
						uidstring=pair[1];break;}
				}
				if(uidstring!=""){
					String[] uidrs = uidstring .split("-");
					HelpWebFromUrlFragment.this.shared =HelpWebFromUrlFragment.this.mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
					HelpWebFromUrlFragment.this.editor = HelpWebFromUrlFragment.this.shared.edit();
					HelpWebFromUrlFragment.this.editor.putString("uid", uidrs[0]);
					HelpWebFromUrlFragment.this.editor.putString("sid",uidstring);
					HelpWebFromUrlFragment.this.editor.commit();
				}else {
					HelpWebFromUrlFragment.this.shared = HelpWebFromUrlFragment.this.mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
					HelpWebFromUrlFragment.this.editor =HelpWebFromUrlFragment.this.shared.edit();
					HelpWebFromUrlFragment.this.editor.putString("uid","");
					HelpWebFromUrlFragment.this.editor.putString("sid","");
					HelpWebFromUrlFragment.this.editor.commit();
				}
				super.onPageFinished(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
					// These schemes go to another app. If no app can handle them, the exception is
					// swallowed and the page stays put.
					if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
							try {
								HelpWebFromUrlFragment.this.startActivity(intent);
							} catch (ActivityNotFoundException e) {
								// no app on the device opens this link; the page stays as it is
							}
					} else {
						String segments[]=url.split("/");
						int last=segments.length-1;
						if (segments[last].compareTo("1") == 0) {
							view.loadUrl("http://test.orders.example/ebj/order.html");
							
						}else if(segments[last].startsWith("page-share.html")){
							sendtoweixin();
						}else if (segments[last].compareTo("7") == 0) { //我的推荐
							HelpWebFromUrlFragment.this.shared =HelpWebFromUrlFragment.this.mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
							HelpWebFromUrlFragment.this.editor = HelpWebFromUrlFragment.this.shared.edit();
							HelpWebFromUrlFragment.this.uid = HelpWebFromUrlFragment.this.shared.getString("uid","");
							if (HelpWebFromUrlFragment.this.uid.equals("")) {
								Intent intent = new Intent(HelpWebFromUrlFragment.this.getActivity(), HelpWebFromUrlActivity.class);
								intent.putExtra("url","http://www.shop.example/waptouch/?10000000000?passport-login.html");
								HelpWebFromUrlFragment.this.startActivity(intent);
							} else {
								// Appends the uid after "rc" so the share link identifies the
								// member; the add* calls below read this new value.
								HelpWebFromUrlFragment.this.SHARE_LINK = "http://www.shop.example/waptouch/?10000000000?rc"+ HelpWebFromUrlFragment.this.uid;
								addWXPlatform();
								addQQZone();
								addSms();
								// 设置显示的平台顺序
								mController.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.SINA,SHARE_MEDIA.TENCENT, SHARE_MEDIA.QZONE,SHARE_MEDIA.SMS, SHARE_MEDIA.RENREN,SHARE_MEDIA.DOUBAN);
								// 设置隐藏的平台
								mController.getConfig().removePlatform(SHARE_MEDIA.RENREN,SHARE_MEDIA.DOUBAN, SHARE_MEDIA.QZONE);
								mController.getConfig().setSsoHandler(new SinaSsoHandler());
								mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
								mController.setShareContent(HelpWebFromUrlFragment.this.SHARE_TITLE + HelpWebFromUrlFragment.this.SHARE_LINK+ HelpWebFromUrlFragment.this.SHARE_DOWN_TITLE+ HelpWebFromUrlFragment.this.SHARE_DOWN_LINK);
								// Only WEIXIN_CIRCLE results get a toast, and eCode 200 is treated
								// as success; results from other platforms are ignored.
								mController.openShare(HelpWebFromUrlFragment.this.getActivity(), new SnsPostListener() {
									public void onStart() {
									}
	
									@Override
									public void onComplete(SHARE_MEDIA media,int eCode, SocializeEntity entity) {
										if (media == SHARE_MEDIA.WEIXIN_CIRCLE) {
											if (eCode == 200) {
												Toast.makeText(HelpWebFromUrlFragment.this.getActivity(),"微信分享成功", Toast.LENGTH_LONG).show();
											} else {
												Toast.makeText(HelpWebFromUrlFragment.this.getActivity(),"微信分享失败", Toast.LENGTH_LONG).show();
											}
										}
									}
								});
							}
						}else if (segments[last].compareTo("8") == 0) {
							view.loadUrl("http://www.shop.example/waptouch/?10000000000?page-list1.html");
							
						}else if (segments[last].compareTo("9") == 0) {
							view.loadUrl("http://www.shop.example/waptouch/?10000000000?artlist-128.html");
							
						}else if (segments[last].compareTo("12") == 0) {
							view.loadUrl("http://www.shop.example/waptouch/?10000000000");
							
						}else if(segments[last].startsWith("?page-share.html")){  //分享给好友
							HelpWebFromUrlFragment.this.shared =HelpWebFromUrlFragment.this.mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
							HelpWebFromUrlFragment.this.editor = HelpWebFromUrlFragment.this.shared.edit();
							HelpWebFromUrlFragment.this.uid = HelpWebFromUrlFragment.this.shared.getString("uid","");
							HelpWebFromUrlFragment.this.SHARE_LINK = "http://www.shop.example/waptouch/?10000000000?rc"+ HelpWebFromUrlFragment.this.uid;
							addWXPlatform();
							addQQZone();
							addSms();
							// 设置显示的平台顺序
							mController.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN_CIRCLE,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.SINA,SHARE_MEDIA.TENCENT, SHARE_MEDIA.QZONE,SHARE_MEDIA.SMS, SHARE_MEDIA.RENREN,SHARE_MEDIA.DOUBAN);
							// 设置隐藏的平台
							mController.getConfig().removePlatform(SHARE_MEDIA.RENREN,SHARE_MEDIA.DOUBAN, SHARE_MEDIA.QZONE);
							mController.getConfig().setSsoHandler(new SinaSsoHandler());
							mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
							mController.setShareContent(HelpWebFromUrlFragment.this.SHARE_TITLE + HelpWebFromUrlFragment.this.SHARE_LINK+ HelpWebFromUrlFragment.this.SHARE_DOWN_TITLE+ HelpWebFromUrlFragment.this.SHARE_DOWN_LINK);
							mController.openShare(HelpWebFromUrlFragment.this.getActivity(), new SnsPostListener() {
								public void onStart() {
								}
	
								@Override
								public void onComplete(SHARE_MEDIA media,int eCode, SocializeEntity entity) {
									if (media == SHARE_MEDIA.WEIXIN_CIRCLE) {
										if (eCode == 200) {
											Toast.makeText(HelpWebFromUrlFragment.this.getActivity(),"微信分享成功", Toast.LENGTH_LONG).show();
										} else {
											Toast.makeText(HelpWebFromUrlFragment.this.getActivity(),"微信分享失败", Toast.LENGTH_LONG).show();
										}
									}
								}
							});						
						} else {
							// Any other link is loaded in place. This is the only path by which
							// ordinary navigation happens, since the method returns true.
							view.loadUrl(url);
						}
					}
				return true;
			}
		});
		webView.setWebChromeClient(new chromeClient());
		// The shop pages rely on scripts, and their links reach shouldOverrideUrlLoading above.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
		webView.loadUrl(url);
	}
	/**
	 * Looks up the title TextView on every title change and stores the title for the share flows.
	 */
	class chromeClient  extends WebChromeClient {
		public void onReceivedTitle(WebView view, String title) {
			HelpWebFromUrlFragment.this.nowwebtitle=title;
			titlebee = (TextView) HelpWebFromUrlFragment.this.view.findViewById(R.id.top_view_text);
			titlebee.setText(title);
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		this.webView.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		this.webView.onResume();
	}

	/**
	 * Matches the back arrow's behaviour. It consumes the back key in both cases and returns false
	 * for every other key, leaving those to the caller.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView.canGoBack()) {
				webView.goBack();
			} else {
				HelpWebFromUrlFragment.this.getActivity().finish();
			}
			return true;
		}
		return false;
	}

}
