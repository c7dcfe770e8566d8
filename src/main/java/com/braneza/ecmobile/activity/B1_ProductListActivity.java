/*
 * Sets up the top bar, a SearchModel with this screen as listener, and a B0_IndexAdapter bound to
 * the model's own dataList. It then parses the "filter" extra into a FILTER and starts the search.
 * When an answer whose URL ends with the search path arrives, only a change notification is sent,
 * because the adapter already holds the refilled list. The listener is removed in onDestroy, so
 * the model stops calling a finished screen.
 */
package com.braneza.ecmobile.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.BeeFramework.model.BusinessResponse;
import com.braneza.ecmobile.adapter.B0_IndexAdapter;
import com.braneza.ecmobile.model.ProtocolConst;
import com.braneza.ecmobile.model.SearchModel;
import com.braneza.ecmobile.protocol.FILTER;
import com.external.androidquery.callback.AjaxStatus;
import com.valviza.xiyihuanghou.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品列表: the goods matching the "filter" extra (a FILTER as JSON), in the home goods rows.
 */
public class B1_ProductListActivity extends BaseActivity implements BusinessResponse {

	private ImageView back;
	private TextView title;
	private ListView goodsListView;
	private B0_IndexAdapter listAdapter;
	private SearchModel searchModel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.b1_product_list);

		back = (ImageView) findViewById(R.id.top_view_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		title = (TextView) findViewById(R.id.top_view_text);
		title.setText("商品列表");

		searchModel = new SearchModel(this);
		// Registered before the request is sent, so the first answer is not missed.
		searchModel.addResponseListener(this);
		// The adapter reads searchModel.dataList, which the model refills when the answer arrives.
		listAdapter = new B0_IndexAdapter(this, searchModel.dataList);
		goodsListView = (ListView) findViewById(R.id.b1_product_listview);
		goodsListView.setAdapter(listAdapter);

		try {
			// A malformed filter is only logged: no search is sent and the list stays empty.
			FILTER filter = FILTER.fromJson(new JSONObject(getIntent().getStringExtra("filter")));
			searchModel.fetchSearch(filter);
		} catch (JSONException e) {
			Log.e("B1_ProductListActivity", "filter", e);
		}
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
		// Answers for other paths from the same model are ignored.
		if (url.endsWith(ProtocolConst.SEARCH)) {
			listAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		searchModel.removeResponseListener(this);
	}
}
