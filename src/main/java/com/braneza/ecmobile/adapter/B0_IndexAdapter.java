/*
 * Has two constructors, one for a HomeModel's simplegoodsList and one for any goods list. Both
 * keep the list reference itself and initialize the shared ImageLoader if needed. getView fills a
 * b0_index_goods_cell with the thumbnail, name and a yuan-prefixed price. It also attaches a click
 * listener that passes the goods id under "good_id".
 */
package com.braneza.ecmobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneza.ecmobile.EcmobileApp;
import com.braneza.ecmobile.activity.B2_ProductDetailActivity;
import com.braneza.ecmobile.model.HomeModel;
import com.braneza.ecmobile.protocol.SIMPLEGOODS;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.valviza.xiyihuanghou.R;

import java.util.ArrayList;

/**
 * A goods list: picture, name and price per row. A tapped goods opens B2_ProductDetailActivity.
 * The rows follow the list given (the home goods or a search result), which its model refills in
 * place, so a notifyDataSetChanged is enough after an answer.
 */
public class B0_IndexAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<SIMPLEGOODS> dataList;
    private LayoutInflater mInflater;
    /**
     * The process-wide loader from getInstance, shared with every other user.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();

    public B0_IndexAdapter(Context context, HomeModel dataModel) {
        // Binds to the list object the model holds now; if the model later assigns a new list,
        // this adapter keeps the old one.
        this(context, dataModel.simplegoodsList);
    }

    public B0_IndexAdapter(Context context, ArrayList<SIMPLEGOODS> dataList) {
        this.mContext = context;
        this.dataList = dataList;
        this.mInflater = LayoutInflater.from(context);
        // 商品列表可能先于首页打开，图片加载器此时还没初始化
        if (!imageLoader.isInited()) {
            // Uses the application context, so the loader is not tied to the screen that happened
            // to create it first.
            imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with no parent drops the cell root's layout params, leaving the list's
            // defaults.
            convertView = mInflater.inflate(R.layout.b0_index_goods_cell, null);
        }
        final SIMPLEGOODS goods = dataList.get(position);

        ImageView image = (ImageView) convertView.findViewById(R.id.goods_cell_img);
        TextView name = (TextView) convertView.findViewById(R.id.goods_cell_name);
        TextView price = (TextView) convertView.findViewById(R.id.goods_cell_price);

        // Goods without img skip the image load.
        if (goods.img != null) {
            imageLoader.displayImage(goods.img.thumb, image, EcmobileApp.options);
        }
        name.setText(goods.name);
        // For example, a shop_price of "18.00" shows as "￥18.00".
        price.setText("￥" + goods.shop_price);

        // A new listener on each bind captures the goods at this position, so a recycled row opens
        // the goods it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, B2_ProductDetailActivity.class);
                // B2_ProductDetailActivity reads the id with getIntExtra under this same key.
                intent.putExtra("good_id", goods.goods_id);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
}
