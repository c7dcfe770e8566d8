/*
 * Lets a member top up a stored-value card and pay for the top-up. The tiyan_type extra chooses
 * which promotion title and text are shown. The card number and balance come from the card info
 * reply of UserCardModel. Tapping the recharge button asks the model for a recharge order. When
 * that reply arrives, its order_info is stored in the field inherited from AlixPayActivity, and
 * then performPay is called.
 */
package com.braneza.ecmobile.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.external.androidquery.callback.AjaxStatus;
import com.braneza.BeeFramework.model.BusinessResponse;
import com.braneza.ecmobile.model.AddressModel;
import com.braneza.ecmobile.model.OrderModel;
import com.braneza.ecmobile.model.ProtocolConst;
import com.braneza.ecmobile.model.UserCardModel;
import com.braneza.ecmobile.protocol.ORDER_INFO;
import com.valviza.xiyihuanghou.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会员卡充值
 */
public class E6_MemberCardActivity extends AlixPayActivity implements View.OnClickListener, BusinessResponse {
	private ImageView back;
	private TextView card_no;
	private TextView card_remain;
	private TextView chongzhi_songorno_name;
	private TextView chongzhi_songorno_tips;
	private TextView tiyan_name;
	private TextView tiyan_tips;
	private EditText recharge_nums;
	private Button change;

	private UserCardModel usercardModel;

	private String tiyantype;
	private OrderModel orderModel;
	private AddressModel addressModel;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.e6_member_card);
		
		back = (ImageView) this.findViewById(R.id.address_manage_card_back);
		back.setOnClickListener(new View.OnClickListener() {  
			public void onClick(View v) {
				finish();
			}
		});
		
		//内容
		chongzhi_songorno_tips = (TextView) this.findViewById(R.id.chongzhi_songorno_tips); 
		tiyantype = getIntent().getStringExtra("tiyan_type");
		
		//标题
		chongzhi_songorno_name = (TextView) this.findViewById(R.id.chongzhi_songorno_name); 
		Resources resource = this.getBaseContext().getResources();
		String tips;
		// The constant is on the left of equals, so a missing extra (null) falls through to the
		// stored-value card text instead of throwing. Only the exact recharge-bonus key selects
		// the other branch.
		if ("chongzhiyouhui_fenkai_chongzhisong".equals(tiyantype)) {
			tips = resource.getString(R.string.chongzhiyouhui_fenkai_chongzhisong);
			chongzhi_songorno_tips.setText(tips);
			chongzhi_songorno_name.setText("充值送");
		} else {
			tips = resource.getString(R.string.chongzhiyouhui_fenkai_chuzhika);
			chongzhi_songorno_tips.setText(tips);
			chongzhi_songorno_name.setText("储值卡");
		}
		
		card_no = (TextView) this.findViewById(R.id.card_no);
		card_remain = (TextView) this.findViewById(R.id.card_remain);
		recharge_nums = (EditText) this.findViewById(R.id.recharge_nums);

		usercardModel = new UserCardModel(this);
		usercardModel.addResponseListener(this);
		usercardModel.getCardInfo();

		change = (Button) this.findViewById(R.id.address_card_change);
		change.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The amount is passed on as the raw typed string, empty text included.
				String money = recharge_nums.getText().toString();
				usercardModel.recharge(money);
			}
		});
		
		
	}
	
	/**
	 * Fills in the card number and balance from usercard once the card info reply has arrived.
	 */
	public void setAddressInfo() {
		card_no.setText(usercardModel.usercard.card);
		card_remain.setText(usercardModel.usercard.remainamount);
	}
	
	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status)throws JSONException 
	{
		if(url.endsWith(ProtocolConst.USERCARD))
		{
			setAddressInfo();
		} else if (url.endsWith(ProtocolConst.ORDER_RECHARGE)) {
			// getJSONObject throws JSONException if data is missing, and that exception propagates
			// out of this callback. A missing order_info instead yields null from optJSONObject,
			// and that null is passed to ORDER_INFO.fromJson.
			JSONObject data = jo.getJSONObject("data");
			JSONObject info = data.optJSONObject("order_info");
			order_info = ORDER_INFO.fromJson(info);
			// performPay is called only after the inherited order_info has been replaced with the
			// order from this reply.
			performPay();
		}
	}
	@Override
	public void onClick(View v) {
	}

}
