/*
 * Shows a help or article page in a WebView and copies each page's title into the top bar as it
 * loads. The address comes from the "url" extra, or is built from the "id" and "pageorarticle"
 * extras when there is none. onCreate must run first, because onPause and onResume forward to the
 * WebView that initWebView stores.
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
import com.braneza.ecmobile.model.HomeModel;
import com.valviza.xiyihuanghou.R;

public class HelpWebActivity extends BaseActivity {

	private ImageView back;
	private WebView webView;
	private TextView titlebee;
	private HomeModel homeModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.b6_product_desc);
		back = (ImageView) findViewById(R.id.top_view_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HelpWebActivity.this.finish();
			}
		});

		Intent intent = getIntent();
		int id = intent.getIntExtra("id", 0);
		String pageorarticle = intent.getStringExtra("pageorarticle");
		// A missing or empty type becomes "page"; compareTo returning 0 is a plain equality test
		// here.
		if (pageorarticle == null || pageorarticle.compareTo("") == 0) {
			pageorarticle = "page";
		}
		String url = intent.getStringExtra("url");
		if (url == null) {
			if (pageorarticle.compareTo("page") == 0) {
				url = "http://www.help-site.example/wapapp/?" + pageorarticle + "-" + id
						+ ".html";
			} else {
				url = "http://www.help-site.example/?" + pageorarticle + "app-" + id
						+ ".html";
			}
		}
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
			// Runs each time the WebView reports a title, so the bar follows navigation inside the
			// page.
			titlebee = (TextView) findViewById(R.id.top_view_text);
			titlebee.setText(title);
		}
	}
}
