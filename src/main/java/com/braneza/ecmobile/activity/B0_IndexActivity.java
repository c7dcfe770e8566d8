/*
 * Shows a home screen whose top part is a WebView and whose list carries a header with two
 * auto-advancing banner pagers and a grid of image buttons. Every link the web page follows is
 * intercepted. Links are routed by the last segment of their path to another screen, the share
 * sheet or the system handler for mailto, geo and tel links. The home model fills the banners and
 * the list through OnMessageResponse, both after the fetches started in onCreate and after each
 * pull-to-refresh. onStart schedules a background task that advances both pagers every few seconds
 * through main-thread handlers, and onStop shuts it down. Login state is re-read each time from
 * the "uid" entry of the "userInfo" preferences, where an empty value means signed out.
 */
package com.braneza.ecmobile.activity;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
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
import com.braneza.BeeFramework.model.BeeQuery;
import com.braneza.BeeFramework.model.BusinessResponse;
import com.braneza.BeeFramework.view.MyListView;
import com.braneza.ecmobile.EcmobileApp;
import com.braneza.ecmobile.EcmobileManager;
import com.braneza.ecmobile.adapter.B0_IndexAdapter;
import com.braneza.ecmobile.adapter.Bee_PageAdapter;
import com.braneza.ecmobile.fragment.D0_CategoryFragment;
import com.braneza.ecmobile.fragment.TabsFragment;
import com.braneza.ecmobile.model.ConfigModel;
import com.braneza.ecmobile.model.HomeModel;
import com.braneza.ecmobile.model.LoginModel;
import com.braneza.ecmobile.model.ProtocolConst;
import com.braneza.ecmobile.model.ShoppingCartModel;
import com.braneza.ecmobile.protocol.FILTER;
import com.braneza.ecmobile.protocol.PLAYER;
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
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class B0_IndexActivity extends FragmentActivity implements BusinessResponse, XListView.IXListViewListener,EcmobileManager.RegisterApp
{
    
	/**
	 * Top-bar buttons. back is given a custom icon and opens a web page instead of finishing the
	 * activity.
	 */
	private ImageView back,share;
    private HomeModel dataModel;
    private B0_IndexAdapter listAdapter;
    private MyListView mListView;
    private TextView title,titlebee;
    /**
     * Shared loader instance. It is initialised in onCreate before any banner image is displayed
     * through it.
     */
    protected ImageLoader imageLoader = ImageLoader.getInstance();
   
    private ShoppingCartModel shoppingCartModel;//购物车
    private View mainView;
    private PageIndicator mIndicator;
    private Bee_PageAdapter bannerPageAdapter;
    private ViewPager bannerViewPager;
    private ArrayList<View> bannerListView;
    /**
     * Inflated list header that holds both pagers and all image buttons. Its children are looked
     * up through bannerView rather than through the activity, because the header is not part of
     * the content view.
     */
    LinearLayout bannerView;
    private ImageView bottom_baike_01_img,bottom_baike_02_img;
    /**
     * A new executor is created in every onStart and shut down in every onStop, so the scroll task
     * only runs while the screen is started.
     */
    private ScheduledExecutorService scheduledExecutorService;
    
    /**
     * Seconds between automatic page advances. The first advance comes one second after onStart.
     */
    private static int ANIM_VIEWPAGER_DELAY=3;
    /**
     * Target page of the main pager. ScrollTask writes it on the executor thread and handler reads
     * it on the main thread.
     */
    private int currentItem=0;
    
    /**
     * Second pager and its indicator, adapter and page list, kept in parallel with the main banner
     * fields above.
     */
    private PageIndicator mIndicator_tehuixiyi;
    private Bee_PageAdapter bannerPageAdapter_tehuixiyi;
    private ViewPager bannerViewPager_tehuixiyi;
    private ArrayList<View> bannerListView_tehuixiyi;
    private int currentItem_tehuixiyi=0;
    private ImageView topmenu_newer_img,topmenu_about_img,topmenu_gallery_img,topmenu_newconcept_img,topmenu_member_img,middle_promoiton_img,middle_promoiton_img_left,topmemimg,middle_tehuixiyi_img;
    /**
     * Preference handle, editor and uid are reassigned before every login check, so a sign-in that
     * happens while this screen is open is seen on the next tap.
     */
    private SharedPreferences shared;
    private SharedPreferences.Editor editor;
    private String uid;
    private WebView webView;
    
    /**
     * Share controller that the add* methods register platforms and content on; openShare later
     * shows the sheet built from them.
     */
    private UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
    private UMShakeService mShakeController = UMShakeServiceFactory.getShakeService("com.umeng.share");
    private UMFacebookHandler mFacebookHandler = null;
    
    /**
     * The share text is always concatenated in the order title, link, download title, download
     * link.
     */
    private String SHARE_TITLE="今年过节送什么，转发你的朋友圈，送您朋友一个珠宝店，下载晨光之家APP让您成为珠宝店老板。\n1、推荐地址:";
	/**
	 * Reassigned to a per-user link right before the share sheet opens. The add* methods read it
	 * at call time, so they must run after that assignment.
	 */
	private String SHARE_LINK = "http://www.jewel-shop.example/xz";
	private String SHARE_PIC = "http://www.jewel-shop.example/icon_android.png";
	private String SHARE_DOWN_TITLE=" \n2、下载地址:";
	private String SHARE_DOWN_LINK="http://www.jewel-shop.example/xz";
	
    
    /**
     * Registers two WeChat handlers with the same app id: one for chats, and one for the moments
     * feed through setToCircle(true). Each gets its own content object with the combined text,
     * title, target URL and the shared image.
     */
    private void addWXPlatform() {

		String appId = EcmobileManager.getWeixinAppId(B0_IndexActivity.this);
        
		UMWXHandler wxHandler = new UMWXHandler(B0_IndexActivity.this, appId);
		wxHandler.addToSocialSDK();
		UMImage mUMImgBitmap = new UMImage(B0_IndexActivity.this, SHARE_PIC);
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(SHARE_TITLE+SHARE_LINK+SHARE_DOWN_TITLE+SHARE_DOWN_LINK);
		weixinContent.setTitle(SHARE_TITLE);
		weixinContent.setTargetUrl(SHARE_LINK);
		weixinContent.setShareImage(mUMImgBitmap);
		mController.setShareMedia(weixinContent);
		// 支持微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(B0_IndexActivity.this, appId);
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
	 * Registers the QQ SSO handler with its id and key and a target URL. Unlike the other add*
	 * methods, it puts the text and a titled image on the controller itself rather than on a
	 * platform-specific content object.
	 */
	private void addQQPlatform() {
		String appId = EcmobileManager.getQQZoneApp_Id(B0_IndexActivity.this);
		String appkey = EcmobileManager.getQQZoneApp_Key(B0_IndexActivity.this);
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(
				B0_IndexActivity.this, appId, appkey);
		qqSsoHandler.setTargetUrl(SHARE_LINK);
		qqSsoHandler.addToSocialSDK();
		UMImage mImage = new UMImage(B0_IndexActivity.this,SHARE_PIC);
		mImage.setTitle(SHARE_TITLE);
		mController.setShareContent(SHARE_TITLE+SHARE_LINK+SHARE_DOWN_TITLE+SHARE_DOWN_LINK);
		mController.setShareMedia(mImage);
	}

	/**
	 * Registers the Qzone handler and gives it content with the combined text, target link, title
	 * and image.
	 */
	private void addQQZone() {
		String appId = EcmobileManager.getQQZoneApp_Id(B0_IndexActivity.this);
		String appkey = EcmobileManager.getQQZoneApp_Key(B0_IndexActivity.this);
		UMImage mUMImgBitmap = new UMImage(B0_IndexActivity.this, SHARE_PIC);
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(
				B0_IndexActivity.this,	 appId, appkey);
		qZoneSsoHandler.addToSocialSDK();
		QZoneShareContent qzone = new QZoneShareContent();
		// 设置分享内容
		qzone.setShareContent(SHARE_TITLE+SHARE_LINK+SHARE_DOWN_TITLE+SHARE_DOWN_LINK);
		// 设置点击消息的跳转URL
		qzone.setTargetUrl(SHARE_LINK);
		// 设置分享内容的标题
		qzone.setTitle(SHARE_TITLE);
		// 设置分享图片
		qzone.setShareImage(mUMImgBitmap);
		mController.setShareMedia(qzone);
	}
	

	/**
	 * SMS content carries only the combined text; its image is explicitly set to null.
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
	
    /**
     * Finds the WebView, installs a client that decides every navigation, enables JavaScript,
     * hides scrollbars and loads the starting URL. Must be called after setContentView, since it
     * looks the view up by id.
     */
    private void initWebView(String url){

    	webView = (WebView) findViewById(R.id.help_web);
    	webView.setWebViewClient(new WebViewClient() {

    		@Override
    		public boolean shouldOverrideUrlLoading(WebView view, String url){
    			// Links that are not mailto, geo or tel are routed inside the app. Those three
    			// schemes go to the system handler in the else branch.
    			if(!url.startsWith("mailto:") && !url.startsWith("geo:") && !url.startsWith("tel:")){
    			   String[] segments = url.split("/");
    			   int last = segments.length-1;
    			   // An exact match on the start page is the only case in which this WebView
    			   // itself navigates; every other branch opens a separate screen.
    			   if(url.compareTo("http://www.laundry-shop.example/waptouch/?10000000000") == 0){
    				   view.loadUrl(url);
    			   }
    			  
    			   else if(segments[last].compareTo("1") == 0){
    				   Intent intent = new Intent(B0_IndexActivity.this, HelpWebFromUrlActivity.class); 
   					   intent.putExtra("url", "http://test.order-site.example/ebj/order.html");
   					   startActivity(intent);
   				   }
    			   else if(segments[last].compareTo("2") == 0){
    				   Intent intent = new Intent(B0_IndexActivity.this, HelpWebFromUrlActivity.class); 
   					   intent.putExtra("url", "http://www.laundry-shop.example/waptouch/?10000000000?page-about111.html");
   					   startActivity(intent);
   				   }
    			   else if(segments[last].compareTo("3") == 0){
    				   Intent intent = new Intent(B0_IndexActivity.this, HelpWebFromUrlActivity.class); 
   					   intent.putExtra("url", "http://www.laundry-shop.example/waptouch/?10000000000?page-mendian.html");
   					   startActivity(intent);
   				   }
    			   else if(segments[last].compareTo("4") == 0){
    				   Intent intent = new Intent(B0_IndexActivity.this, HelpWebFromUrlActivity.class); 
   					   intent.putExtra("url", "http://www.laundry-shop.example/waptouch/?10000000000?page-huodong.html");
   					   startActivity(intent);
   				   }
    			   else if(segments[last].compareTo("5") == 0){
    				   Intent intent = new Intent(B0_IndexActivity.this, HelpWebFromUrlActivity.class); 
   					   intent.putExtra("url", "http://www.laundry-shop.example/waptouch/?10000000000?artlist-130.html");
   					   startActivity(intent);
   				   }
    			   else if(segments[last].compareTo("6") == 0){
    				   // Key "6" opens the member deposit screen directly, with a bottom slide
    				   // animation and no login check.
    				   Intent intent = new Intent(B0_IndexActivity.this, E6_MemberDepositMainActivity.class);
                       startActivity(intent);
                       B0_IndexActivity.this.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
    			   }
    			   else if(segments[last].startsWith("?page-share.html")){
    				   
    				    shared = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
    			        editor = shared.edit(); 
    			        uid = shared.getString("uid", "");
    			   // When no one is signed in, the web login page opens instead of the share
    			   // sheet.
    			   if(uid.equals("")){
    				   Intent intent = new Intent(B0_IndexActivity.this, HelpWebFromUrlActivity.class);
					    intent.putExtra("url","http://www.laundry-shop.example/waptouch/?10000000000?passport-login.html");
					    startActivity(intent);
    			   }
    			   else{	   
                   
                   // Builds the per-user link by appending the uid. The field keeps this value for
                   // every later share made from this screen.
                   SHARE_LINK = "http://www.laundry-shop.example/waptouch/?10000000000?rc"+uid;
                   
                   addWXPlatform();
           		   addQQZone();
           		   addSms();
           		// 设置微信好友、微信朋友圈、新浪微博的分享顺序
          		    mController.getConfig().setPlatformOrder(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA, SHARE_MEDIA.TENCENT, SHARE_MEDIA.QZONE, SHARE_MEDIA.SMS, SHARE_MEDIA.RENREN, SHARE_MEDIA.DOUBAN);
           		    
           		    mController.getConfig().removePlatform(SHARE_MEDIA.RENREN, SHARE_MEDIA.DOUBAN, SHARE_MEDIA.QZONE);
	                
	                    // 添加新浪SSO授权
	                    mController.getConfig().setSsoHandler(new SinaSsoHandler());
	                    // 添加腾讯微博SSO授权
	                    mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
	                    
           		    //设置分享内容  
           		    mController.setShareContent(SHARE_TITLE+SHARE_LINK+SHARE_DOWN_TITLE+SHARE_DOWN_LINK);
           		    // Only the moments platform reports back: result code 200 shows the success
           		    // toast and any other code shows the failure toast. Completions on other
           		    // platforms show nothing.
           		    mController.openShare(B0_IndexActivity.this, new SocializeListeners.SnsPostListener()
                   {
                   
                       @Override
                       public void onStart()
                       {
                       }
                   
                       @Override
                       public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity)
                       {
                           if (platform == SHARE_MEDIA.WEIXIN_CIRCLE)
                           {
                               if (eCode == 200)
                               {
                                   Toast.makeText(B0_IndexActivity.this, "微信分享成功", Toast.LENGTH_LONG).show();
                               }
                               else
                               {
                                   Toast.makeText(B0_IndexActivity.this, "微信分享失败", Toast.LENGTH_LONG).show();
                               }
                           }
                       }
                   });
    			   } 
    			   }
    			   else if(segments[last].compareTo("8") == 0){
    				   Intent intent = new Intent(B0_IndexActivity.this, HelpWebFromUrlActivity.class); 
					   intent.putExtra("url", "http://www.laundry-shop.example/waptouch/?10000000000?page-list1.html");
					   startActivity(intent);
    			   }
    			   else if(segments[last].compareTo("9") == 0){
    				   Intent intent = new Intent(B0_IndexActivity.this, HelpWebFromUrlActivity.class); 
					   intent.putExtra("url", "http://www.laundry-shop.example/waptouch/?10000000000?artlist-128.html");
					   startActivity(intent);
    			   }
    			   else if(segments[last].compareTo("10") == 0){
    				   Intent intent = new Intent(B0_IndexActivity.this, D0_CategoryFragment.class);
                       startActivity(intent);
                       B0_IndexActivity.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    			   }
    			   else if(segments[last].compareTo("11") == 0){
    				   Intent intent = new Intent(B0_IndexActivity.this, E0_ProfileActivity.class);
                       startActivity(intent);
                       B0_IndexActivity.this.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
    			   }
    			   else if(segments[last].compareTo("12") == 0){
    				   Intent intent = new Intent(B0_IndexActivity.this, HelpWebFromUrlActivity.class); 
					   intent.putExtra("url", "http://www.care-guide.example/fanxi.html");
					   startActivity(intent);
    			   }
    			   else{
    				   Intent intent = new Intent(B0_IndexActivity.this, HelpWebFromUrlActivity.class); 
					   intent.putExtra("url", url);
					   startActivity(intent);
    			   }
    			}else{
    				// Hands mailto, geo and tel links to whatever app can view them. If none
    				// exists, the exception is swallowed and nothing happens.
    				Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
    				try {
    					startActivity(intent);
    				} catch (ActivityNotFoundException e) {
    					// no app on the device opens this link; the page stays as it is
    				}
    			} 
    			// Returning true for every URL tells the WebView that the app has handled the
    			// link, so the view never follows a link by itself.
    			return true;
    		}
    	} );
        

    	webView.setWebChromeClient(new chromeClient());
    	webView.getSettings().setJavaScriptEnabled(true);

    	webView.setHorizontalScrollBarEnabled(false);//水平不显示    
    	webView.setVerticalScrollBarEnabled(false); //垂直不显示 

    	webView.loadUrl(url);
    }

    /**
     * Replaces the top-bar text with each page title the WebView reports, overwriting the app name
     * set in onCreate.
     */
    class chromeClient extends WebChromeClient {
    	@Override
    	public void onReceivedTitle(WebView view, String title) {
    		titlebee = (TextView) findViewById(R.id.top_view_text);
    		titlebee.setText(title);
    	}
    }
     
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set first, because initWebView and every findViewById below depend on
        // it.
        setContentView(R.layout.b0_index_fromother);
        
        back = (ImageView) findViewById(R.id.top_view_back);
        back.setImageResource(R.drawable.wechat_normal);
        back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
        		 Intent intent = new Intent(B0_IndexActivity.this, HelpWebFromUrlActivity.class); 
 				 intent.putExtra("url", "http://www.laundry-shop.example/waptouch/artlist-143.html");
 				 startActivity(intent);
 				
            }
        });
        
        title = (TextView) findViewById(R.id.top_view_text);
        
        String ecmobileStr = getResources().getString(R.string.ecmobile);
        
        title.setText(ecmobileStr);
        share = (ImageView) findViewById(R.id.top_view_share);
        // The share button does not open the share sheet; it starts a dialog-style screen with the
        // start page URL and a fixed title.
        share.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
            	Intent intent = new Intent(B0_IndexActivity.this, SubDialogActivity.class);
            	intent.putExtra("url", "http://www.laundry-shop.example/waptouch/?10000000000");
            	intent.putExtra("title", "晨光之家") ;  
            	startActivity(intent);
            }
        });
        // The first literal is used only if getIntent returns null. Otherwise the "url" extra
        // wins, and a missing or empty extra falls back to the start page.
        Intent intent = getIntent();
		String url = "http://www.laundry-shop.example/waptouch/";

		if (intent != null) {
			url =  intent.getStringExtra("url");
			if(url == null || url.isEmpty())
				url = "http://www.laundry-shop.example/waptouch/?10000000000";
		}
		
		if (intent != null) {
			String scheme = intent.getScheme();
			String urlapplanjie = intent.getDataString();
			if(scheme!= null && urlapplanjie!=null){
				if(scheme.compareTo("taozhubao") == 0){
					url = urlapplanjie.replace("taozhubao://", "http://");
				}
			}
		}
        initWebView(url);
        
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        
        // dataModel is assigned only here, so it is always null on a fresh activity. The model is
        // created and both home lists are requested.
        if(dataModel == null)
        {
            dataModel = new HomeModel(this);
            dataModel.fetchHotSelling();
            dataModel.fetchCategoryGoods();
        }
        // Config is fetched here only when no singleton exists yet; onResume fetches it again on
        // every resume regardless.
        if(ConfigModel.getInstance() == null)
        {
            ConfigModel configModel = new ConfigModel(this);
            configModel.getConfig();
        }
        
        dataModel.addResponseListener(this);

        bannerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.b0_index_banner,null);
        
        bannerViewPager = (ViewPager) bannerView.findViewById(R.id.banner_viewpager);
        ViewGroup.LayoutParams params = bannerViewPager.getLayoutParams();
        params.width = getDisplayMetricsWidth();
        // Height keeps a 484:200 aspect ratio with the width. Example: a width of 1080 gives 1080
        // / 484 * 200 = 446.28, truncated to 446.
        params.height = (int) (((double) params.width / 484 * 200));
        bannerViewPager.setLayoutParams(params);
        
        bannerListView = new ArrayList<View>();
        bannerPageAdapter = new Bee_PageAdapter(bannerListView);
        bannerViewPager.setAdapter(bannerPageAdapter);
        bannerViewPager.setCurrentItem(0);
        // Records which pager the user is dragging. A move from idle to dragging stores this pager
        // in mTouchTarget, and any later settling or idle state clears it. mPreviousState is
        // updated on every call so that the next call compares against the latest state.
        bannerViewPager.setOnPageChangeListener(new  ViewPager.OnPageChangeListener() {
            
        	private int mPreviousState = 0;
        	
            @Override
            public void onPageSelected(int position) {
            	
            }
            
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            	
            }
            
            @Override
            public void onPageScrollStateChanged(int state) {
            	if (mPreviousState == ViewPager.SCROLL_STATE_IDLE) {
            		if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            			mTouchTarget = bannerViewPager;
            		}
            	} else {
            		if (state == ViewPager.SCROLL_STATE_IDLE || state == ViewPager.SCROLL_STATE_SETTLING) {
            			mTouchTarget = null;
            		}
            	}
            	mPreviousState = state;
            }
            
        });
        // The indicator is bound to the pager here and notified again each time addBannerView
        // rebuilds the pages.
        mIndicator = (PageIndicator) bannerView.findViewById(R.id.indicator);
        mIndicator.setViewPager(bannerViewPager);
        
        // Unlike the main pager, this pager is not resized and keeps its layout size.
        bannerViewPager_tehuixiyi = (ViewPager) bannerView.findViewById(R.id.banner_viewpager_tehuixiyi);
        
        bannerListView_tehuixiyi = new ArrayList<View>();
        bannerPageAdapter_tehuixiyi = new Bee_PageAdapter(bannerListView_tehuixiyi);
        bannerViewPager_tehuixiyi.setAdapter(bannerPageAdapter_tehuixiyi);
        bannerViewPager_tehuixiyi.setCurrentItem(0);
        bannerViewPager_tehuixiyi.setOnPageChangeListener(new  ViewPager.OnPageChangeListener() {
            
        	private int mPreviousState = 0;
        	
            @Override
            public void onPageSelected(int position) {
            	
            }
            
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            	
            }
            
            @Override
            public void onPageScrollStateChanged(int state) {
            	if (mPreviousState == ViewPager.SCROLL_STATE_IDLE) {
            		if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            			mTouchTarget = bannerViewPager_tehuixiyi;
            		}
            	} else {
            		if (state == ViewPager.SCROLL_STATE_IDLE || state == ViewPager.SCROLL_STATE_SETTLING) {
            			mTouchTarget = null;
            		}
            	}
            	mPreviousState = state;
            }
            
        });
        mIndicator_tehuixiyi = (PageIndicator) bannerView.findViewById(R.id.indicator_tehuixiyi);
        mIndicator_tehuixiyi.setViewPager(bannerViewPager_tehuixiyi);
        
      	// Signed-out users go to the sign-in screen; signed-in users go to the profile screen with
      	// a bottom slide animation.
      	topmenu_newer_img = (ImageView) bannerView.findViewById(R.id.topmenu_newer);
      	topmenu_newer_img.setOnClickListener(new  View.OnClickListener(){

  			@Override
  			public void onClick(View v) {
  				shared = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
  		        editor = shared.edit(); 
  		        uid = shared.getString("uid", "");
  		    if(uid.equals("")){
  		    	Intent intent = new Intent(B0_IndexActivity.this, A0_SigninActivity.class);
                startActivity(intent);
  		    }
  		    else{
  		    	Intent intent = new Intent(B0_IndexActivity.this, E0_ProfileActivity.class);
                 startActivity(intent);
  				
                 B0_IndexActivity.this.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
  		    }
  			}
      	});

      	topmenu_about_img = (ImageView) bannerView.findViewById(R.id.topmenu_about);
      	// The page id is chosen by BeeQuery.environment(): 1 selects the product id and anything
      	// else the development id. The same choice is repeated for the other id-based buttons
      	// below.
      	topmenu_about_img.setOnClickListener(new  View.OnClickListener(){

  			@Override
  			public void onClick(View v) {
  				 Intent intent = new Intent(B0_IndexActivity.this, G2_InfoActivity.class);
  				 if(BeeQuery.environment() == 1){
  				     intent.putExtra("artlistorpage_id", ProtocolConst.ABOUT_PRODUCT);
  				 }
  				 else{
  				     intent.putExtra("artlistorpage_id", ProtocolConst.ABOUT_DEV);
  				 }
  				 intent.putExtra("artlistorpage", "page");
  				 intent.putExtra("artlist_name", "我是云朵坊");
  				 startActivity(intent);
  			}
      	});
      	
        topmenu_gallery_img = (ImageView) bannerView.findViewById(R.id.topmenu_gallery);
        topmenu_gallery_img.setOnClickListener(new  View.OnClickListener(){

  			@Override
  			public void onClick(View v) {
  				Intent intent = new Intent(B0_IndexActivity.this, HelpWebFromUrlActivity.class);
  				intent.putExtra("url", "http://test.order-site.example/ebj/order.html");
  				startActivity(intent);
  				
  			}
      	});
        
      	// Opens the help web screen by id and title, using no login check.
      	topmenu_newconcept_img = (ImageView) bannerView.findViewById(R.id.topmenu_newconcept);
      	topmenu_newconcept_img.setOnClickListener(new  View.OnClickListener(){

  			@Override
  			public void onClick(View v) {
  				 Intent intent = new Intent(B0_IndexActivity.this, HelpWebActivity.class);
  				
				if(BeeQuery.environment() == 1){
				    intent.putExtra("id", ProtocolConst.NEWCONCEPT_PRODUCT);
				}
				else{
				    intent.putExtra("id", ProtocolConst.NEWCONCEPT_DEV);
				}
  				
  				intent.putExtra("title", "洗衣新概念");
  				startActivity(intent);
  			}
      	});
      	
      	topmenu_member_img = (ImageView) bannerView.findViewById(R.id.topmenu_member);
      	// Same login gate as the first button, but a signed-in user reaches the member deposit
      	// screen.
      	topmenu_member_img.setOnClickListener(new  View.OnClickListener(){

  			@Override
  			public void onClick(View v) {
  				shared = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
  		        editor = shared.edit(); 
  		        uid = shared.getString("uid", "");
  		    if(uid.equals("")){
  		    	Intent intent = new Intent(B0_IndexActivity.this, A0_SigninActivity.class);
                startActivity(intent);
  		    }
  		    else{
  		    	Intent intent = new Intent(B0_IndexActivity.this, E6_MemberDepositMainActivity.class);
                 startActivity(intent);
  				
                 B0_IndexActivity.this.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
  		    } 
  			}
      	});
      	
      	middle_promoiton_img_left = (ImageView) bannerView.findViewById(R.id.middle_promoiton222_left);
        // Login-gated like the buttons above; a signed-in user reaches the member card screen.
        middle_promoiton_img_left.setOnClickListener(new  View.OnClickListener(){

  			@Override
  			public void onClick(View v) {
  				
  				shared = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
  		        editor = shared.edit(); 
  		        uid = shared.getString("uid", "");
  		    if(uid.equals("")){
  		    	Intent intent = new Intent(B0_IndexActivity.this, A0_SigninActivity.class);
                startActivity(intent);
  		    }
  		    else{
  		    	Intent intent = new Intent(B0_IndexActivity.this, E6_MemberCardActivity.class);
                 startActivity(intent);
  				
                 B0_IndexActivity.this.overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
  		    } 
  			}
      	});
      	
      	middle_promoiton_img = (ImageView) bannerView.findViewById(R.id.middle_promoiton222);
        // Opens an article list ("artlist") rather than a single page, with a right slide
        // animation.
        middle_promoiton_img.setOnClickListener(new  View.OnClickListener(){

  			@Override
  			public void onClick(View v) {
  				Intent intent = new Intent(B0_IndexActivity.this, G2_InfoActivity.class);
  				
				if(BeeQuery.environment() == 1){
				    intent.putExtra("artlistorpage_id", ProtocolConst.PROMOTION_PRODUCT);
				}
				else{
				    intent.putExtra("artlistorpage_id", ProtocolConst.PROMOTION_DEV);
				}
  				
  				intent.putExtra("artlistorpage", "artlist");
  				intent.putExtra("artlist_name", "促销活动");
  				startActivity(intent);
  				B0_IndexActivity.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
  			}
      	});
      	
      	
        bottom_baike_01_img = (ImageView) bannerView.findViewById(R.id.bottom_baike_01);
        // Both bottom buttons open a single article in the help web screen, with the id chosen by
        // environment and a fixed title.
        bottom_baike_01_img.setOnClickListener(new  View.OnClickListener(){

  			@Override
  			public void onClick(View v) {
  				Intent intent = new Intent(B0_IndexActivity.this, HelpWebActivity.class);
  				
				if(BeeQuery.environment() == 1){
				    intent.putExtra("id", ProtocolConst.BAIKE_01_PRODUCT);
				}
				else{
				    intent.putExtra("id", ProtocolConst.BAIKE_01_DEV);
				}
				
  				intent.putExtra("pageorarticle", "article");
  				intent.putExtra("title", "羽绒服装的洗涤");
  				startActivity(intent);
  			}
      	});
      	
        
        bottom_baike_02_img = (ImageView) bannerView.findViewById(R.id.bottom_baike_02);
        bottom_baike_02_img.setOnClickListener(new  View.OnClickListener(){

  			@Override
  			public void onClick(View v) {
  				Intent intent = new Intent(B0_IndexActivity.this, HelpWebActivity.class);
  				
				if(BeeQuery.environment() == 1){
				    intent.putExtra("id", ProtocolConst.BAIKE_02_PRODUCT);
				}
				else{
				    intent.putExtra("id", ProtocolConst.BAIKE_02_DEV);
				}
  				
  				intent.putExtra("pageorarticle", "article");
  				intent.putExtra("title", "丝绸织物的洗涤");
  				startActivity(intent);
          }
      	});
        
        mListView = (MyListView) findViewById(R.id.home_listview);
        // The header must be added before any adapter is set, which first happens in
        // OnMessageResponse or homeSetAdapter. Only pull-to-refresh is enabled, and the listener
        // is registered with id 0.
        mListView.addHeaderView(bannerView);
        mListView.setPullLoadEnable(false);
        mListView.setPullRefreshEnable(true);
        mListView.setXListViewListener(this,0);
        mListView.setRefreshTime();
        
        // 获取购物车列表
        ShoppingCartModel shoppingCartModel = new ShoppingCartModel(this);
        shoppingCartModel.addResponseListener(this);
        shoppingCartModel.homeCartList();
        
    }
    
    /**
     * Guards EcmobileManager.registerApp so it runs once per foreground period. onStop clears the
     * flag only when the whole app has left the foreground.
     */
    public boolean isActive = false;
    @Override
    public void onResume()
    {
        super.onResume();
        
        if(!isActive){
           isActive = true;
           EcmobileManager.registerApp(B0_IndexActivity.this);
        }
        
        // The instance is constructed and discarded, so any work it does happens in its
        // constructor.
        new LoginModel(this);
        
        ConfigModel configModel = new ConfigModel(this);
        configModel.getConfig();
        
        // Page tracking starts here and ends in onPause, so each visible period is timed
        // separately.
        MobclickAgent.onPageStart("Home");
    }
    
    /**
     * Fills the list from cached home data only when a cache exists. It reuses the adapter if one
     * was already created and rebuilds both banners.
     */
    public void homeSetAdapter()
    {
        
        if(dataModel.homeDataCache() != null){
            
            if(listAdapter == null)
            {
                listAdapter = new B0_IndexAdapter(this, dataModel);
            }
            
            mListView.setAdapter(listAdapter);
            addBannerView();
            addBannerView_tehuixiyi();
         }
    }
    
    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)
    {
        // The home data URL is matched together with a leading '/', and the other two only by
        // suffix. Both home branches do the same work: they stop the refresh indicator, attach the
        // single adapter and rebuild both banners. As a result, each of the two fetch responses
        // redraws the whole header.
        if (url.endsWith("/" + ProtocolConst.HOMEDATA))
        {
        	
        	mListView.stopRefresh();
			mListView.setRefreshTime();
			// 商品信息控制显示
            if(listAdapter == null)
            {
                listAdapter = new B0_IndexAdapter(this, dataModel);
            }
            
            mListView.setAdapter(listAdapter);
            addBannerView();
            addBannerView_tehuixiyi();
        }
        
        else if (url.endsWith(ProtocolConst.CATEGORYGOODS))
        {
        	mListView.stopRefresh();
			mListView.setRefreshTime();
			// 商品信息控制显示
            if(listAdapter == null)
            {
                listAdapter = new B0_IndexAdapter(this, dataModel);
            }
            
            mListView.setAdapter(listAdapter);
            addBannerView();
            addBannerView_tehuixiyi();
        }

        else if (url.endsWith(ProtocolConst.CARTLIST))//获取购物车商品
        {
            // The cart response only refreshes the item count shown on the tabs.
            TabsFragment.setShoppingcartNum();
        }
    }
    
   
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Detaches from the home model so that later responses no longer reach this destroyed
        // activity.
        dataModel.removeResponseListener(this);
    }

    @Override
    public void onRefresh(int id) {
        // Refetches both home lists. Their responses stop the refresh indicator in
        // OnMessageResponse.
        dataModel.fetchHotSelling();
        dataModel.fetchCategoryGoods();
    }
    
    @Override
    public void onLoadMore(int id) {
    }
    
    /**
     * Rebuilds the main banner pages from dataModel.playersList. It clears the old views, inflates
     * one cell per player, then notifies the indicator, resets it to page 0 and sets the adapter
     * again. Setting the adapter again makes the pager recreate its pages from the refilled list.
     */
    public void addBannerView()
    {
    	bannerListView.clear();
        for (int i = 0; i < dataModel.playersList.size(); i++)
        {
            final PLAYER player = dataModel.playersList.get(i);
            View viewOne = LayoutInflater.from(this).inflate(R.layout.b0_index_banner_cell, null);
            ImageView viewOneImg = (ImageView) viewOne.findViewById(R.id.banner_view_img);
            TextView viewOneTitle = (TextView) viewOne.findViewById(R.id.banner_view_title);
            shared = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
            editor = shared.edit(); 
            // Image choice: "high" uses thumb and "low" uses small. Any other value, including the
            // default "mind", defers to "netType", where "wifi" (also the default) uses thumb and
            // anything else uses small.
            String imageType = shared.getString("imageType", "mind");
		        if(imageType.equals("high"))
		        {
		            imageLoader.displayImage(player.photo.thumb, viewOneImg,EcmobileApp.options);
		        }
		        else if(imageType.equals("low"))
		        {
		            imageLoader.displayImage(player.photo.small, viewOneImg,EcmobileApp.options);
		        }
		        else
		        {
		        	String netType = shared.getString("netType", "wifi");
		            if(netType.equals("wifi"))
		            {
		                imageLoader.displayImage(player.photo.thumb, viewOneImg,EcmobileApp.options);
		            }
		            else
		            {
		                imageLoader.displayImage(player.photo.small, viewOneImg,EcmobileApp.options);
		            }
		        }

            try {
            		// The player is stored as JSON in the view tag, and the click handler rebuilds
            		// it from the tag rather than using the captured variable.
            		viewOne.setTag(player.toJson().toString());
				} catch (JSONException e) {
					
				}
            // The main banner hides the caption; the second banner shows the description instead.
            viewOneTitle.setVisibility(View.GONE);
            bannerListView.add(viewOne);
            
            viewOne.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                	String playerJSONString = (String)v.getTag();
                    try {
						JSONObject jsonObject = new JSONObject(playerJSONString);
						PLAYER player = PLAYER.fromJson(jsonObject);
						// Dispatches on action. null opens the player's URL, if there is one, in
						// the banner web screen. "page" and "article" open the help web screen,
						// passing the description as the title and the action as the type. "goods"
						// opens the product detail screen and "category" opens the product list.
						// "video" plays the description as a video URL. Any other action falls
						// back to the URL. When the URL is null, the tap does nothing.
						if(player.action == null)
	                    {
	                        if(player.url != null)
	                        {
								Intent intent = new Intent(B0_IndexActivity.this, BannerWebActivity.class);
								intent.putExtra("url", player.url);
								startActivity(intent);
								B0_IndexActivity.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	                        }
	                    }
						else if(player.action.equals("page") || player.action.equals("article"))
	                    {
							Intent intent = new Intent(B0_IndexActivity.this, HelpWebActivity.class);
							intent.putExtra("id", player.action_id);
							intent.putExtra("title", player.description);
							intent.putExtra("pageorarticle", player.action);
							startActivity(intent);
	                    }
	                    else if(player.action.equals("goods"))
	                    {
	                        Intent intent = new Intent(B0_IndexActivity.this, B2_ProductDetailActivity.class);
	                        intent.putExtra("good_id", player.action_id);
	                        startActivity(intent);
	                        B0_IndexActivity.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	                    }
	                    else if(player.action.equals("category"))
	                    {
	                        Intent intent = new Intent(B0_IndexActivity.this, B1_ProductListActivity.class);
	                        
	                        FILTER filter = new FILTER();
	                        // The category id travels as a one-field filter serialised to JSON, so
	                        // the list screen receives it as a string extra.
	                        filter.category_id = String.valueOf(player.action_id);
	                        
							intent.putExtra("filter", filter.toJson().toString());
	                        startActivity(intent);
	                        B0_IndexActivity.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	                    }
	                    else if (player.action.equals("video"))
	                    {
	                        // 播放视频广告
	                        Intent intent = new Intent(B0_IndexActivity.this, Custom_VideoActivity.class);
	                        intent.putExtra("videourl", player.description);
	                        startActivity(intent);
	                        B0_IndexActivity.this.overridePendingTransition(R.anim.my_scale_action, R.anim.my_alpha_action);
	                    }
						else{
							if(player.url != null)
                            {
								Intent intent = new Intent(B0_IndexActivity.this, BannerWebActivity.class);
								intent.putExtra("url", player.url);
								startActivity(intent);
								B0_IndexActivity.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	                        }
						}     
					} catch (JSONException e) {
						
					}
                }
            });
            
        }
        mIndicator.notifyDataSetChanged();
        mIndicator.setCurrentItem(0);   
        bannerPageAdapter.mListViews = bannerListView;
        bannerViewPager.setAdapter(bannerPageAdapter);
    }
    
    /**
     * Same rebuild as addBannerView, but for playersList_tehuixiyi. Here the caption shows the
     * description. Its click dispatch has no "page", "article" or "video" case, so those actions
     * fall back to opening the URL.
     */
    public void addBannerView_tehuixiyi()
    {

    	bannerListView_tehuixiyi.clear();
        for (int i = 0; i < dataModel.playersList_tehuixiyi.size(); i++)
        {
            final PLAYER player = dataModel.playersList_tehuixiyi.get(i);
            View viewOne = LayoutInflater.from(this).inflate(R.layout.b0_index_banner_cell, null);
            ImageView viewOneImg = (ImageView) viewOne.findViewById(R.id.banner_view_img);
            TextView viewOneTitle = (TextView) viewOne.findViewById(R.id.banner_view_title);
            shared = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
            editor = shared.edit(); 
            String imageType = shared.getString("imageType", "mind");
		        if(imageType.equals("high"))
		        {
		            imageLoader.displayImage(player.photo.thumb, viewOneImg,EcmobileApp.options);
		        }
		        else if(imageType.equals("low"))
		        {
		            imageLoader.displayImage(player.photo.small, viewOneImg,EcmobileApp.options);
		        }
		        else
		        {
		        	String netType = shared.getString("netType", "wifi");
		            if(netType.equals("wifi"))
		            {
		                imageLoader.displayImage(player.photo.thumb, viewOneImg,EcmobileApp.options);
		            }
		            else
		            {
		                imageLoader.displayImage(player.photo.small, viewOneImg,EcmobileApp.options);
		            }
		        }

            try {
            		viewOne.setTag(player.toJson().toString());
				} catch (JSONException e) {
					
				}
            viewOneTitle.setText(player.description);
            bannerListView_tehuixiyi.add(viewOne);
            
            viewOne.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                	String playerJSONString = (String)v.getTag();
                    try {
						JSONObject jsonObject = new JSONObject(playerJSONString);
						PLAYER player = PLAYER.fromJson(jsonObject);
						if(player.action == null)
	                    {
	                        if(player.url != null)
	                        {
								Intent intent = new Intent(B0_IndexActivity.this, BannerWebActivity.class);
								intent.putExtra("url", player.url);
								startActivity(intent);
								B0_IndexActivity.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	                        }
	                    }
	                    else if(player.action.equals("goods"))
	                    {
	                        Intent intent = new Intent(B0_IndexActivity.this, B2_ProductDetailActivity.class);
	                        intent.putExtra("good_id", player.action_id);
	                        startActivity(intent);
	                        B0_IndexActivity.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	                    }
	                    else if(player.action.equals("category"))
	                    {
	                        Intent intent = new Intent(B0_IndexActivity.this, B1_ProductListActivity.class);
	                        
	                        FILTER filter = new FILTER();
	                        filter.category_id = String.valueOf(player.action_id);
	                        
							intent.putExtra("filter", filter.toJson().toString());
	                        startActivity(intent);
	                        B0_IndexActivity.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	                    }
						else{
							if(player.url != null)
                            {
								Intent intent = new Intent(B0_IndexActivity.this, BannerWebActivity.class);
								intent.putExtra("url", player.url);
								startActivity(intent);
								B0_IndexActivity.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	                        }
						}     
					} catch (JSONException e) {
						
					}
                }
            });
            
        }
        mIndicator_tehuixiyi.notifyDataSetChanged();
        mIndicator_tehuixiyi.setCurrentItem(0);   
        bannerPageAdapter_tehuixiyi.mListViews = bannerListView_tehuixiyi;
        bannerViewPager_tehuixiyi.setAdapter(bannerPageAdapter_tehuixiyi);
    }
    
    /**
     * Returns the smaller screen side, so the banner width matches the portrait width even in
     * landscape. Example: a 1920 x 1080 display gives 1080.
     */
    public int getDisplayMetricsWidth(){
	  
        int w = getWindowManager().getDefaultDisplay().getWidth();  
        int h = getWindowManager().getDefaultDisplay().getHeight();  
        
        return Math.min(w, h);
    }

	/**
	 * The registration result is not used.
	 */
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
	public void onStart() {
		 // The first tick comes one second after start and then one every ANIM_VIEWPAGER_DELAY
		 // seconds.
		 scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
	        // 当Activity显示出来后，每三秒钟切换一次图片显示
		 scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, ANIM_VIEWPAGER_DELAY, TimeUnit.SECONDS);
	        super.onStart();
	}

	@Override
	public void onStop() {
		// Stops further ticks on this executor; the next onStart builds a new one.
		scheduledExecutorService.shutdown();
		super.onStop();
		if(!isAppOnForeground()){
		    isActive = false;
		}
	}
	
	
	/**
	 * Reports true only if a running process named after this package has foreground importance. A
	 * null process list counts as not foreground.
	 */
	public boolean isAppOnForeground() {
	    boolean isForeground = false;
	    ActivityManager activityManager = (ActivityManager) getApplicationContext()
	            .getSystemService( Context.ACTIVITY_SERVICE );
	    String packageName = getApplicationContext().getPackageName();
	    List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
	    if ( appProcesses == null) {
	        return isForeground ;
	    }
	    for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
	        if (appProcess.processName .equals(packageName)
	                && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
	            isForeground = true;
	            break ;
	        }
	    }
	    return isForeground ;
	}
	
	
	/**
	 * The pager currently being dragged, or null. It is set and cleared by the two page-change
	 * listeners.
	 */
	private View mTouchTarget;
	/**
	 * A Handler created with no looper argument binds to the thread that builds the activity. This
	 * is the main thread, so setCurrentItem runs where view changes are allowed. The message
	 * carries no data; the handler reads currentItem when it runs.
	 */
	private Handler handler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			bannerViewPager.setCurrentItem(currentItem);
		}
		
	};
	
	private Handler handler_tehuixiyi = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			bannerViewPager_tehuixiyi.setCurrentItem(currentItem_tehuixiyi);
		}
		
	};
	
	
	/**
	 * Runs on the executor thread once per tick and advances both pagers one page each.
	 * Math.max(1, size) keeps an empty banner list from causing division by zero, so the index
	 * then stays at 0. Example with 3 pages: 0, 1, 2, 0. Each block only updates the index and
	 * posts an empty message; the matching handler moves the pager later on the main thread.
	 */
	private class ScrollTask implements Runnable{

		@Override
		public void run() {
			
			synchronized (bannerViewPager) {
				System.out.println("currentItem: " + currentItem);
				currentItem = (currentItem + 1) % Math.max(1, bannerListView.size());
				handler.obtainMessage().sendToTarget();		
			}
			
			synchronized (bannerViewPager_tehuixiyi) {
				System.out.println("currentItem_tehuixiyi: " + currentItem_tehuixiyi);
				currentItem_tehuixiyi = (currentItem_tehuixiyi + 1) % Math.max(1, bannerListView_tehuixiyi.size());
				handler_tehuixiyi.obtainMessage().sendToTarget();		
			}
		}
		
	}
}
