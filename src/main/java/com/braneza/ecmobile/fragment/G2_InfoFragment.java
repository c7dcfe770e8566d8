/*
 * Shows a list of help articles or a single article page, chosen by the fragment arguments.
 * onCreateView reads the type, the id and the list name, then builds a HelpModel and starts its
 * fetch. It shares that model with the list adapter and registers for responses. When the model
 * answers a request to the shop-help endpoint, OnMessageResponse tells the adapter to redraw from
 * the model's data. The header title is fixed for the two newcomer-help ids and otherwise comes
 * from the arguments.
 */
package com.braneza.ecmobile.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.external.androidquery.callback.AjaxStatus;
import com.external.maxwin.view.XListViewCart;
import com.braneza.BeeFramework.fragment.BaseFragment;
import com.braneza.BeeFramework.model.BusinessResponse;
import com.braneza.ecmobile.adapter.G2_InfoAdapter;
import com.braneza.ecmobile.model.HelpModel;
import com.braneza.ecmobile.model.ProtocolConst;
import com.valviza.xiyihuanghou.R;

import org.json.JSONObject;

public class G2_InfoFragment extends BaseFragment implements BusinessResponse, XListViewCart.IXListViewListenerCart {
    HelpModel dataModel;
    private View view;
    ListView helpListView;
    G2_InfoAdapter listAdapter;
    protected Context mContext;
    private ImageView back;
    private TextView title;

    /**
     * Filled from the fragment arguments in onCreateView. Without arguments the type and name stay
     * null and the id stays 0.
     */
    private String flag, artlistorpage, artlist_name;
    private int artlistorpage_id;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.g2_info, null);
        helpListView = (ListView) view.findViewById(R.id.help_listview);
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            artlistorpage = mBundle.getString("artlistorpage");//文章清单页或文章页artlist、page
            artlistorpage_id = mBundle.getInt("artlistorpage_id", 0);//文章清单或文章id
            artlist_name = mBundle.getString("artlist_name");//文章清单名称

        }

        // The constructor gets the type and id, and the same values are also written to the
        // model's fields, which the fetch call reads.
        dataModel = new HelpModel(getActivity(),artlistorpage,artlistorpage_id);
        dataModel.artlistorpage_id = artlistorpage_id;
        dataModel.artlistorpage = artlistorpage;
        dataModel.fetchShopHelp(dataModel.artlistorpage_id,dataModel.artlistorpage);
        dataModel.addResponseListener(this);
        // The adapter gets the same model instance, so a notify after the fetch shows the model's
        // updated data.
        listAdapter = new G2_InfoAdapter(getActivity(),dataModel);
        helpListView.setAdapter(listAdapter);

        back = (ImageView) view.findViewById(R.id.top_view_back);

        title = (TextView) view.findViewById(R.id.top_view_text);
        // The newcomer help id, dev or product, gets the fixed help title. Any other id uses the list
        // name from the arguments.
        if(dataModel.artlistorpage_id == ProtocolConst.NEWER_DEV  || dataModel.artlistorpage_id == ProtocolConst.NEWER_PRODUCT){
            title.setText(R.string.help);
        }else{
            // Uses the list name from the arguments, which is null when no arguments were given.
            title.setText(artlist_name);
        }

        return view;
    }

    @Override
    public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) {
        // Only responses whose URL ends with the shop-help path refresh the list. Other requests
        // from the model are ignored.
        if(url.endsWith(ProtocolConst.SHOPHELP)) {
            listAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onRefresh(int id) {

    }
    @Override
    public void onLoadMore(int id) {

    }
}
