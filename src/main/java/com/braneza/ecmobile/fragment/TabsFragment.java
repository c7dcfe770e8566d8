/*
 * Builds the bottom tab bar and keeps the newest live instance in a static field, so cart code
 * anywhere can refresh the badge through the static setShoppingcartNum. onCreateView registers the
 * instance and draws the badge at once; onDestroyView clears the field only if no newer instance
 * has replaced it.
 */
package com.braneza.ecmobile.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braneza.BeeFramework.fragment.BaseFragment;
import com.braneza.ecmobile.model.ShoppingCartModel;
import com.valviza.xiyihuanghou.R;

/**
 * The bottom tab bar: the home tab shows B0_IndexFragment in the content container, and a badge
 * shows the number of goods in the cart.
 */
public class TabsFragment extends BaseFragment {

    /**
     * The tab bar whose view exists now, or null.
     */
    private static TabsFragment showing;
    private TextView shoppingcartNum;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tabs, null);
        shoppingcartNum = (TextView) view.findViewById(R.id.shopping_cart_num);
        view.findViewById(R.id.tab_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHome();
            }
        });
        showing = this;
        setShoppingcartNum();
        // Only on a fresh start: after a restore the fragment manager brings back the content
        // fragment itself, and replacing it would discard that one.
        if (savedInstanceState == null) {
            showHome();
        }
        return view;
    }

    private void showHome() {
        getFragmentManager().beginTransaction().replace(R.id.fragment_container, new B0_IndexFragment()).commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Keeps a newer tab bar, created before this view went away, from being cleared.
        if (showing == this) {
            showing = null;
        }
    }

    /**
     * Shows the cart's goods count on the badge; does nothing while no tab bar is showing.
     */
    public static void setShoppingcartNum() {
        if (showing == null) {
            return;
        }
        ShoppingCartModel cart = ShoppingCartModel.getInstance();
        // No cart yet counts as zero, which hides the badge.
        int num = cart == null ? 0 : cart.goods_num;
        showing.shoppingcartNum.setText(String.valueOf(num));
        showing.shoppingcartNum.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
    }
}
