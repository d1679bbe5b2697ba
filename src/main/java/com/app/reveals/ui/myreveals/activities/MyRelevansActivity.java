package com.app.reveals.ui.myreveals.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;

import com.app.reveals.R;
import com.app.reveals.ui.myreveals.fragments.MyRevealsFragment;
import com.app.reveals.ui.views.RelevansDrawerMenuView;
import com.app.reveals.utils.KeyboardUtils;
import com.app.reveals.utils.MenuManager;
import com.app.reveals.utils.StatusBarHidden;
import com.app.reveals.utils.ToolbarManager;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

/********************************************************
 ************* MyRelevansActivity ***********************
 ********************************************************
 Clase MyRelevansActivity
 ***************
 - Explicación: Pantalla que contiene el MyRevealsFragment y el menu lateral.
 ***************
 - Tareas:
 o Muestra el Fragment MyRevealsFragment.
 o Abre y cierra el menu lateral.
 ***************
 - Otros:
 */

public class MyRelevansActivity extends AppCompatActivity implements View.OnClickListener {

    // Views
    private Toolbar toolbar;
    private RelevansDrawerMenuView rdMenu;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before initViews, because initViews looks up the toolbar and
        // the drawer with findViewById.
        setContentView(R.layout.activity_my_reveals);

        //Iniciamos Fabric
        Fabric.with(this, new Crashlytics());

        //Animación de entrada.
        overridePendingTransition(R.anim.anim_go_in, R.anim.anim_go_out);

        // initViews assigns toolbar and rdMenu, and initValues relies on both, so these calls must
        // stay in this order.
        initViews();
        initValues();
        initListener();
    }

    private void initViews() {
        //Ponemos a pantalla completa.
        StatusBarHidden.fullScreenActivity(this);
        toolbar = (Toolbar) findViewById(R.id.tBar);
        setSupportActionBar(toolbar);

        rdMenu = (RelevansDrawerMenuView) findViewById(R.id.dlMenu);
    }

    /**
     * This activity is passed to configMenu and configToolbarPrincipal as the context and
     * listener. onClick below handles the ids that can reach it.
     */
    private void initValues() {
        //Configura el menu;
        rdMenu.configMenu(this);
        //Ponemos el toolbar de la vista.
        ToolbarManager.configToolbarPrincipal(-1, toolbar, this);
        //Se muestra por defecto el Fragment de MyRevealsFragment
        // On a restore the fragment manager brings the fragment back, so it is added only once.
        if (getSupportFragmentManager().findFragmentByTag(MyRevealsFragment.TAG) == null)
            getSupportFragmentManager().beginTransaction().add(R.id.rlContent, MyRevealsFragment.newInstance(), MyRevealsFragment.TAG).commit();
    }

    /**
     * Left empty on purpose: the click sources are wired through configMenu and
     * configToolbarPrincipal in initValues.
     */
    private void initListener() {
    }

    /********************************************************************************
     ****** onBackPressed ***********************************************************
     ********************************************************************************
     - Explicación: Oculta el teclado y cierra la Activity si no hay Fragments en la
     pila; en caso contrario vuelve al Fragment anterior.
     */
    @Override
    public void onBackPressed() {
        //Oculta el teclado.
        KeyboardUtils.hideKeyboard(this, rdMenu);
        // With an empty back stack, Back finishes the activity. overridePendingTransition placed
        // right after finish() sets the exit animation.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            this.finish();
            overridePendingTransition(R.anim.anim_back_in, R.anim.anim_back_out);
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    /********************************************************************************
     ****** showMenu ****************************************************************
     ********************************************************************************
     Método showMenu que muestra u oculta el menu
     ***************
     - Explicación: Abre el menu lateral si está cerrado y lo cierra si está abierto.
     */
    public void showMenu() {
        // The drawer sits at Gravity.END. Opening, closing and the open check must all use the
        // same edge as the drawer in the layout.
        if (rdMenu.isDrawerOpen(Gravity.END)) {
            rdMenu.closeDrawer(Gravity.END);
        } else {
            rdMenu.openDrawer(Gravity.END);
        }
    }

    /********************************************************************************
     ****** onClick *****************************************************************
     ********************************************************************************
     - Explicación: Filtra el id del view pulsado por el usuario.
     ***************
     - Parámetros:
     o View : elemento pulsado.
     */
    @Override
    public void onClick(View view) {
        // Ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.ivStart:
                MenuManager.goHome(this, false);
                break;
            case R.id.rlMenu:
                showMenu();
                break;
        }

    }
}
