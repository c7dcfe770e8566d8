/*
 * Shows the e6_member_woyaoxiyi layout and turns five of its images into buttons. A tap on any of
 * them opens Custom_FastOrderActivity with the push_buttom slide animations, and every one passes
 * "tiyan_type" as "tiyanka". The views are looked up once in onCreate and each gets its own
 * anonymous listener, so taps share no state.
 */
package com.braneza.ecmobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.valviza.xiyihuanghou.R;

public class E6_MemberWoyaoXiyiMainActivity extends Activity {
	
	private ImageView tiyanka;
	private ImageView tiyanquan;
	private ImageView chongzhisong;
	private ImageView chuzhika;
	private ImageView huiyuankabangding;
	private ImageView back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.e6_member_woyaoxiyi);

		// These lookups must come after setContentView. Before it, findViewById returns null and
		// the setOnClickListener calls below would throw a NullPointerException.
		tiyanka=(ImageView)findViewById(R.id.xy_tiyanka);
		tiyanquan=(ImageView)findViewById(R.id.xy_tiyanquan);
		chongzhisong=(ImageView)findViewById(R.id.xy_chongzhisong);
		chuzhika=(ImageView)findViewById(R.id.xy_chuzhika);
		huiyuankabangding=(ImageView)findViewById(R.id.xy_huiyuankabangding);
		
		tiyanka.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		    	// The explicit Intent names the order screen directly, and the extra is the only
		    	// value passed to it.
		    	Intent intent_buy = new Intent(E6_MemberWoyaoXiyiMainActivity.this,Custom_FastOrderActivity.class);
		    	intent_buy.putExtra("tiyan_type", "tiyanka");
		    	startActivity(intent_buy);
		    	// overridePendingTransition has to run right after startActivity, so the slide-in
		    	// and slide-out animations replace the default transition for this launch.
		    	overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out); 			
			}
		});
		
		tiyanquan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		    	Intent intent_buy = new Intent(E6_MemberWoyaoXiyiMainActivity.this,Custom_FastOrderActivity.class);
		    	// Same launch as the first image, including the same "tiyanka" value.
		    	intent_buy.putExtra("tiyan_type", "tiyanka");
		    	startActivity(intent_buy);
		    	overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out); 
			}
		});
		
		chongzhisong.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		    	Intent intent_buy = new Intent(E6_MemberWoyaoXiyiMainActivity.this,Custom_FastOrderActivity.class);
		    	intent_buy.putExtra("tiyan_type", "tiyanka");
		    	startActivity(intent_buy);
		    	overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out); 
			}
		});
		
		chuzhika.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		    	Intent intent_buy = new Intent(E6_MemberWoyaoXiyiMainActivity.this,Custom_FastOrderActivity.class);
		    	intent_buy.putExtra("tiyan_type", "tiyanka");
		    	startActivity(intent_buy);
		    	overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out); 
			}
		});
		
		huiyuankabangding.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		    	Intent intent_buy = new Intent(E6_MemberWoyaoXiyiMainActivity.this,Custom_FastOrderActivity.class);
		    	intent_buy.putExtra("tiyan_type", "tiyanka");
		    	startActivity(intent_buy);
		    	overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out); 
			}
		});

	}

}
