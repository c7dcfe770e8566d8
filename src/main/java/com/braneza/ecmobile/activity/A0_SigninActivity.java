/*
 * Puts the login page into the "url" extra when the launching intent has none or an empty one,
 * then lets HelpWebFromUrlActivity build the web screen. A url the caller supplied is kept
 * unchanged.
 */
package com.braneza.ecmobile.activity;

import android.content.Intent;
import android.os.Bundle;

/**
 * Sign-in: the shop's WAP login page in the web screen. HelpWebFromUrlFragment keeps uid and sid
 * from the S[MEMBER] cookie once the page has signed the member in.
 */
public class A0_SigninActivity extends HelpWebFromUrlActivity {

	private static final String LOGIN_URL = "http://www.laundry-shop.example/waptouch/?10000000000?passport-login.html";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The fragment reads "url" from this intent, so it must be there before the fragment starts.
		Intent intent = getIntent();
		String url = intent.getStringExtra("url");
		if (url == null || url.equals("")) {
			intent.putExtra("url", LOGIN_URL);
		}
		super.onCreate(savedInstanceState);
	}
}
