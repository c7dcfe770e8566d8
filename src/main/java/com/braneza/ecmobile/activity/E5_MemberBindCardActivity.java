/*
 * Lets a member bind a membership card by entering a real name, a mobile number and a card number.
 * When the screen is created it asks UserSettingModel for the saved profile. The reply arrives
 * through OnMessageResponse, which fills the form and locks each field that already holds a value.
 * The confirm button sends an update through the same model. The update reply either closes the
 * screen with a success toast or shows the server's error text.
 */
package com.braneza.ecmobile.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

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
 * 会员绑卡
 */
public class E5_MemberBindCardActivity extends BaseActivity implements BusinessResponse {
	private ImageView back;
	private EditText name;
	private EditText addr;
	private EditText email;
	private EditText mobile;
	private EditText card_no;
	private EditText card_pwd;
	private Button change;

	private UserSettingModel usersettingModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.e5_member_bindcard);
		
		back = (ImageView) this.findViewById(R.id.address_manage_info_back);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		name = (EditText) this.findViewById(R.id.realname);
		mobile = (EditText) this.findViewById(R.id.mobile);
		card_no = (EditText) this.findViewById(R.id.card_no);
		card_pwd = (EditText) this.findViewById(R.id.card_pwd);

		// The listener is added before getUserInfo, so this activity is already registered when
		// the profile reply is dispatched to OnMessageResponse.
		usersettingModel = new UserSettingModel(this);
		usersettingModel.addResponseListener(this);
		usersettingModel.getUserInfo();

		change = (Button) this.findViewById(R.id.address_manage_info_change);
		change.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Values are read when the button is tapped, so whatever the fields hold at that
				// moment is sent, including text that setAddressInfo filled in.
				String user_realname = name.getText().toString();
				String user_mobile = mobile.getText().toString();
				String user_card = card_no.getText().toString();
				// 地址和邮箱沿用已保存的信息
				usersettingModel.userSettingUpdate(user_card, user_mobile, user_realname, usersettingModel.usersetting.addr, usersettingModel.usersetting.email);
			}
		});
		
		
	}
	
	/**
	 * Copies the saved realname, mobile and card into the fields, then makes each non-empty one
	 * unfocusable so it cannot be edited. Because "".equals(null) is false, a null value also
	 * locks its field; only an exact empty string leaves a field editable.
	 */
	public void setAddressInfo() {
		name.setText(usersettingModel.usersetting.realname);
		mobile.setText(usersettingModel.usersetting.mobile);
		card_no.setText(usersettingModel.usersetting.card);
		if (!"".equals(usersettingModel.usersetting.card)) {
			card_no.setFocusable(false);
		}
		if (!"".equals(usersettingModel.usersetting.realname)) {
			name.setFocusable(false);
		}
		if (!"".equals(usersettingModel.usersetting.mobile)) {
			mobile.setFocusable(false);
		}
	}
	
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)throws JSONException 
	{
		// Dispatches on the suffix of the request URL: a profile reply refreshes the form, and an
		// update reply reports the outcome.
		if(url.endsWith(ProtocolConst.USERSETTING))
		{
			setAddressInfo();
		}
		else if(url.endsWith(ProtocolConst.USERSETTING_UPDATE))
		{
			STATUS ret_status = STATUS.fromJson(jo.optJSONObject("status"));
			// Only succeed == 1 counts as success, and the screen then closes. Any other value
			// keeps the screen open and shows the server's error_desc, so the user can correct the
			// input and submit again.
			if(ret_status.succeed == 1)
			{
				String suc = this.getBaseContext().getResources().getString(R.string.successful_operation);
				ToastView toast = new ToastView(this.getApplicationContext(), suc);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				
				finish();
			}
			else
			{
				ToastView toast = new ToastView(this.getApplicationContext(), ret_status.error_desc);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
	}
	

}
