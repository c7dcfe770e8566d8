/*
 * Tracks the current level, 0 to 3, and for each level the id and name that were tapped. onCreate
 * starts with the root request. Each answer on the region path copies the model's regions into the
 * list. A tap below county records the choice, advances the level and title, clears the list and
 * fetches the tapped region's children. The county tap sends the four picks back to the caller.
 */
package com.braneza.ecmobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.external.androidquery.callback.AjaxStatus;
import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.BeeFramework.model.BusinessResponse;
import com.braneza.ecmobile.model.ProtocolConst;
import com.braneza.ecmobile.model.RegionModel;
import com.braneza.ecmobile.protocol.REGION;
import com.valviza.xiyihuanghou.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择地区: country, province, city and county in turn. Each tap remembers that level's id and
 * name and fetches its children; the county tap returns all four as RESULT_OK extras.
 */
public class F3_RegionPickActivity extends BaseActivity implements BusinessResponse {
	// 国家、省份、城市、区县
	private static final int COUNTRY = 0;
	/**
	 * Last level index; the pick arrays have COUNTY + 1, that is 4, slots.
	 */
	private static final int COUNTY = 3;
	private static final String[] TITLES = { "选择国家", "选择省份", "选择城市", "选择区县" };

	private ImageView back;
	private TextView title;
	private ListView listView;
	private ArrayAdapter<String> adapter;

	private RegionModel regionModel;
	// The regions shown now.
	private ArrayList<REGION> regions = new ArrayList<REGION>();
	/**
	 * The adapter's backing list, so showRegions clears and refills it in place rather than
	 * replacing it.
	 */
	private ArrayList<String> names = new ArrayList<String>();

	private int level = COUNTRY;
	/**
	 * Indexed by level. Each slot is written when its level is tapped, and slots not yet reached
	 * stay null.
	 */
	private String[] picked_ids = new String[COUNTY + 1];
	private String[] picked_names = new String[COUNTY + 1];

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.f3_region_pick);

		title = (TextView) findViewById(R.id.top_view_text);
		title.setText(TITLES[level]);
		back = (ImageView) this.findViewById(R.id.top_view_back);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Closed without a choice: no result, so the order form keeps its region.
				finish();
			}
		});

		listView = (ListView) findViewById(R.id.f3_region_list);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				REGION region = regions.get(position);
				picked_ids[level] = region.id;
				picked_names[level] = region.name;
				if (level == COUNTY) {
					finishWithRegion();
				} else {
					level++;
					title.setText(TITLES[level]);
					// Clearing before the fetch means no stale row of the previous level can be
					// tapped while the children load.
					showRegions(new ArrayList<REGION>());
					// No step back a level exists: the back arrow closes the whole picker.
					regionModel.fetchRegionInfo(region.id);
				}
			}
		});

		regionModel = new RegionModel(this);
		regionModel.addResponseListener(this);
		// "0" asks for the countries.
		regionModel.fetchRegionInfo("0");
	}

	private void showRegions(ArrayList<REGION> list) {
		// names is rebuilt in the same order as regions, so a tapped position indexes the same
		// region in both.
		regions = list;
		names.clear();
		for (REGION region : list) {
			names.add(region.name);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * The extras Custom_FastOrderActivity.onActivityResult reads.
	 */
	private void finishWithRegion() {
		Intent intent = new Intent();
		// Slot 0 is the country, 1 the province, 2 the city and 3 the county, matching the level
		// order.
		intent.putExtra("country_id", picked_ids[0]);
		intent.putExtra("province_id", picked_ids[1]);
		intent.putExtra("city_id", picked_ids[2]);
		intent.putExtra("county_id", picked_ids[3]);
		intent.putExtra("country_name", picked_names[0]);
		intent.putExtra("province_name", picked_names[1]);
		intent.putExtra("city_name", picked_names[2]);
		intent.putExtra("county_name", picked_names[3]);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
		if (url.endsWith(ProtocolConst.REGION)) {
			// A copy, so the model refilling its list later does not change the rows behind the
			// adapter.
			showRegions(new ArrayList<REGION>(regionModel.regions));
		}
	}
}
