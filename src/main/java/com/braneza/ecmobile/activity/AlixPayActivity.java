/*
 * Builds a quoted key=value order string from order_info on the calling thread. It then starts a
 * new thread for AliPay.pay, and that thread posts the returned text back to the UI thread. There,
 * only a status of exactly 9000 shows the paid toast; anything else, including an unreadable
 * result, shows the unpaid one.
 */
package com.braneza.ecmobile.activity;

import android.view.Gravity;

import com.alipay.android.app.sdk.AliPay;
import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.BeeFramework.view.ToastView;
import com.braneza.ecmobile.protocol.ORDER_INFO;

/**
 * 支付: base of the screens that pay an order. The subclass sets order_info, then calls
 * performPay(), which hands the order string to the payment SDK off the main thread and shows
 * the outcome on the main thread.
 */
public class AlixPayActivity extends BaseActivity {

	// The SDK answers with "resultStatus={9000};..." when the order is paid.
	private static final String RESULT_PAID = "9000";

	/**
	 * Must be set before performPay, since getOrderInfo reads its fields on the calling thread;
	 * null fields become empty values.
	 */
	protected ORDER_INFO order_info;

	/**
	 * Pays order_info.
	 */
	public void performPay() {
		// The string is built before the thread starts, so changes to order_info after this call
		// don't reach a payment in progress.
		final String orderString = getOrderInfo(order_info);
		new Thread() {
			@Override
			public void run() {
				// pay() blocks until the SDK answers, so it must not run on the main thread.
				final String result = new AliPay(AlixPayActivity.this).pay(orderString);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showResult(result);
					}
				});
			}
		}.start();
	}

	/**
	 * The order string: out_trade_no, subject, body and total_fee as key="value" joined by "&".
	 * No partner key and no signature.
	 */
	private String getOrderInfo(ORDER_INFO order) {
		StringBuilder sb = new StringBuilder();
		// For example, order_sn "A1", subject "Wash", desc null and amount "12.50" give
		// out_trade_no="A1"&subject="Wash"&body=""&total_fee="12.50".
		sb.append("out_trade_no=\"").append(valueOf(order.order_sn)).append("\"");
		sb.append("&subject=\"").append(valueOf(order.subject)).append("\"");
		sb.append("&body=\"").append(valueOf(order.desc)).append("\"");
		sb.append("&total_fee=\"").append(valueOf(order.order_amount)).append("\"");
		return sb.toString();
	}

	private String valueOf(String s) {
		return s == null ? "" : s;
	}

	/**
	 * Reads the status between "resultStatus={" and "}"; a missing result counts as not paid.
	 */
	private String getResultStatus(String result) {
		if (result == null) {
			return "";
		}
		String key = "resultStatus={";
		// For example, "resultStatus={4000};memo={}" gives start just past the "{" and end at the
		// next "}", so the result is "4000".
		int start = result.indexOf(key);
		if (start < 0) {
			return "";
		}
		start += key.length();
		// The search starts after the key, so a "}" belonging to an earlier field is never taken
		// as the end.
		int end = result.indexOf("}", start);
		if (end < 0) {
			return "";
		}
		return result.substring(start, end);
	}

	private void showResult(String result) {
		String text;
		// The constant comes first, so the "" returned for a missing status simply compares false.
		if (RESULT_PAID.equals(getResultStatus(result))) {
			text = "支付成功";
		} else {
			text = "支付失败，订单未支付";
		}
		ToastView toast = new ToastView(getApplicationContext(), text);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
