/*
 * Shows the splash layout for two seconds, then leaves through MenuManager, going to the tutorial
 * while the "TUTORIAL" preference is true and to the home screen otherwise. The preference
 * defaults to true, so the tutorial is shown when the flag has never been written. The delayed
 * runnable checks again that the fragment is still attached before it navigates.
 */
package com.app.reveals.ui.splash.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.reveals.R;
import com.app.reveals.keyboardprototype.utils.SharedPreferencesHelper;
import com.app.reveals.utils.MenuManager;

public class SplashFragment extends Fragment {
    /**
     * The delay is in milliseconds, as postDelayed expects.
     */
    private static final int SPLASH_TIME_OUT = 2000;

    public static final String TAG = SplashFragment.class.getName();

    public static SplashFragment newInstance() {
        return new SplashFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getView() != null && getActivity() != null && isAdded()) {

            /* Leave the splash screen after a delay; the activity
             * is checked again when the delay has passed.
             * */
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The Handler is created on the main thread, so this already runs there, and
                    // runOnUiThread then runs initApplication at once.
                    if (getActivity() != null && isAdded()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                initApplication();
                            }
                        });
                    }
                }
            }, SPLASH_TIME_OUT);
        }
    }

    private void initApplication() {
        // An unset preference reads as true.
        boolean showTutorial = SharedPreferencesHelper.getSharedPreferenceBoolean(getActivity(),
                "TUTORIAL", true);

        if (showTutorial) {
            MenuManager.goTutorial(getActivity());
        } else {
            MenuManager.goHome(getActivity(), true);
        }
    }
}
