/*
 * Reads its extras once in onCreate, titles the screen from them and starts the picker on
 * tomorrow. Confirm formats the picked day, starts the form with it and ends this screen; back
 * ends it with nothing sent.
 */
package com.decarta.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.braneza.BeeFramework.activity.BaseActivity;
import com.braneza.ecmobile.activity.Custom_FastOrderActivity;
import com.valviza.xiyihuanghou.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 选择日期 for the quick-order form. Extra "type": 0 picks the check-in date, 1 the check-out
 * date (then "old_check_in" carries the check-in shown on the form). Confirm opens the form again
 * with the date as yyyy-MM-dd in the extras its onCreate reads.
 */
public class DateWidgetFastOrder extends BaseActivity {
	private final int CHECK_IN = 0;
	private final int CHECK_OUT = 1;

	private ImageView back;
	private TextView title;
	private DatePicker datePicker;
	private Button confirm;

	private int type;
	private String old_check_in;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.date_widget_fastorder);

		Intent intent = getIntent();
		// Any value but CHECK_OUT, a missing extra included, is treated as a check-in pick.
		type = intent.getIntExtra("type", CHECK_IN);
		// Null for a check-in pick; for check-out it is forwarded untouched on confirm.
		old_check_in = intent.getStringExtra("old_check_in");

		title = (TextView) findViewById(R.id.top_view_text);
		if (type == CHECK_OUT) {
			title.setText("选择送衣日期");
		} else {
			title.setText("选择收衣日期");
		}
		back = (ImageView) findViewById(R.id.top_view_back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 初始为明天
		Calendar calendar = new GregorianCalendar();
		// Adding a day rolls month and year over as needed: from the last day of a month it gives
		// the first of the next.
		calendar.add(Calendar.DATE, 1);
		datePicker = (DatePicker) findViewById(R.id.date_widget_picker);
		// Calendar and DatePicker both count months from 0, so the month passes straight through;
		// there is no change listener, the date is read only on confirm.
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), null);

		confirm = (Button) findViewById(R.id.date_widget_confirm);
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Calendar picked = new GregorianCalendar(datePicker.getYear(), datePicker.getMonth(),
						datePicker.getDayOfMonth());
				// MM prints the 1-based month and dd the day, both zero-padded, so picker month 0
				// and day 5 come out as -01-05.
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
				String date = formatter.format(picked.getTime());

				Intent i = new Intent(DateWidgetFastOrder.this, Custom_FastOrderActivity.class);
				if (type == CHECK_OUT) {
					i.putExtra("check_out", date);
					// Passed back so the new form can show the earlier check-in beside the new
					// check-out.
					i.putExtra("old_check_in", old_check_in);
				} else {
					i.putExtra("check_in", date);
				}
				// The form that opened this screen is replaced by the new one, so the back stack
				// does not fill up with forms.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				// Ends this picker as well, so back from the new form does not return here.
				finish();
			}
		});
	}
}
