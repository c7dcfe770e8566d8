/*
 * Reads the "flag" extra, titles the screen for it, and asks an OrderModel for that flag's orders.
 * The adapter reads the model's order_list on every getCount and getView, so when an answer for
 * the order-list path arrives, the screen only calls notifyDataSetChanged. The list recycles each
 * row inflated from e4_history_cell.
 */
package com.braneza.ecmobile.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.external.androidquery.callback.AjaxStatus;
import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.BeeFramework.model.BusinessResponse;
import com.braneza.ecmobile.model.OrderModel;
import com.braneza.ecmobile.model.ProtocolConst;
import com.braneza.ecmobile.protocol.ORDER_INFO;
import com.valviza.xiyihuanghou.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单列表: the signed-in member's orders of one flag (allorder, await_pay, await_ship or
 * finished), each row showing the order number, subject and amount.
 */
public class E4_HistoryActivity extends BaseActivity implements BusinessResponse {
	private ImageView back;
	private TextView title;
	private ListView listView;
	private HistoryAdapter listAdapter;

	private String flag;
	private OrderModel orderModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.e4_history);

		// The flag goes to getOrder unchanged, even when it is null or not one of the four.
		flag = getIntent().getStringExtra("flag");

		title = (TextView) findViewById(R.id.top_view_text);
		// Constant-first comparisons mean a null or unknown flag, like "allorder", falls through
		// to the all-orders title.
		if ("await_pay".equals(flag)) {
			title.setText("待付款");
		} else if ("await_ship".equals(flag)) {
			title.setText("待发货");
		} else if ("finished".equals(flag)) {
			title.setText("已完成");
		} else {
			title.setText("全部订单");
		}
		back = (ImageView) this.findViewById(R.id.top_view_back);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		orderModel = new OrderModel(this);
		// Registered before getOrder, so the answer cannot arrive unheard.
		orderModel.addResponseListener(this);

		// The adapter reads orderModel.order_list, so the answer only needs a change notification.
		listView = (ListView) findViewById(R.id.e4_history_list);
		listAdapter = new HistoryAdapter(this, orderModel);
		listView.setAdapter(listAdapter);

		orderModel.getOrder(flag);
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
		// Other answers from the model, with other paths, leave the list alone.
		if (url.endsWith(ProtocolConst.ORDER_LIST)) {
			listAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * One e4_history_cell per order: order_sn, subject and order_amount.
	 */
	private static class HistoryAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private OrderModel dataModel;

		public HistoryAdapter(Context context, OrderModel dataModel) {
			mInflater = LayoutInflater.from(context);
			this.dataModel = dataModel;
		}

		@Override
		public int getCount() {
			// The count is read through dataModel on each call, so the rows follow order_list even
			// if the model assigns a new list.
			return dataModel.order_list.size();
		}

		@Override
		public Object getItem(int position) {
			return dataModel.order_list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Inflating against the parent without attaching keeps the cell's layout params
				// from the list.
				convertView = mInflater.inflate(R.layout.e4_history_cell, parent, false);
			}
			ORDER_INFO order = dataModel.order_list.get(position);
			TextView sn = (TextView) convertView.findViewById(R.id.e4_history_sn);
			TextView subject = (TextView) convertView.findViewById(R.id.e4_history_subject);
			TextView amount = (TextView) convertView.findViewById(R.id.e4_history_amount);
			// A null field shows as empty text.
			sn.setText(order.order_sn);
			subject.setText(order.subject);
			amount.setText(order.order_amount);
			return convertView;
		}
	}
}
