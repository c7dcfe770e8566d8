/*
 * Adds the fragment under a tag to the content root only when the manager holds none, so
 * recreation reuses the restored fragment with its arguments. onStart then finds the back arrow in
 * the fragment's layout and makes it finish the screen.
 */
package com.braneza.ecmobile.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.braneza.ecmobile.fragment.G2_InfoFragment;
import com.valviza.xiyihuanghou.R;

/**
 * Shows a help page or an article list in a G2_InfoFragment. The intent's extras (artlistorpage,
 * artlistorpage_id, artlist_name) become the fragment's arguments.
 */
public class G2_InfoActivity extends FragmentActivity {

	private static final String FRAGMENT_TAG = "g2_info";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG) == null) {
			G2_InfoFragment fragment = new G2_InfoFragment();
			fragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, fragment, FRAGMENT_TAG).commit();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The fragment's view exists from here on; its back arrow closes the screen.
		View back = findViewById(R.id.top_view_back);
		// Null when the fragment's layout has no back arrow or its view isn't there yet; the arrow
		// is then left unbound.
		if (back != null) {
			back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}
}
