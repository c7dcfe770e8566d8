/*
 * Adds nothing of its own: the two-argument constructor lets a layout inflate the XListView with
 * its attributes.
 */
package com.braneza.BeeFramework.view;

import android.content.Context;
import android.util.AttributeSet;

import com.external.maxwin.view.XListView;

/**
 * The home goods list: a pull-to-refresh list.
 */
public class MyListView extends XListView {

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
