package com.app.reveals.ui.config.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.app.reveals.R;
import com.app.reveals.ui.config.fragments.ConfigFragment;
import com.app.reveals.utils.KeyboardUtils;
import com.app.reveals.utils.StatusBarHidden;
import com.app.reveals.utils.ToolbarManager;

public class ConfigActivity extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config);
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
        // -1 hides the toolbar logo.
        ToolbarManager.configToolbarBack(-1, toolbar, this);

        getSupportFragmentManager().beginTransaction().replace(R.id.rlContent, ConfigFragment.newInstance(), ConfigFragment.TAG).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        KeyboardUtils.hideKeyboard(this, toolbar);
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            finish();
            overridePendingTransition(R.anim.anim_back_in, R.anim.anim_back_out);
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }
}
