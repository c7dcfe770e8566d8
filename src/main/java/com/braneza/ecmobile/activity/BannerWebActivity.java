/*
 * Shows a web page inside a screen with a top bar. onCreate takes a URL from the launching intent,
 * or builds one from an id and a kind, and hands it to initWebView to load. The chrome client
 * copies each page title into the top bar text, and the back arrow closes the screen.
 */
package com.braneza.ecmobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneza.BeeFramework.activity.BaseActivity;
import com.valviza.xiyihuanghou.R;

public class BannerWebActivity extends BaseActivity {
    private ImageView back;
    private TextView titlebee;
    private ImageView web_back;
    private ImageView goForward;
    private ImageView reload;
    private WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b6_product_desc);
        Intent intent = getIntent();
        back = (ImageView) findViewById(R.id.top_view_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The id defaults to 0 when the intent has no "id" extra, so a built URL still gets a
        // number.
        int id = intent.getIntExtra("id", 0);
        String pageorarticle = intent.getStringExtra("pageorarticle");
        // A missing or empty kind falls back to "page", so the URL branch below always has a kind
        // to use.
        if(pageorarticle == null || pageorarticle.compareTo("") ==0)
                {
            pageorarticle = "page";
        }
        String url = intent.getStringExtra("url");
        // An explicit "url" extra wins. Otherwise the URL is built from the kind and id: kind
        // "page" with id 12 gives a wapapp path ending "page-12.html", and kind "article" with id
        // 12 gives a query ending "articleapp-12.html".
        if(url == null){

            if("page".equals(pageorarticle))
            {
                url = "http://www.shop.example/wapapp/?"+pageorarticle+"-" + id +".html";
            }else{
                url = "http://www.shop.example/?" +pageorarticle+"app-" + id +".html";
            }
        }
        initWebView(url);

    }
    private void initWebView(String url){
        webView = (WebView) findViewById(R.id.pay_web);
        webView.setWebChromeClient(new chromeClient());
        webView.loadUrl(url);
    }
    /**
     * Runs each time the loaded page reports its title, so the top bar follows the page across
     * in-page navigation.
     */
    class chromeClient extends WebChromeClient{
        @Override
        public void onReceivedTitle(WebView view, String title) {
            titlebee= (TextView)findViewById(R.id.top_view_text);
            titlebee.setText(title);
        }
    }
}
