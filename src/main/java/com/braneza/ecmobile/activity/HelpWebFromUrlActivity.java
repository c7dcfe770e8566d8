/*
 * Finds or adds the web fragment under a tag in the content root and keeps a reference to it. Each
 * key press goes first to the fragment's onKeyDown; only when that returns false does the default
 * handling run, which for back finishes the screen.
 */
package com.braneza.ecmobile.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.braneza.ecmobile.fragment.HelpWebFromUrlFragment;

/**
 * Shows the web page named by the "url" extra in a HelpWebFromUrlFragment, which reads the extra
 * itself. The back key goes back in the page, or closes the screen on the first page.
 */
public class HelpWebFromUrlActivity extends FragmentActivity {

	private static final String FRAGMENT_TAG = "help_web_from_url";

	/**
	 * Assigned again on every onCreate, so after recreation it points at the restored instance.
	 */
	private HelpWebFromUrlFragment webFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 重建时沿用已恢复的fragment，不再添加第二个
		webFragment = (HelpWebFromUrlFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
		if (webFragment == null) {
			webFragment = new HelpWebFromUrlFragment();
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, webFragment, FRAGMENT_TAG).commit();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回键交给网页：能后退就后退，否则关闭
		if (webFragment != null && webFragment.onKeyDown(keyCode, event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
