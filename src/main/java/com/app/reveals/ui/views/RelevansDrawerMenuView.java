/*
 * Side drawer menu with four rows: terms of service, privacy policies, my items and shop.
 * configMenu must be called after the drawer's children are inflated. It looks up the rows, titles
 * each one, stores the hosting activity and registers the drawer as each row's click listener. A
 * click opens the matching screen through MenuManager, unless the hosting activity is already that
 * screen. The drawer then closes on its end side.
 */
package com.app.reveals.ui.views;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.reveals.R;
import com.app.reveals.ui.conditions.activities.ConditionsActivity;
import com.app.reveals.ui.home.activities.HomeActivity;
import com.app.reveals.ui.myreveals.activities.MyRelevansActivity;
import com.app.reveals.ui.policies.activities.PoliciesActivity;
import com.app.reveals.utils.MenuManager;

public class RelevansDrawerMenuView extends DrawerLayout implements View.OnClickListener {

    private RelativeLayout rlTemsService;
    private RelativeLayout rlPrivatePolicies;
    private RelativeLayout rlMyItems;
    private RelativeLayout rlShop;

    /**
     * Used only in onClick, to skip navigating to the screen the user is already on.
     */
    private AppCompatActivity currentActivity;

    public RelevansDrawerMenuView(Context context) {
        super(context);
    }

    public RelevansDrawerMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelevansDrawerMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Order matters: initViews fills the row fields that initListener then registers.
     */
    public void configMenu(AppCompatActivity currentActivity) {
        initViews();
        initValues(currentActivity);
        initListener();
    }

    private void initViews() {
        rlTemsService = (RelativeLayout) findViewById(R.id.rlTemsService);
        if (rlTemsService != null) {
            // Every row reuses the id tvMenuTitle, so the lookup is scoped to the row, not the
            // whole drawer. Otherwise all four lookups would find the same TextView.
            TextView tvMenuTitle = (TextView) rlTemsService.findViewById(R.id.tvMenuTitle);
            tvMenuTitle.setText(getContext().getString(R.string.TERMS_SERVICES_MENU));
        }
        rlPrivatePolicies = (RelativeLayout) findViewById(R.id.rlPrivatePolicies);
        if (rlPrivatePolicies != null) {
            TextView tvMenuTitle = (TextView) rlPrivatePolicies.findViewById(R.id.tvMenuTitle);
            tvMenuTitle.setText(getContext().getString(R.string.PRIVATE_POLICIES_MENU));
        }
        rlMyItems = (RelativeLayout) findViewById(R.id.rlMyItems);
        if (rlMyItems != null) {
            TextView tvMenuTitle = (TextView) rlMyItems.findViewById(R.id.tvMenuTitle);
            tvMenuTitle.setText(getContext().getString(R.string.MY_ITEMS_MENU));
        }
        rlShop = (RelativeLayout) findViewById(R.id.rlShop);
        if (rlShop != null) {
            TextView tvMenuTitle = (TextView) rlShop.findViewById(R.id.tvMenuTitle);
            tvMenuTitle.setText(getContext().getString(R.string.MY_SHOP));
        }
    }

    private void initListener() {
        rlTemsService.setOnClickListener(this);
        rlPrivatePolicies.setOnClickListener(this);
        rlMyItems.setOnClickListener(this);
        rlShop.setOnClickListener(this);
    }

    private void initValues(AppCompatActivity currentActivity) {
        this.currentActivity = currentActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlShop:
                if (!(currentActivity instanceof HomeActivity)) {
                    // Shop opens the home screen. From HomeActivity itself nothing is started,
                    // which avoids stacking a second copy.
                    MenuManager.goHome(getContext());
                }
                break;
            case R.id.rlMyItems:
                if (!(currentActivity instanceof MyRelevansActivity)) {
                    MenuManager.goMyItems(getContext());
                }
                break;
            case R.id.rlTemsService:
                if (!(currentActivity instanceof ConditionsActivity)) {
                    MenuManager.goConditions(getContext());
                }
                break;
            case R.id.rlPrivatePolicies:
                if (!(currentActivity instanceof PoliciesActivity)) {
                    MenuManager.goPolicies(getContext());
                }
                break;
            default:
                break;
        }
        // Runs for every click, including ones that started no navigation, so the drawer always
        // closes. Gravity.END is the right edge in left-to-right layouts.
        closeDrawer(Gravity.END);
    }

}
