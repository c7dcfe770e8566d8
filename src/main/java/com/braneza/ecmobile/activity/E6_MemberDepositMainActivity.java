/*
 * Menu of top-up offers that opens the matching screen for each image the user taps. The trial
 * card and trial voucher images open E6_MemberDepositTiyanActivity. The recharge-bonus and
 * stored-value card images open E6_MemberCardActivity. The binding image opens
 * E5_MemberBindCardActivity. Each image passes a tiyan_type extra and slides the new screen in
 * from the bottom.
 */
package com.braneza.ecmobile.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.valviza.xiyihuanghou.R;

/**
 * 会员充值优惠
 */
public class E6_MemberDepositMainActivity extends Activity{
	private ImageView tiyanka;
	private ImageView tiyanquan;
	private ImageView chongzhisong;
	private ImageView chuzhika;
	private ImageView huiyuankabangding;
	private ImageView back;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.e6_member_woyaochongzhi);
		
		tiyanka = (ImageView) findViewById(R.id.cz_tiyanka);
		tiyanquan = (ImageView) findViewById(R.id.cz_tiyanquan);
		chongzhisong = (ImageView) findViewById(R.id.cz_chongzhisong);
		chuzhika = (ImageView) findViewById(R.id.cz_chuzhika);
		huiyuankabangding = (ImageView) findViewById(R.id.cz_huiyuankabangding);
		
		tiyanka.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(E6_MemberDepositMainActivity.this, E6_MemberDepositTiyanActivity.class);
				// E6_MemberDepositTiyanActivity compares this value with "tiyanka". Any other
				// string, such as "tiyanquan" below, selects the voucher texts there.
				intent.putExtra("tiyan_type", "tiyanka");
				startActivity(intent);
				// overridePendingTransition is called right after startActivity so that the
				// slide-up animation applies to this transition.
				overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
			}
		});
		tiyanquan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(E6_MemberDepositMainActivity.this, E6_MemberDepositTiyanActivity.class);
				intent.putExtra("tiyan_type", "tiyanquan");
				startActivity(intent);
				overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
			}
		});
		chongzhisong.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(E6_MemberDepositMainActivity.this, E6_MemberCardActivity.class);
				// E6_MemberCardActivity checks for exactly this string to show the recharge-bonus
				// texts. The stored-value key, or any other value, shows the stored-value card
				// texts.
				intent.putExtra("tiyan_type", "chongzhiyouhui_fenkai_chongzhisong");
				startActivity(intent);
				overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
			}
		});
		chuzhika.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(E6_MemberDepositMainActivity.this, E6_MemberCardActivity.class);
				intent.putExtra("tiyan_type", "chongzhiyouhui_fenkai_chuzhika");
				startActivity(intent);
				overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
			}
		});
		huiyuankabangding.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(E6_MemberDepositMainActivity.this, E5_MemberBindCardActivity.class);
				intent.putExtra("tiyan_type", "chongzhiyouhui_fenkai_chuzhika");
				startActivity(intent);
				overridePendingTransition(R.anim.push_buttom_in, R.anim.push_buttom_out);
			}
		});
	}

}
