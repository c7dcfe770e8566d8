/*
 * Describes a trial card or trial voucher offer and shows the member's name and mobile. The
 * tiyan_type extra picks the title and description from string resources. The profile requested
 * from UserSettingModel on creation fills the name and mobile fields when its reply reaches
 * OnMessageResponse. The same callback also handles an update reply, closing the screen on success
 * or showing the server's error text.
 */
package com.braneza.ecmobile.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.external.androidquery.callback.AjaxStatus;
import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.BeeFramework.model.BusinessResponse;
import com.braneza.BeeFramework.view.ToastView;
import com.braneza.ecmobile.model.ProtocolConst;
import com.braneza.ecmobile.model.UserSettingModel;
import com.braneza.ecmobile.protocol.STATUS;
import com.valviza.xiyihuanghou.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员充值优惠-体验卡，体验券
 */
public class E6_MemberDepositTiyanActivity extends BaseActivity implements BusinessResponse{
	private ImageView back;
	private TextView name;
	private TextView tiyan_name;
	private TextView tiyan_tips;
	private TextView mobile;
	private EditText card_no;
	
	private Button tiyanka;
	private Button tiyanquan;
	private Button chongzhisong;
	private Button chuzhika;
	private Button huiyuankabangding;


	private UserSettingModel usersettingModel;
	private String tiyantype;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.e6_member_depositmain_tiyan);
		
		back = (ImageView) this.findViewById(R.id.address_manage_card_back);
		back.setOnClickListener(new View.OnClickListener() {  //返回
			public void onClick(View v) {
				finish();
			}
		});
        
		// This extra must be present, because compareTo below is called on it and a null value
		// throws NullPointerException.
		tiyantype = getIntent().getStringExtra("tiyan_type");
		
		tiyan_name = (TextView) this.findViewById(R.id.tiyan_name); //标题
		tiyan_tips = (TextView) this.findViewById(R.id.tiyan_tips); //内容
		Resources resource;
		String tips;
		// Only exactly "tiyanka" selects the trial card title and text. Every other value,
		// "tiyanquan" included, shows the trial voucher title and text.
		if (tiyantype.compareTo("tiyanka") == 0) {
			resource = this.getBaseContext().getResources();
			tips = resource.getString(R.string.chongzhiyouhui_fenkai_tiyanka);
			tiyan_tips.setText(tips);
			String title = resource.getString(R.string.tiyanka);
			tiyan_name.setText(title);
		} else {
			resource = this.getBaseContext().getResources();
			tips = resource.getString(R.string.chongzhiyouhui_fenkai_tiyanquan);
			tiyan_tips.setText(tips);
			String title = resource.getString(R.string.tiyanquan);
			tiyan_name.setText(title);
		}
		
		
		name = (TextView) this.findViewById(R.id.realname);
		mobile = (TextView) this.findViewById(R.id.mobile);
		card_no = (EditText) this.findViewById(R.id.card_no);

		// The listener is added before getUserInfo, so this activity is registered when the
		// profile reply is dispatched and setAddressInfo can run.
		usersettingModel = new UserSettingModel(this);
		usersettingModel.addResponseListener(this);
		usersettingModel.getUserInfo();
		
		

	}
	
	/**
	 * Unlike the profile screens, this method only displays the saved name and mobile; it locks
	 * nothing and sends nothing back.
	 */
	public void setAddressInfo() {
		name.setText(usersettingModel.usersetting.realname);
		mobile.setText(usersettingModel.usersetting.mobile);
	}
	
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
		if (url.endsWith(ProtocolConst.USERSETTING)) {
			setAddressInfo();
		} else if (url.endsWith(ProtocolConst.USERSETTING_UPDATE)) {
			STATUS ret_status = STATUS.fromJson(jo.optJSONObject("status"));
			// Success requires succeed == 1, after which the toast is shown and the screen closes.
			// Otherwise the screen stays open and displays error_desc.
			if (ret_status.succeed == 1) {
				String suc = this.getBaseContext().getResources().getString(R.string.successful_operation);
				ToastView toast = new ToastView(this.getApplicationContext(), suc);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();

				finish();
			} else {
				ToastView toast = new ToastView(this.getApplicationContext(), ret_status.error_desc);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
	}
}
