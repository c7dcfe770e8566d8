/*
 * Order lookup hub that opens the order history screen, filtered by the tile the user taps. The
 * signed-in uid is read from the userInfo shared preferences. When the uid is empty, a tap opens
 * the sign-in screen instead and sets isRefresh, so onResume reads the uid again when the user
 * comes back. Once a uid is present, the all, awaiting payment, awaiting shipment and finished
 * tiles each start E4_HistoryActivity with their own flag value and request code 2.
 */
package com.braneza.ecmobile.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valviza.xiyihuanghou.R;

public class E6_MemberOrdersMainActivity extends Activity
implements View.OnClickListener{
	protected Context mContext;
	private SharedPreferences shared;
	private SharedPreferences.Editor editor;
	private String uid;
	

	private TextView all_num;
	private TextView payment_num;
	private TextView ship_num;
	private TextView receipt_num;
	private TextView history_num;	
	

	private LinearLayout all;
	private LinearLayout payment;
	private LinearLayout ship;
	private LinearLayout receipt;
	private LinearLayout history;
	private	TextView title;
	/**
	 * Set only when sign-in is launched and cleared in onResume, so the preference is re-read once
	 * per sign-in attempt rather than on every resume.
	 */
	private boolean isRefresh = false;
	private ImageView back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.e6_member_orders_main);
		title = (TextView) findViewById(R.id.top_view_text);
		title.setText("订单查询");
		back = (ImageView) this.findViewById(R.id.top_view_back);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		mContext = this;
		// The uid is read here, and again in onResume after a sign-in started from this screen.
		shared = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		editor = shared.edit();
		// The empty default means a missing uid is treated the same as being signed out.
		uid = shared.getString("uid", "");
		ship = (LinearLayout)findViewById(R.id.profile_head_ship);
		payment = (LinearLayout)findViewById(R.id.profile_head_payment);
		history = (LinearLayout)findViewById(R.id.profile_head_history);
		all = (LinearLayout)findViewById(R.id.profile_head_all);
		ship.setOnClickListener(this);
		payment.setOnClickListener(this);
		all.setOnClickListener(this);
		history.setOnClickListener(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Example: with no uid, tapping a tile sets isRefresh and opens sign-in. On return this
		// branch reloads uid, so the next tap goes straight to the history list if sign-in stored
		// a uid, or back to sign-in if uid is still empty.
		if (isRefresh) {
			isRefresh = false;
			uid = shared.getString("uid", "");
		}
	}
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		case R.id.profile_head_all:
		{
			// uid is never null here, since both reads default to the empty string, so equals can
			// be called on it directly.
			if (uid.equals("")) {
				isRefresh = true;
				Intent intent = new Intent(mContext, A0_SigninActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
			} else {
					Intent intent = new Intent(mContext, E4_HistoryActivity.class);
					// The flag string tells E4_HistoryActivity which orders to list. The other
					// tiles send await_pay, await_ship and finished.
					intent.putExtra("flag", "allorder");
					startActivityForResult(intent, 2);
					overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
				}
				
			}
			break;
		case R.id.profile_head_payment:
		{
			if (uid.equals("")) {
				isRefresh = true;
				Intent intent = new Intent(mContext, A0_SigninActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
			} else {
					Intent intent = new Intent(mContext, E4_HistoryActivity.class);
					intent.putExtra("flag", "await_pay");
					startActivityForResult(intent, 2);
					overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
				}
				
			}
			break;
		case R.id.profile_head_ship:
		{
			if (uid.equals("")) {
				isRefresh = true;
				Intent intent = new Intent(mContext, A0_SigninActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
			} else {
					Intent intent = new Intent(mContext, E4_HistoryActivity.class);
					intent.putExtra("flag", "await_ship");
					startActivityForResult(intent, 2);
					overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
				}
				
			}
			break;
		case R.id.profile_head_history:
			{
            if (uid.equals("")) {
				isRefresh = true;
				Intent intent = new Intent(mContext, A0_SigninActivity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
			} else {
					Intent intent = new Intent(mContext, E4_HistoryActivity.class);
					intent.putExtra("flag", "finished");
					startActivityForResult(intent, 2);
					overridePendingTransition(R.anim.push_right_in,R.anim.push_right_out);
					
				}
				}
			
			break;
		}		
	}

}
