package com.app.reveals.ui.permission.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.app.reveals.R;
import com.app.reveals.ui.permission.fragments.GetPermissionFragment;

public class GetPermissionActivity extends AppCompatActivity{

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_permission);
        overridePendingTransition(R.anim.anim_go_in, R.anim.anim_go_out);
        // On a restore the fragment manager brings the fragment back, so it is added only once.
        if (savedInstanceState == null) {
            initViews();
        }

    }

    private void initViews() {
        // commitAllowingStateLoss lets the add go through even after state has been saved. The
        // fragment may then be missing after a restore.
        getSupportFragmentManager().beginTransaction().add(R.id.rlContent, GetPermissionFragment.newInstance(), GetPermissionFragment.TAG).commitAllowingStateLoss();
    }

    //region :: CICLO DE VIDA
    @Override
    public void onBackPressed() {
        // Back always closes the activity, without consulting any fragment back stack.
        finish();
    }
    //endregion
}
