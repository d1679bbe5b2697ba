/*
 * Screen that hosts ConditionsFragment under a toolbar and a right-side drawer menu. onCreate sets
 * the layout, then initViews binds the toolbar and drawer, and initValues configures them and adds
 * the fragment once. Clicks on the ivStart and rlMenu views reach onClick, which goes home or
 * toggles the drawer, and onBackPressed either pops a fragment or finishes with the back
 * animation.
 */
package com.app.reveals.ui.conditions.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.app.reveals.R;
import com.app.reveals.ui.conditions.fragments.ConditionsFragment;
import com.app.reveals.ui.views.RelevansDrawerMenuView;
import com.app.reveals.utils.KeyboardUtils;
import com.app.reveals.utils.MenuManager;
import com.app.reveals.utils.StatusBarHidden;
import com.app.reveals.utils.ToolbarManager;

public class ConditionsActivity extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private RelevansDrawerMenuView rdMenu;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        /**Obligatoria la invocacion al metodo a la clase padre*/
        super.onCreate(savedInstanceState);
        /**Seteo la vista*/
        setContentView(R.layout.activity_conditions);
        // Called right after setContentView so these enter and exit animations replace the default
        // transition when this screen opens.
        overridePendingTransition(R.anim.anim_go_in, R.anim.anim_go_out);
        // initViews must run first because initValues dereferences toolbar and rdMenu, which stay
        // null until they are looked up.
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
        /**Seteamos el menu*/
        rdMenu.configMenu(this);
        /**Seteamos el toolbar*/
        ToolbarManager.configToolbarPrincipal(R.mipmap.ic_general_logo, toolbar, this);
        // add() without addToBackStack leaves the back stack empty, so onBackPressed finishes the
        // activity instead of popping this fragment.
        // On a restore the fragment manager brings the fragment back, so it is added only once.
        if (getSupportFragmentManager().findFragmentByTag(ConditionsFragment.TAG) == null)
            getSupportFragmentManager().beginTransaction().add(R.id.rlContent, ConditionsFragment.newInstance(), ConditionsFragment.TAG).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivStart:
                // overridePendingTransition only takes effect directly after the call that starts
                // or finishes an activity, so it must stay right after goHome.
                MenuManager.goHome(this, false);
                overridePendingTransition(R.anim.anim_back_in, R.anim.anim_back_out);
                break;

            case R.id.rlMenu:
                showMenu();
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before either branch, so it does not stay open over the previous
        // fragment or screen.
        KeyboardUtils.hideKeyboard(this, rdMenu);
        // Zero entries means only the initially added fragment is showing, so the activity closes;
        // otherwise the last back-stack transaction is undone.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            this.finish();
            overridePendingTransition(R.anim.anim_back_in, R.anim.anim_back_out);
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    public void showMenu() {
        // Toggles the drawer that slides in from the END edge, which is the right side in
        // left-to-right layouts.
        if (rdMenu.isDrawerOpen(GravityCompat.END)) {
            rdMenu.closeDrawer(GravityCompat.END);
        } else {
            rdMenu.openDrawer(GravityCompat.END);
        }
    }
}
