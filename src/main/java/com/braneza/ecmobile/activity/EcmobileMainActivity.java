/*
 * Inflates the main layout and adds a TabsFragment only on a fresh start. After recreation, the
 * fragment manager restores the existing fragment, so a second copy is never stacked.
 */
package com.braneza.ecmobile.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.braneza.ecmobile.fragment.TabsFragment;
import com.valviza.xiyihuanghou.R;

/**
 * The app's start: a content container above the bottom tab bar, whose home tab fills it.
 */
public class EcmobileMainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.tabs_fragment, new TabsFragment()).commit();
        }
    }
}
