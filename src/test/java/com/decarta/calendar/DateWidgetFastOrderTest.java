/*
 * Drives the fast order form through the date picker screen. pick taps a date button, starts
 * DateWidgetFastOrder from the intent the tap queued, sets the picker, confirms, and returns the
 * intent that reopens the form. Reopening the form from that intent shows which dates it carries:
 * the check-in extra is read directly, and both dates are then read from the button texts.
 */
package com.decarta.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.TextView;

import com.braneza.ecmobile.ShopServerRule;
import com.braneza.ecmobile.activity.Custom_FastOrderActivity;
import com.valviza.xiyihuanghou.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateWidgetFastOrderTest {

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /** Confirm reopens the form: a check-in alone moves check-out 3 days on (over the year end); a check-out keeps the shown check-in. */
    @Test
    public void confirmReopensFormWithDates() {
        ShopServerRule.signIn();
        Activity form = Robolectric.setupActivity(Custom_FastOrderActivity.class);
        // DatePicker months count from 0, so 11 is December; day 30 plus 3 days crosses the year
        // end, which is why the check-out lands on the second of January.
        Intent checkIn = pick(form, R.id.checkInBtn, 2030, 11, 30);
        assertEquals("2030-12-30", checkIn.getStringExtra("check_in"));
        form = Robolectric.buildActivity(Custom_FastOrderActivity.class, checkIn).setup().get();
        assertEquals("2030-12-30", text(form, R.id.checkInBtn));
        assertEquals("2031-01-02", text(form, R.id.checkOutBtn));

        // Picking a check-out on the form reopened with dates keeps the check-in it shows; month 0
        // with day 5 is the fifth of January.
        form = Robolectric.buildActivity(Custom_FastOrderActivity.class, pick(form, R.id.checkOutBtn, 2031, 0, 5)).setup().get();
        assertEquals("2030-12-30", text(form, R.id.checkInBtn));
        assertEquals("2031-01-05", text(form, R.id.checkOutBtn));
    }

    /** Taps that date button of the form, picks the date and confirms; returns the intent the calendar starts. */
    public static Intent pick(Activity form, int button, int year, int month, int day) {
        form.findViewById(button).performClick();
        Activity calendar = Robolectric.buildActivity(DateWidgetFastOrder.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        ((DatePicker) calendar.findViewById(R.id.date_widget_picker)).updateDate(year, month, day);
        // Confirm must both finish the calendar and start the form again, so the reopening intent
        // is read from the calendar's started activities.
        calendar.findViewById(R.id.date_widget_confirm).performClick();
        assertTrue(calendar.isFinishing());
        Intent next = shadowOf(calendar).getNextStartedActivity();
        assertEquals(Custom_FastOrderActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * This file keeps its own text reader instead of importing the one the activity tests share.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
