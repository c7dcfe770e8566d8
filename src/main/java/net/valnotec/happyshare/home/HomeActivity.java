/*
 * Shows the goods of one category as a tab. onCreate parses the "filter" extra into a FILTER, puts
 * its cat_name in the top bar and asks SearchModel for the matching goods. The adapter is bound to
 * the model's dataList before the request is sent. When the model answers, OnMessageResponse only
 * has to tell the adapter to redraw. The activity becomes the model's listener in onCreate and
 * stops being one in onDestroy.
 */
package net.valnotec.happyshare.home;

import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;

import com.braneza.BeeFramework.model.BusinessResponse;
import com.braneza.ecmobile.adapter.B0_IndexAdapter;
import com.braneza.ecmobile.model.ProtocolConst;
import com.braneza.ecmobile.model.SearchModel;
import com.braneza.ecmobile.protocol.FILTER;
import com.external.androidquery.callback.AjaxStatus;
import com.valviza.xiyihuanghou.R;

import net.valnotec.happyshare.base.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类页签的内容：the goods of the category named by the "filter" extra (a FILTER as JSON). It only
 * runs as a tab of D0_CategoryFragment, whose left panel the top bar's leftmost button drives.
 */
public class HomeActivity extends BaseActivity implements BusinessResponse {

    static final String TAG = HomeActivity.class.getSimpleName();

    private ListView goodsListView;
    private B0_IndexAdapter listAdapter;
    private SearchModel searchModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_activity);

        initTopLayout(false, -1, -1, -1, null);

        searchModel = new SearchModel(this);
        searchModel.addResponseListener(this);
        // The adapter reads searchModel.dataList, which the model refills when the answer arrives.
        listAdapter = new B0_IndexAdapter(this, searchModel.dataList);
        goodsListView = (ListView) findViewById(R.id.home_activity_listview);
        goodsListView.setAdapter(listAdapter);

        try {
            // Malformed JSON lands in the catch below, so the title stays unset, no search is sent
            // and the list stays empty.
            FILTER filter = FILTER.fromJson(new JSONObject(getIntent().getStringExtra("filter")));
            tvTopTitle.setText(filter.cat_name);
            searchModel.fetchSearch(filter);
        } catch (JSONException e) {
            Log.e(TAG, "filter", e);
        }
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
        // The url is matched by its ending, so any answer whose url ends with the search path
        // redraws the list, and all other answers are ignored.
        if (url.endsWith(ProtocolConst.SEARCH)) {
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the addResponseListener call made in onCreate.
        searchModel.removeResponseListener(this);
    }
}
