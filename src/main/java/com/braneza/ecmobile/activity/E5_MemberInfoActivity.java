/*
 * Shows and edits the member's profile: real name, email, address, mobile and card number. The
 * profile is requested from UserSettingModel when the screen is created. Its reply, routed through
 * OnMessageResponse, fills the form. Tapping the change button sends the current text of every
 * field back through the same model. The update reply either closes the screen with a success
 * toast or shows the server's error text.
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

public class E5_MemberInfoActivity extends BaseActivity implements BusinessResponse{
	private ImageView back;
	private EditText name;
	private EditText addr;
	private EditText email;
	private EditText mobile;
	private EditText card_no;
	private Button change;

	private UserSettingModel usersettingModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.e5_member_setting);
		
		back = (ImageView) this.findViewById(R.id.address_manage_info_back);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		name = (EditText) this.findViewById(R.id.realname);
		email = (EditText) this.findViewById(R.id.email);
		addr = (EditText) this.findViewById(R.id.addr);
		mobile = (EditText) this.findViewById(R.id.mobile);
		card_no = (EditText) this.findViewById(R.id.card_no);

		// The listener is registered before getUserInfo, so the profile reply reaches this
		// activity's OnMessageResponse and setAddressInfo can fill the form.
		usersettingModel = new UserSettingModel(this);
		usersettingModel.addResponseListener(this);
		usersettingModel.getUserInfo();

		change = (Button) this.findViewById(R.id.address_manage_info_change);
		change.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String user_realname = name.getText().toString();
				String user_email = email.getText().toString();
				String user_mobile = mobile.getText().toString();
				String user_addr = addr.getText().toString();
				String user_card = card_no.getText().toString();
				// All five values are sent together. A field the user did not touch is resent with
				// its loaded value, and locked fields keep their loaded text, so they go back
				// unchanged.
				usersettingModel.userSettingUpdate(user_card, user_mobile, user_realname, user_addr, user_email);
			}
		});
		
		
	}
	
	/**
	 * Email and address always stay editable. Card, realname and mobile become unfocusable once
	 * they hold anything other than the exact empty string, and a null value counts as holding
	 * something.
	 */
	public void setAddressInfo() {
		name.setText(usersettingModel.usersetting.realname);
		mobile.setText(usersettingModel.usersetting.mobile);
		email.setText(usersettingModel.usersetting.email);
		addr.setText(usersettingModel.usersetting.addr);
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
		if(url.endsWith(ProtocolConst.USERSETTING))
		{
			setAddressInfo();
		}
		else if(url.endsWith(ProtocolConst.USERSETTING_UPDATE))
		{
			STATUS ret_status = STATUS.fromJson(jo.optJSONObject("status"));
			// Success requires succeed == 1; the screen then shows a toast and closes. Otherwise
			// the screen stays open and shows error_desc so the user can edit the fields and
			// resubmit.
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
