/*
 * Wires the custom views inside a Toolbar for two variants. In the main variant the start icon,
 * menu area and logo share one click listener. The back variant wires a back arrow instead. An
 * imageId of -1 keeps the layout's logo in the main variant and hides it in the back variant, and
 * a null toolbar makes either call do nothing.
 */
package com.app.reveals.utils;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.reveals.R;

public class ToolbarManager
{
    public static void configToolbarPrincipal(int imageId, Toolbar toolbar, View.OnClickListener clickListener)
    {
        if(toolbar!=null)
        {
            // The found views are used without null checks, so the toolbar layout must contain
            // ivStart, rlMenu and ivLogo. The shared listener has to tell them apart by view id.
            ImageView ivStart = (ImageView) toolbar.findViewById(R.id.ivStart);
            ivStart.setOnClickListener(clickListener);

            RelativeLayout rlMenu = (RelativeLayout) toolbar.findViewById(R.id.rlMenu);
            rlMenu.setOnClickListener(clickListener);

            ImageView ivLogo = (ImageView) toolbar.findViewById(R.id.ivLogo);
            if(imageId!=-1)
            {
                ivLogo.setImageResource(imageId);
            }

            ivLogo.setOnClickListener(clickListener);
        }
    }

    public static void configToolbarBack(int imageId, Toolbar toolbar, View.OnClickListener clickListener)
    {
        if(toolbar!=null)
        {
            ImageView ivLogo = (ImageView) toolbar.findViewById(R.id.ivLogo);
            if(imageId!=-1)
            {
                ivLogo.setImageResource(imageId);
            }
            else
            {
                // GONE rather than INVISIBLE, so the hidden logo takes no space in the toolbar.
                ivLogo.setVisibility(View.GONE);
            }

            ImageView ivBack= (ImageView) toolbar.findViewById(R.id.ivBack);
            ivBack.setOnClickListener(clickListener);
        }
    }
}
