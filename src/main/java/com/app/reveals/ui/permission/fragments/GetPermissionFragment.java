package com.app.reveals.ui.permission.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.reveals.R;
import com.app.reveals.general.Constants;
import com.app.reveals.utils.MenuManager;

/**
 * Asks for GET_ACCOUNTS and, once answered either way, goes on to Home.
 */
public class GetPermissionFragment extends Fragment {

    public static final String TAG = GetPermissionFragment.class.getName();

    public static GetPermissionFragment newInstance() {
        return new GetPermissionFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_get_permission, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            // Already granted: nothing to ask, go on at once.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED) {
                goNext();
            } else {
                requestPermissions(new String[]{Manifest.permission.GET_ACCOUNTS}, Constants.REQUEST_CODE_SOME_FEATURES_PERMISSIONS);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Granted or denied, the app goes on; only the request code matters.
        if (requestCode == Constants.REQUEST_CODE_SOME_FEATURES_PERMISSIONS) {
            goNext();
        }
    }

    private void goNext() {
        if (getActivity() != null) {
            // goHome also finishes GetPermissionActivity.
            MenuManager.goHome(getActivity(), getActivity().getIntent().getBooleanExtra(Constants.LAUNCH_SERVICE, true));
        }
    }
}
