package com.app.reveals.ui.myreveals.activities;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.app.reveals.R;
import com.app.reveals.data.RelevansDBDAO;
import com.app.reveals.ui.myreveals.adapters.MyRelevansPagerAdapter;
import com.app.reveals.utils.KeyboardUtils;
import com.app.reveals.utils.StatusBarHidden;
import com.app.reveals.utils.ToolbarManager;

/********************************************************
 ************* MyRelevansDetailActivity **********************
 ********************************************************
 Clase MyRelevansDetailActivity
 ***************
 - Explicación: Pantalla que muestra en un ViewPager los Reveals comprados.
 ***************
 - Tareas:
 o Mostrar el Reveal de la posición recibida.
 ***************
 - Otros:
 */

public class MyRelevansDetailActivity extends AppCompatActivity implements View.OnClickListener {

    // Views
    private Toolbar toolbar;
    private ViewPager vpReveals;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_relevans_detail);

        //Animación de entrada.
        overridePendingTransition(R.anim.anim_go_in, R.anim.anim_go_out);

        initViews();
        initValues();
    }

    private void initViews() {
        //Ponemos a pantalla completa.
        StatusBarHidden.fullScreenActivity(this);
        toolbar = (Toolbar) findViewById(R.id.tBar);
        setSupportActionBar(toolbar);

        vpReveals = (ViewPager) findViewById(R.id.vpReveals);
    }

    private void initValues() {
        //Ponemos el toolbar de la vista.
        ToolbarManager.configToolbarBack(-1, toolbar, this);

        // A missing extra defaults to 0, which is the first page.
        int reveal_position = getIntent().getIntExtra("REVEAL_POSITION",0);

        RelevansDBDAO dao = new RelevansDBDAO(this);
        Cursor cPreviews = dao.getPurchasedItemsDB();
        // Side padding is added only when there are at least two purchased items. With zero or one
        // item the page uses the full width.
        int padding = 0;
        if (cPreviews.getCount() > 1) {
            padding = getResources().getDimensionPixelSize(R.dimen.marginMedium);
        }
        vpReveals.setPadding(padding, 0, padding, 0);

        // The pager adapter receives only the row count. The cursor is used here just to size the
        // pager, and is closed after that.
        MyRelevansPagerAdapter mrpAdapter = new MyRelevansPagerAdapter(getSupportFragmentManager(), cPreviews.getCount());
        cPreviews.close();
        vpReveals.setAdapter(mrpAdapter);
        // ViewPager clamps the index to the page range. For example, position 7 with 3 pages opens
        // page 2.
        vpReveals.setCurrentItem(reveal_position);
    }

    @Override
    public void onBackPressed() {
        //Oculta el teclado.
        KeyboardUtils.hideKeyboard(this, vpReveals);
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            this.finish();
            overridePendingTransition(R.anim.anim_back_in, R.anim.anim_back_out);
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Going through onBackPressed hides the keyboard and pops a fragment before the
            // activity finishes.
            case R.id.ivBack:
                onBackPressed();
                break;
            default:

                break;
        }
    }
}
