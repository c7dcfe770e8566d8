/*
 * Turns the "good_id" extra into the goods page URL on the current service host. It stores that
 * URL as the "url" extra before super.onCreate reads it; a missing id becomes 0.
 */
package com.braneza.ecmobile.activity;

import android.os.Bundle;

import com.braneza.BeeFramework.model.BeeQuery;
import com.braneza.ecmobile.model.ProtocolConst;

/**
 * 商品详情: the shop's page of the goods named by the int extra "good_id", shown by the help web
 * screen, whose header text follows the title the page reports.
 */
public class B2_ProductDetailActivity extends HelpWebActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		int goodsId = getIntent().getIntExtra("good_id", 0);
		// For example, goods 3 in dev gives "http://127.0.0.1:18080/product-desc.html?goods_id=3".
		getIntent().putExtra("url", BeeQuery.serviceUrl() + ProtocolConst.GOODSDESC + "?goods_id=" + goodsId);
		super.onCreate(savedInstanceState);
	}
}
