/*
 * Hosts the policies content under a toolbar and an end-side drawer menu. onCreate runs initViews
 * before initValues, because initValues configures the menu and toolbar found there and then adds
 * PoliciesFragment. The activity passes itself to the menu and toolbar setup, and onClick handles
 * two ids: the start icon goes home and the menu button toggles the drawer. Back either closes the
 * activity or pops one back-stack entry.
 */
package com.app.reveals.ui.policies.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

import com.app.reveals.R;
import com.app.reveals.ui.policies.fragments.PoliciesFragment;
import com.app.reveals.ui.views.RelevansDrawerMenuView;
import com.app.reveals.utils.KeyboardUtils;
import com.app.reveals.utils.MenuManager;
import com.app.reveals.utils.StatusBarHidden;
import com.app.reveals.utils.ToolbarManager;

public class PoliciesActivity extends AppCompatActivity implements View.OnClickListener {

    private RelevansDrawerMenuView rdMenu;
    private Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policies);
        // Sets the enter animation for this screen; leaving plays anim_back_in and anim_back_out.
        overridePendingTransition(R.anim.anim_go_in, R.anim.anim_go_out);
        initViews();
        initValues();
    }

    private void initViews() {
        StatusBarHidden.fullScreenActivity(this);
        toolbar = (Toolbar) findViewById(R.id.tBar);
        setSupportActionBar(toolbar);
        rdMenu = (RelevansDrawerMenuView) findViewById(R.id.dlMenu);
    }

    private void initValues() {
        rdMenu.configMenu(this);
        ToolbarManager.configToolbarPrincipal(R.mipmap.ic_general_logo, toolbar, this);

        // On a restore the fragment manager brings the fragment back, so it is added only once.
        if (getSupportFragmentManager().findFragmentByTag(PoliciesFragment.TAG) == null)
            getSupportFragmentManager().beginTransaction().
                    add(R.id.rlContent, PoliciesFragment.newInstance(), PoliciesFragment.TAG).commit();
    }

    //region :: LISTENERS
    @Override
    public void onClick(View view) {
        switch (view.getId()){

            case R.id.ivStart:
                // Going home plays the back animation and finishes this activity, so it does not
                // stay beneath the home screen.
                MenuManager.goHome(this, false);
                overridePendingTransition(R.anim.anim_back_in, R.anim.anim_back_out);
                finish();
                break;
            case R.id.rlMenu:
                showMenu();
                break;
        }
    }
    //endregion

    //region :: CICLO DE VIDA
    @Override
    public void onBackPressed() {
        KeyboardUtils.hideKeyboard(this, rdMenu);
        // With no transactions on the back stack the activity closes; otherwise only the top entry
        // is popped. The PoliciesFragment add in initValues is not put on the back stack, so it
        // never counts here.
        if(getSupportFragmentManager().getBackStackEntryCount() == 0){
            finish();
            overridePendingTransition(R.anim.anim_back_in, R.anim.anim_back_out);
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }
    //endregion

    //region :: MENU
    public void showMenu(){
        // The drawer sits at Gravity.END, so each call toggles it: an open drawer closes, and a
        // closed one opens.
        if (rdMenu.isDrawerOpen(Gravity.END)){
            rdMenu.closeDrawer(Gravity.END);
        } else {
            rdMenu.openDrawer(Gravity.END);
        }
    }
    //endregion
}
