package com.braneza.ecmobile.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.BeeFramework.model.BeeQuery;
import com.braneza.ecmobile.model.ProtocolConst;
import com.valviza.xiyihuanghou.R;

/**
 * 商品详情: the shop's page of the goods named by the int extra "good_id". The header text follows
 * the title the page reports.
 */
public class B2_ProductDetailActivity extends BaseActivity {

	private ImageView back;
	private WebView webView;
	private TextView titlebee;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.b6_product_desc);
		back = (ImageView) findViewById(R.id.top_view_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				B2_ProductDetailActivity.this.finish();
			}
		});

		int goodsId = getIntent().getIntExtra("good_id", 0);
		// For example, goods 3 in dev gives "http://127.0.0.1:18080/product-desc.html?goods_id=3".
		String url = BeeQuery.serviceUrl() + ProtocolConst.GOODSDESC + "?goods_id=" + goodsId;
		initWebView(url);
	}

	private void initWebView(String url) {
		webView = (WebView) findViewById(R.id.help_web);
		webView.setWebChromeClient(new chromeClient());
		webView.loadUrl(url);
	}

	@Override
	protected void onPause() {
		super.onPause();
		webView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();
	}

	class chromeClient extends WebChromeClient {

		@Override
		public void onReceivedTitle(WebView view, String title) {
			titlebee = (TextView) findViewById(R.id.top_view_text);
			titlebee.setText(title);
		}
	}
}
