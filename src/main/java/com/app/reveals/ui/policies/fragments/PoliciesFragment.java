package com.app.reveals.ui.policies.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.app.reveals.R;
import com.app.reveals.general.Constants;
import com.app.reveals.utils.FileUtils;

/**
 * Shows the privacy policy from assets/private.html.
 */
public class PoliciesFragment extends Fragment {

    public static final String TAG = PoliciesFragment.class.getName();

    public static PoliciesFragment newInstance() {
        return new PoliciesFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_policies, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WebView wvContent = (WebView) view.findViewById(R.id.wvContent);
        // getAssetsFile returns null when the asset is missing; the page then stays blank.
        String html = FileUtils.getAssetsFile(getActivity(), Constants.PRIVATE_HTML);
        if (html != null) {
            wvContent.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
    }
}
