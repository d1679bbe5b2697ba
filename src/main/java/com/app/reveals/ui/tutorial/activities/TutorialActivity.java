package com.app.reveals.ui.tutorial.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.app.reveals.R;
import com.app.reveals.ui.tutorial.manager.TutorialPresenter;

/**
 * Hosts the tutorial pager; TutorialPresenter finds vpTutorial in this layout and fills it.
 */
public class TutorialActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        new TutorialPresenter(this).initPresenter();
    }
}
