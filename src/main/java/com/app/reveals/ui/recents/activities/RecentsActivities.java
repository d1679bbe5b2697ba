/*
 * Shows the recents screen, a back toolbar above RecentsFragment. onCreate sets up crash reporting
 * through Fabric with Crashlytics, then the toolbar, then the fragment. The toolbar's back icon
 * routes to onBackPressed, which either closes the activity or pops one back-stack entry.
 */
package com.app.reveals.ui.recents.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.app.reveals.R;
import com.app.reveals.ui.recents.fragments.RecentsFragment;
import com.app.reveals.utils.KeyboardUtils;
import com.app.reveals.utils.StatusBarHidden;
import com.app.reveals.utils.ToolbarManager;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class RecentsActivities extends AppCompatActivity implements View.OnClickListener{

    private Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recents);

        Fabric.with(this, new Crashlytics());

        overridePendingTransition(R.anim.anim_go_in, R.anim.anim_go_out);
        initViews();
        initValues();
    }

    private void initViews() {
        StatusBarHidden.fullScreenActivity(this);
        toolbar = (Toolbar) findViewById(R.id.tBar);
        setSupportActionBar(toolbar);
    }

    private void initValues() {
        ToolbarManager.configToolbarBack(-1, toolbar, this);

        // The code uses replace rather than add, so a fragment already in rlContent, such as one
        // restored by the fragment manager, is swapped out instead of stacked.
        getSupportFragmentManager().beginTransaction().replace(R.id.rlContent, RecentsFragment.newInstance(), RecentsFragment.TAG).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        KeyboardUtils.hideKeyboard(this, toolbar);
        // The fragment from initValues is not on the back stack, so with nothing else pushed the
        // activity finishes and plays the back animation.
        if(getSupportFragmentManager().getBackStackEntryCount() == 0){
            finish();
            overridePendingTransition(R.anim.anim_back_in, R.anim.anim_back_out);
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }
}
