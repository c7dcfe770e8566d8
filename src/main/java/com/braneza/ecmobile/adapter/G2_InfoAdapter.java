/*
 * Lists the help model's articles by title and opens the tapped one in HelpWebActivity. Every call
 * reads dataModel.articleList live, so after the model refills it the rows change only once the
 * adapter is told its data changed.
 */
package com.braneza.ecmobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.braneza.ecmobile.activity.HelpWebActivity;
import com.braneza.ecmobile.model.HelpModel;
import com.braneza.ecmobile.protocol.ARTICLE;
import com.valviza.xiyihuanghou.R;

/**
 * One row per article of the help model. A tapped row opens that article or page in
 * HelpWebActivity.
 */
public class G2_InfoAdapter extends BaseAdapter {

    private Context mContext;
    private HelpModel dataModel;
    private LayoutInflater mInflater;

    public G2_InfoAdapter(Context context, HelpModel dataModel) {
        this.mContext = context;
        this.dataModel = dataModel;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Empty until the model's first help response fills the list.
        return dataModel.articleList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataModel.articleList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions; rows have no stable id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a view is inflated only when none can be reused, and its title and
        // click listener are set again on every bind.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.g2_info_cell, null);
        }
        final ARTICLE article = dataModel.articleList.get(position);
        TextView title = (TextView) convertView.findViewById(R.id.g2_info_cell_title);
        title.setText(article.title);

        // A fresh listener per bind captures this row's article, so a recycled view never opens
        // the article it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HelpWebActivity.class);
                // The id, type and title travel under these keys, and the receiving screen must
                // read the same keys.
                intent.putExtra("id", article.id);
                intent.putExtra("pageorarticle", article.type);//article 或 page
                intent.putExtra("title", article.title);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
}
