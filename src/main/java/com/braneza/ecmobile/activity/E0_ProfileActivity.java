/*
 * Sets the title, a back arrow that finishes the screen, and one shared click listener for the
 * four entry rows. onClick switches on the clicked view's id and starts the matching screen with
 * its transition. Member info and orders slide in from the right, while the laundry order and
 * recharge screens use the push_buttom animations. Nothing is fetched here; each target screen
 * loads its own data.
 */
package com.braneza.ecmobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braneza.BeeFramework.activity.BaseActivity;
import com.valviza.xiyihuanghou.R;

/**
 * 会员中心: the member's hub. One entry each for member info, order query, laundry order and
 * recharge offers.
 */
public class E0_ProfileActivity extends BaseActivity implements View.OnClickListener {
	private ImageView back;
	private TextView title;

	private LinearLayout member_info;
	private LinearLayout orders;
	private LinearLayout woyaoxiyi;
	private LinearLayout deposit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.e0_profile);

		title = (TextView) findViewById(R.id.top_view_text);
		title.setText("会员中心");
		back = (ImageView) this.findViewById(R.id.top_view_back);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		member_info = (LinearLayout) findViewById(R.id.profile_member_info);
		orders = (LinearLayout) findViewById(R.id.profile_orders);
		woyaoxiyi = (LinearLayout) findViewById(R.id.profile_woyaoxiyi);
		deposit = (LinearLayout) findViewById(R.id.profile_deposit);
		// One listener for all four rows, so a new entry needs both a setOnClickListener here and
		// a case in onClick.
		member_info.setOnClickListener(this);
		orders.setOnClickListener(this);
		woyaoxiyi.setOnClickListener(this);
		deposit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// An id with no case falls through the switch and does nothing.
		switch (v.getId()) {
		case R.id.profile_member_info: {
			// 会员信息
			Intent intent = new Intent(this, E5_MemberInfoActivity.class);
			startActivity(intent);
			// Called right after startActivity, so it replaces the default animation for this
			// transition only.
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
			break;
		case R.id.profile_orders: {
			// 订单查询
			Intent intent = new Intent(this, E6_MemberOrdersMainActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
		}
			break;
		case R.id.profile_woyaoxiyi: {
			// 我要洗衣
			Intent intent = new Intent(this, E6_MemberWoyaoXiyiMainActivity.class);
			startActivity(intent);
			// The laundry and recharge screens enter with the push_buttom pair instead of the side
			// slide.
			overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
		}
			break;
		case R.id.profile_deposit: {
			// 充值优惠
			Intent intent = new Intent(this, E6_MemberDepositMainActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
		}
			break;
		}
	}
}
