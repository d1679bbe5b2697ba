package com.app.reveals.ui.splash.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.app.reveals.R;
import com.app.reveals.ui.splash.fragments.SplashFragment;

/**
 * Launcher activity. It only hosts SplashFragment, which decides where to go after the delay.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // On a restore the fragment manager brings the fragment back, so it is added only once.
        if (savedInstanceState == null) {
            initViews();
        }
    }

    private void initViews() {
        getSupportFragmentManager().beginTransaction().add(R.id.rlContent, SplashFragment.newInstance(), SplashFragment.TAG).commitAllowingStateLoss();
    }
}
