/*
 * Hosts the home screen as a WebView page and turns taps on links inside it into native screens,
 * sub-pages or a social share panel. onCreateView inflates the layout, sets the header, loads the
 * start page through initWebView and requests the cart list; OnMessageResponse then updates the
 * cart badge. shouldOverrideUrlLoading picks the target from the last path segment of the tapped
 * URL. The referral share flow reads the uid from the "userInfo" preferences, rewrites SHARE_LINK,
 * registers each platform's content and then opens the panel. onResume and onStop keep the
 * isActive flag, so registerApp runs again only after the app has gone to the background.
 */
package com.braneza.ecmobile.fragment;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.external.androidquery.callback.AjaxStatus;
import com.external.maxwin.view.XListView;
import com.external.viewpagerindicator.PageIndicator;
import com.braneza.BeeFramework.fragment.BaseFragment;
import com.braneza.BeeFramework.model.BusinessResponse;
import com.braneza.BeeFramework.view.MyListView;
import com.braneza.ecmobile.EcmobileManager;
import com.braneza.ecmobile.activity.E0_ProfileActivity;
import com.braneza.ecmobile.activity.E6_MemberDepositMainActivity;
import com.braneza.ecmobile.activity.HelpWebFromUrlActivity;
import com.braneza.ecmobile.activity.SubDialogActivity;
import com.braneza.ecmobile.adapter.B0_IndexAdapter;
import com.braneza.ecmobile.adapter.Bee_PageAdapter;
import com.braneza.ecmobile.model.ConfigModel;
import com.braneza.ecmobile.model.HomeModel;
import com.braneza.ecmobile.model.LoginModel;
import com.braneza.ecmobile.model.ProtocolConst;
import com.braneza.ecmobile.model.ShoppingCartModel;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.valviza.xiyihuanghou.R;
import com.umeng.analytics.MobclickAgent;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

/**
 * Acts as its own listener for model responses (BusinessResponse), for list refresh callbacks and
 * for app registration. Only OnMessageResponse does work; the list and registration callbacks are
 * empty.
 */
public class B0_IndexFragment extends BaseFragment implements     
		BusinessResponse,
		XListView.IXListViewListener, 
		EcmobileManager.RegisterApp
{
	private ImageView back;
	private TextView title;
	private TextView titlebee;
	private ImageView share;
	private WebView webView;
	private ImageView topmemimg;
	private ImageView topmenu_newconcept_img;
	private ImageView topmenu_about_img;
	private ImageView topmenu_gallery_img;
	private ImageView topmenu_newer_img;
	private ImageView middle_tehuixiyi_img;
	private ImageView topmenu_member_img;
	LinearLayout bannerView;
	private ViewPager bannerViewPager; // 广告 view pager

	private ImageView middle_promoiton_img; // 最新优惠
	private ImageView middle_promoiton_img_left; // 最新优惠

	private ImageView bottom_baike_01_img; // 清洗百科
	private ImageView bottom_baike_02_img; // 清洗百科
	
	private PageIndicator mIndicator;
	/**
	 * Set only in the share branch of the URL handler, where the stored uid decides between the
	 * login page and the share panel.
	 */
	private SharedPreferences shared;
	private SharedPreferences.Editor editor;
	private String uid;
	
	private MyListView mListView;
	private B0_IndexAdapter listAdapter;
	private HomeModel dataModel;
	private ShoppingCartModel shoppingCartModel;
	private ArrayList<View> bannerListView;

	private Bee_PageAdapter bannerPageAdapter;
	private ViewPager bannerViewPager_tehuixiyi; // 特惠洗衣 banner view pager
	private PageIndicator mIndicator_tehuixiyi;
	private Bee_PageAdapter bannerPageAdapter_tehuixiyi; // 特惠洗衣 pageAdapter
	private ArrayList<View> bannerListView_tehuixiyi;
	private static int ANIM_VIEWPAGER_DELAY = 3; // viewpager切换间隔
	private ScheduledExecutorService scheduledExecutorService;
	private View mainView;
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	/* banner 广告处理 */
	private int currentItem = 0;	 // 当前广告图片的索引
	/**
	 * Moves with currentItem but for the second pager; both wrap after four pages.
	 */
	private int currentItem_tehuixiyi = 0;	 // 当前 特惠洗衣 广告图片的索引

	// banner 循环切换任务
	private class ScrollTask implements Runnable {

        /**
         * Called off the main thread. It only advances the indexes and posts a message, because
         * ViewPager may be touched only from the main thread, where the handlers apply the index.
         * Example: currentItem 3 becomes (3 + 1) % 4 = 0, so the banner wraps back to its first
         * page.
         */
        public void run() {
            // advertisement imageview
            synchronized (bannerViewPager) {
                System.out.println("currentItem: " + currentItem);
                currentItem = (currentItem + 1) % 4;
                handler.obtainMessage().sendToTarget();
            }

            synchronized (bannerViewPager_tehuixiyi) {
                System.out.println("currentItem_tehuixiyi: " + currentItem_tehuixiyi);
                currentItem_tehuixiyi = (currentItem_tehuixiyi + 1) % 4;
                handler_tehuixiyi.obtainMessage().sendToTarget();
            }
        }

    }

	/* 线程处理
	 * 每一个 ViewPager 创建一个 handler
	 */
	private Handler handler = new Handler() {
		// Created on the thread that builds the fragment, so handleMessage runs there and reads
		// currentItem as last written by ScrollTask.
		@Override
		public void handleMessage(Message msg) {
			bannerViewPager.setCurrentItem(currentItem);
		};
	};
	// 特惠洗衣 多线程管理
	private Handler handler_tehuixiyi = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			bannerViewPager_tehuixiyi.setCurrentItem(currentItem_tehuixiyi);
		};
	};

    /* ====================================
     * 友盟分享
     * ==================================== */
	// 友盟分享
	private UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
	
	// 添加摇一摇 友盟
	private UMShakeService mShakeController = UMShakeServiceFactory.getShakeService("com.umeng.share");
	
	/**
	 * Stays null in the shown code; no Facebook handler is added to the share panel.
	 */
	private UMFacebookHandler mFacebookHandler = null;
	
	/**
	 * Shared text is built by joining SHARE_TITLE, SHARE_LINK, SHARE_DOWN_TITLE and
	 * SHARE_DOWN_LINK in that order. Only the WEIXIN content drops the download part.
	 */
	private String SHARE_TITLE = "今年过节送什么，转发你的朋友圈，送您朋友一个珠宝店，下载洗衣皇后APP让您成为珠宝店老板。\n1、推荐地址:";
	/**
	 * Not final: the share branch of the URL handler overwrites it with a uid-specific link. Every
	 * add*Platform call made after that, and any later share, uses the new value.
	 */
	private String SHARE_LINK = "http://www.gift-share.example/xz";
	private String SHARE_PIC = "http://www.gift-share.example/icon_android.png";
	private String SHARE_DOWN_TITLE = " \n2、下载地址:";
	private String SHARE_DOWN_LINK = "http://www.gift-share.example/xz";

	/**
	 * Registers two WeChat handlers with the same app id: a plain one and one with
	 * setToCircle(true) for the circle feed. Each gets its own content object with title, text,
	 * target link and image. Calling it after SHARE_LINK changes is what puts the uid link into
	 * both contents.
	 */
	private void addWXPlatform() {
		
		String appId = EcmobileManager.getWeixinAppId(getActivity());
		UMWXHandler wxHandler = new UMWXHandler(getActivity(), appId);
		wxHandler.addToSocialSDK();

		// One image object is reused for both the chat and circle contents.
		UMImage mUMImgBitmap = new UMImage(getActivity(), SHARE_PIC);

		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(SHARE_TITLE + SHARE_LINK);
		weixinContent.setTitle(SHARE_TITLE);
		weixinContent.setTargetUrl(SHARE_LINK);
		weixinContent.setShareImage(mUMImgBitmap);
		mController.setShareMedia(weixinContent);

	    // 添加微信朋友圈
	    UMWXHandler wxCircleHandler = new UMWXHandler(getActivity(), appId);
	    // Without this flag the second handler would duplicate the plain chat target instead of
	    // posting to the circle.
	    wxCircleHandler.setToCircle(true);
	    wxCircleHandler.addToSocialSDK();

	    CircleShareContent circleMedia = new CircleShareContent();
	    circleMedia.setShareContent(SHARE_TITLE + SHARE_LINK + SHARE_DOWN_TITLE + SHARE_DOWN_LINK);
	    circleMedia.setTitle(SHARE_TITLE);
	    circleMedia.setShareImage(mUMImgBitmap);
	    circleMedia.setTargetUrl(SHARE_LINK);
	    mController.setShareMedia(circleMedia);
	}
	
	/**
	 * Registers the QQ handler with the QZone id and key and sets its target link. It sets the
	 * general share text and an image titled SHARE_TITLE on the shared controller, so it changes
	 * what any platform without its own content object shows.
	 */
	private void addQQPlatform() {
		String appId = EcmobileManager.getQQZoneApp_Id(getActivity());
		String appkey = EcmobileManager.getQQZoneApp_Key(getActivity());

		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(getActivity(), appId, appkey);
		qqSsoHandler.setTargetUrl(SHARE_LINK);
		qqSsoHandler.addToSocialSDK();

		UMImage mImage = new UMImage(getActivity(), SHARE_PIC);
		mImage.setTitle(SHARE_TITLE);
		mController.setShareContent(SHARE_TITLE + SHARE_LINK + SHARE_DOWN_TITLE + SHARE_DOWN_LINK);
		mController.setShareMedia(mImage);
	}
	
	/**
	 * Registers the QZone handler and gives it its own content object with the full text, target
	 * link, title and image. The share flow calls it even though QZONE is later removed from the
	 * panel.
	 */
	private void addQQZone() {
		String appId = EcmobileManager.getQQZoneApp_Id(getActivity());
		String appkey = EcmobileManager.getQQZoneApp_Key(getActivity());
		
		UMImage mUMImgBitmap = new UMImage(getActivity(), SHARE_PIC);
		
		// 添加QQ空间
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(getActivity(), appId, appkey);
		qZoneSsoHandler.addToSocialSDK();

		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareContent(SHARE_TITLE + SHARE_LINK + SHARE_DOWN_TITLE + SHARE_DOWN_LINK);
		qzone.setTargetUrl(SHARE_LINK);
		qzone.setTitle(SHARE_TITLE);
		qzone.setShareImage(mUMImgBitmap);
		mController.setShareMedia(qzone);
	}

	/**
	 * SMS needs no app id; its content carries the full text, including both links.
	 */
	private void addSms() {
		// 添加短信
		SmsHandler smsHandler = new SmsHandler();
		smsHandler.addToSocialSDK();

		SmsShareContent smscontent = new SmsShareContent();
		smscontent.setShareContent(SHARE_TITLE + SHARE_LINK + SHARE_DOWN_TITLE + SHARE_DOWN_LINK);
		// Image cleared so the message goes out as text only.
		smscontent.setShareImage(null);
		mController.setShareMedia(smscontent);
	}
	
	/****************************************************************************
	 * Function: onCreate() function Description: 创建B0_IndexFragment
	 * 
	 * @param savedInstanceState
	 *            Bundle object that contains saved state information
	 * @return void
	 ****************************************************************************
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	/**
	 * Must run after mainView is inflated, because it looks the WebView up there. JavaScript is
	 * enabled and scrollbars hidden before the first load. Every link the page tries to open goes
	 * through the client below instead of loading inside this view.
	 */
	private void initWebView(String URL){
		webView = (WebView)mainView.findViewById(R.id.help_web);
		// Always returns true, so the WebView never follows a link by itself; the only in-place
		// navigation is the explicit loadUrl for the start page.
		webView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
	            // These schemes go to whatever system app handles ACTION_VIEW. With no such app
	            // the exception is caught and the tap does nothing.
	            if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")) {
	                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	                try {
	                    startActivity(intent);
	                } catch (ActivityNotFoundException e) {
	                    // no app on the device opens this link; the page stays as it is
	                }
	            }else{
	            	// Routing keys on the part after the last slash. Example: a URL ending in /b/6
	            	// splits into [..., "b", "6"], last points at "6", and the deposit screen
	            	// opens. split drops trailing empty strings, so for a URL ending in "/" the
	            	// key is the segment before that slash.
	            	String[] segments = url.split("/");
	            	int last = segments.length-1;
	            	 
	              // compareTo returning 0 means exact string equality. Only this exact URL is
	              // loaded inside the embedded view; every other http link leaves this fragment.
	              if(url.compareTo("http://www.laundry-shop.example/waptouch/?10000000000") == 0){
	            	   view.loadUrl(url);
	            	   
	              }else if(segments[last].compareTo("1") == 0){
	                Intent intent = new Intent(getActivity(), HelpWebFromUrlActivity.class); 
	                intent.putExtra("url", "http://test.order-demo.example/ebj/order.html");
	                startActivity(intent);
	              }else if(segments[last].compareTo("2") == 0){
	                //首页
	                Intent intent = new Intent(getActivity(), HelpWebFromUrlActivity.class); 
	                intent.putExtra("url", "http://www.laundry-shop.example/waptouch/?10000000000");
	                startActivity(intent);
	              }else if(segments[last].compareTo("3") == 0){
	                //首页
	                Intent intent = new Intent(getActivity(), HelpWebFromUrlActivity.class); 
	                intent.putExtra("url", "http://www.laundry-shop.example/waptouch/?10000000000");
	                startActivity(intent);
	              }else if(segments[last].compareTo("4") == 0){
	                //首页
	                Intent intent = new Intent(getActivity(), HelpWebFromUrlActivity.class); 
	                intent.putExtra("url", "http://www.laundry-shop.example/waptouch/?10000000000");
	                startActivity(intent);
	              }else if(segments[last].compareTo("5") == 0){
	                //首页
	                Intent intent = new Intent(getActivity(), HelpWebFromUrlActivity.class); 
	                intent.putExtra("url", "http://www.laundry-shop.example/waptouch/?10000000000");
	                startActivity(intent);
	              }else if(segments[last].compareTo("6") == 0){
	                // Opens the deposit screen with the bottom-slide transition, which must follow
	                // startActivity to apply to it.
	                Intent intent = new Intent(getActivity(), E6_MemberDepositMainActivity.class); 
	                startActivity(intent);
	                getActivity().overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
	                
	              }else if( segments[last].startsWith("?page-share.html") ){
	            	  // A fresh read on each tap, so a login or logout since the last tap is
	            	  // picked up. An empty uid, including a missing key, counts as logged out.
	            	  shared = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);			
	  	        	  editor = shared.edit();
	  	        	  uid = shared.getString("uid" ,"");
	            	  // Logged-out users are sent to the login page instead of the share panel,
	            	  // because the referral link needs the uid.
	            	  if( uid.equals("") ) {
	            		  Intent intent = new Intent(getActivity(), HelpWebFromUrlActivity.class); 
		                  intent.putExtra("url", "http://www.laundry-shop.example/waptouch/?10000000000?passport-login.html");
		                  startActivity(intent);
	            	  } else  {
	            		  // Must come before the platform setup calls below, since each of them
	            		  // copies SHARE_LINK into its content at call time.
	            		  SHARE_LINK = "http://www.laundry-shop.example/waptouch/?10000000000?rc" + uid;
	            		  
	            		  // Each call sets that platform's own share content on the controller;
	            		  // platforms with no content object fall back to the text set further
	            		  // down.
	            		  addWXPlatform();
	      				addQQZone();
	      				addSms();
	      				
	      				// Sets the order of platforms in the panel. The removal that follows then
	      				// hides three of them, leaving circle, chat, SINA, TENCENT and SMS.
	      				mController.getConfig().setPlatformOrder(//
	      						 SHARE_MEDIA.WEIXIN_CIRCLE//
	      						 , SHARE_MEDIA.WEIXIN//
	      						 , SHARE_MEDIA.SINA//
	      						 , SHARE_MEDIA.TENCENT//
	      						 , SHARE_MEDIA.QZONE//
	      						 , SHARE_MEDIA.SMS//
	      						 , SHARE_MEDIA.RENREN//
	      						 , SHARE_MEDIA.DOUBAN//
	      						 );
	      				
	      				// 隐藏人人、豆瓣、QQ空间分享
	      				mController.getConfig().removePlatform(SHARE_MEDIA.RENREN,SHARE_MEDIA.DOUBAN,SHARE_MEDIA.QZONE);

	      				// Single sign-on handlers for SINA and TENCENT, which have no content
	      				// object of their own here and so share the general text.
	      				mController.getConfig().setSsoHandler(new SinaSsoHandler());
	      				mController.getConfig().setSsoHandler(new TencentWBSsoHandler());

	      				// 设置分享内容
	      				mController.setShareContent(SHARE_TITLE + SHARE_LINK + SHARE_DOWN_TITLE + SHARE_DOWN_LINK);

	      				// Opens the platform panel. Only the WEIXIN_CIRCLE result is reported to
	      				// the user; results from other platforms pass without feedback.
	      				mController.openShare(getActivity(), new SocializeListeners.SnsPostListener() {
	      					@Override
	      					public void onStart() {
	      					}

	      					@Override
	      					public void onComplete(SHARE_MEDIA platform, int eCode,
	      							SocializeEntity entity) {

	      						// eCode 200 is treated as success; any other code for the circle
	      						// shows the failure toast.
	      						if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
	      							if (eCode == 200) {
	      								Toast.makeText(getActivity(), "微信分享成功", Toast.LENGTH_LONG)
	      										.show();
	      							} else {
	      								Toast.makeText(getActivity(), "微信分享失败", Toast.LENGTH_LONG)
	      										.show();
	      							}
	      						}
	      						
	      					}
	      				});
	            	  }
	              }else if(segments[last].compareTo("8") == 0){
		                Intent intent = new Intent(getActivity(), HelpWebFromUrlActivity.class); 
		                intent.putExtra("url", "http://www.laundry-shop.example/waptouch/?10000000000?page-list1.html");
		                startActivity(intent);
		              }
	              else if(segments[last].compareTo("9") == 0){
	                //首页
	                Intent intent = new Intent(getActivity(), HelpWebFromUrlActivity.class); 
	                intent.putExtra("url", "http://www.laundry-shop.example/waptouch/?10000000000");
	                startActivity(intent);
	              }else if(segments[last].compareTo("10") == 0){
		                Intent intent = new Intent(getActivity(), D0_CategoryFragment.class); 
		                startActivity(intent);
			            getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		              }else if(segments[last].compareTo("11") == 0){
			                //我的帐户
			                Intent intent = new Intent(getActivity(), E0_ProfileActivity.class); 
			                startActivity(intent);
				            getActivity().overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
			              }else if(segments[last].compareTo("12") == 0){
			                Intent intent = new Intent(getActivity(), HelpWebFromUrlActivity.class); 
			                intent.putExtra("url", "http://www.laundry-shop.example/waptouch/?10000000000");
			                startActivity(intent);
			              }
	              else {
	            	  Intent intent = new Intent(getActivity(), HelpWebFromUrlActivity.class); 
	                  intent.putExtra("url", url);
	                  startActivity(intent);
	              }
	            }
	             
	            // Returned on every path, including the scheme and no-app cases, so the WebView
	            // itself never navigates in response to a tapped link.
	            return true;
			}
		});
		// Lets the page title replace the header text once the page reports it.
		webView.setWebChromeClient(new chromeClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);
		webView.loadUrl(URL);
		
	}
	 /**
	  * Looks the header TextView up in mainView on each title event and overwrites the resource
	  * title set in onCreateView with the page's title.
	  */
	 class chromeClient extends WebChromeClient{
		  //获取到网页Title
		  @Override public void onReceivedTitle(WebView view, String title) {
		         titlebee = (TextView)mainView.findViewById(R.id.top_view_text);
		         titlebee.setText(title);
		     }
	} 
	 

	/**
	 * Builds the view tree. The header first shows the app string resource and the web title
	 * replaces it later. The share button opens a dialog activity with a fixed page and title.
	 * Then the start page loads and the cart list request is sent, with this fragment as listener.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState)
	{
		 // 创建ImageLoader对象,用于下载显示图片
		 imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
		 // Must come before initWebView and the findViewById calls, which all read from mainView.
		 mainView = inflater.inflate(R.layout.b0_index, null);

		 back = (ImageView) mainView.findViewById(R.id.top_view_back);

		 title = (TextView) mainView.findViewById(R.id.top_view_text);

		 String ecmobileStr = getResources().getString(R.string.ecmobile);
		 title.setText(ecmobileStr);

		 share = (ImageView) mainView.findViewById(R.id.top_view_share);
		 share.setOnClickListener(new View.OnClickListener() {
			 @Override
			 public void onClick(View v) {
				 Intent intent = new Intent(getActivity(), SubDialogActivity.class);
				 intent.putExtra("url", "http://www.laundry-shop.example/waptouch/?10000000000");
				 intent.putExtra("title", "洗衣皇后");
				 startActivity(intent);
			 }
		 });  
		 
		 String url = "http://www.laundry-shop.example/waptouch/";
			 initWebView(url);
			// A local variable that hides the field of the same name; the response arrives in
			// OnMessageResponse through the listener added on the next line.
			ShoppingCartModel shoppingCartModel = new ShoppingCartModel(getActivity());
			shoppingCartModel.addResponseListener(this);
			shoppingCartModel.homeCartList();
		 return mainView;
	 }

	/****************************************************************************
	 * Function: onResume() function Description: B0_IndexFragment fragment
	 * 的Resume周期
	 * 
	 * @param void
	 * @return void
	 ****************************************************************************
	 */
	@Override
	public void onResume()
	{
		super.onResume();
				// Registers with EcmobileManager only on the first resume, or after onStop has
				// cleared isActive because the app went to the background.
				if (!isActive) {
					isActive = true;
					EcmobileManager.registerApp(B0_IndexFragment.this);
				}
				new LoginModel(getActivity());
				// Asks for the config again on every resume.
				ConfigModel configModel = new ConfigModel(getActivity());
				configModel.getConfig();

				// Paired with onPageEnd in onPause so the analytics page time covers only the
				// period the fragment is visible.
				MobclickAgent.onPageStart("Home");
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) {
		// Only the cart list reply updates the tab badge; replies for other URLs are ignored.
		if (url.endsWith(ProtocolConst.CARTLIST)) {
			TabsFragment.setShoppingcartNum();
		}

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}

	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	public void onRefresh(int id)
	{

	}

	@Override
	public void onLoadMore(int id)
	{

	}

	/**
	 * Returns the shorter screen side, so the value does not change with orientation. Example:
	 * 1080 by 1920 gives 1080 either way.
	 */
	public int getDisplayMetricsWidth() {
		int w = getActivity().getWindowManager().getDefaultDisplay().getWidth();
		int h = getActivity().getWindowManager().getDefaultDisplay().getHeight();
		return Math.min(w, h);
	}

	/**
	 * Never consumes the key, so the caller keeps its default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return false;
	}

	/**
	 * Set in onResume and cleared in onStop only when the app has left the foreground. This keeps
	 * registerApp from running on every resume.
	 */
	public boolean isActive = false;

	@Override
	public void onRegisterResponse(boolean success) {

	}

	@Override
	public void onPause()
	{
		super.onPause();
		
		MobclickAgent.onPageEnd("Home");
	}
	@Override
	public void onStart()
	{
		super.onStart();
	}
	@Override
	public void onStop()
	{
		super.onStop();

		// Switching between screens of the same app keeps isActive true; only leaving the app
		// makes the next resume register again.
		if (!isAppOnForeground()) {
			isActive = false;
		}
	}

	/**
	 * True only when a running process has this package's name and foreground importance.
	 */
	public boolean isAppOnForeground() {
		// Returns a list of application processes that are running on the
		// device

		ActivityManager activityManager = (ActivityManager) getActivity().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getActivity().getApplicationContext().getPackageName();

		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		// With no process list available, the app is reported as not in the foreground, so the
		// next resume registers again.
		if (appProcesses == null)
			return false;

		// Stops at the first process whose name equals the package name and whose importance is
		// IMPORTANCE_FOREGROUND.
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			// The name of the process that this object is associated with.
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				return true;
			}
		}

		return false;
	}

}
