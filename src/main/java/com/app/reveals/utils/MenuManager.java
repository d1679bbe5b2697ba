/*
 * Static navigation helpers that build explicit intents for the app's screens and start them from
 * whatever context the caller passes. Every method does nothing when the context is null. Some
 * destinations (home with a service flag, permission, tutorial) wipe the existing task and start
 * fresh without animation, then finish particular calling activities explicitly. The detail routes
 * pass a list index under the "REVEAL_POSITION" extra, and the remaining routes simply push the
 * target on top of the caller's back stack. No state is kept between calls.
 */
package com.app.reveals.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.app.reveals.R;
import com.app.reveals.ui.conditions.activities.ConditionsActivity;
import com.app.reveals.ui.config.activities.ConfigActivity;
import com.app.reveals.ui.favourites.activities.FavouritesActivity;
import com.app.reveals.ui.home.activities.HomeActivity;
import com.app.reveals.ui.myreveals.activities.MyRelevansActivity;
import com.app.reveals.ui.myreveals.activities.MyRelevansDetailActivity;
import com.app.reveals.ui.permission.activities.GetPermissionActivity;
import com.app.reveals.ui.policies.activities.PoliciesActivity;
import com.app.reveals.ui.recents.activities.RecentsActivities;
import com.app.reveals.ui.salesdetail.activities.SalesDetailActivity;
import com.app.reveals.ui.splash.activities.SplashActivity;
import com.app.reveals.ui.tutorial.activities.TutorialActivity;

public class MenuManager
{
    public static void goHome(Context context, boolean launchService)
    {
        if(context!=null)
        {
            Intent intentHome = new Intent(context, HomeActivity.class);
            // CLEAR_TASK combined with NEW_TASK removes every activity in the task before Home
            // starts, so Back from Home leaves the app instead of returning to the caller.
            // NEW_TASK also lets a non-activity context start it.
            intentHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // The boolean reaches HomeActivity as the "LAUNCH_SERVICE" extra; what it triggers is
            // decided there.
            intentHome.putExtra("LAUNCH_SERVICE",launchService);
            context.startActivity(intentHome);

            // The permission and list screens are finished explicitly. For the list screen a
            // back-style transition then replaces the default one, so closing it looks like a
            // return rather than a forward step.
            if(context instanceof GetPermissionActivity)
            {
                ((Activity)context).finish();
            }

            if(context instanceof MyRelevansActivity)
            {
                ((Activity) context).finish();
                ((Activity) context).overridePendingTransition(R.anim.anim_back_in, R.anim.anim_back_out);
            }
        }
    }

    /**
     * Lighter overload with no task clearing and no LAUNCH_SERVICE extra. NO_HISTORY keeps this
     * Home instance out of the back stack once the user navigates away from it.
     */
    public static void goHome(Context context)
    {
        if(context!=null)
        {
            Intent intentHome = new Intent(context, HomeActivity.class);
            intentHome.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            context.startActivity(intentHome);

            // Only the list screen is finished here, so Back from Home does not return to it.
            if(context instanceof MyRelevansActivity)
            {
                ((Activity) context).finish();
            }
        }
    }

    public static void goPermission(Context context, boolean launchService)
    {
        if(context!=null)
        {
            Intent intentPermission = new Intent(context, GetPermissionActivity.class);
            // Uses the same task reset as goHome, so the permission screen becomes the only
            // activity in a fresh task.
            intentPermission.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intentPermission.putExtra("LAUNCH_SERVICE",launchService);
            context.startActivity(intentPermission);

            // A splash caller is finished explicitly so it does not remain running behind the
            // permission screen.
            if(context instanceof SplashActivity)
            {
                ((Activity)context).finish();
            }
        }
    }

    public static void goDetail(Context context, int selectedPosition)
    {
        if(context!=null)
        {
            // Any failure to start the screen, such as ActivityNotFoundException, is printed and
            // swallowed, so the caller gets no sign of whether navigation happened.
            try
            {
                Intent intentShow = new Intent(context, SalesDetailActivity.class);
                // The position is passed as given. A -1 from RelevansUtils.getRealPosition would
                // reach the detail screen unchanged.
                intentShow.putExtra("REVEAL_POSITION", selectedPosition);
                context.startActivity(intentShow);
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Same as goDetail but adds NEW_TASK, which Android requires when starting an activity from a
     * context that is not an activity, such as a service or the application context.
     */
    public static void goDetailKeyboard(Context context, int selectedPosition)
    {
        if(context!=null)
        {
            try
            {
                Intent intentShow = new Intent(context, SalesDetailActivity.class);
                intentShow.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intentShow.putExtra("REVEAL_POSITION", selectedPosition);
                context.startActivity(intentShow);
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    public static void goMyItemsDetail(Context context, int selectedPosition)
    {
        if(context!=null)
        {
            try
            {
                // Opens MyRelevansDetailActivity under the same "REVEAL_POSITION" key that
                // goDetail uses, so both detail screens read the index the same way.
                Intent intentShow = new Intent(context, MyRelevansDetailActivity.class);
                intentShow.putExtra("REVEAL_POSITION", selectedPosition);
                context.startActivity(intentShow);
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Plain forward navigation with no flags or extras. The new screen is stacked on the caller,
     * and Back returns to it; goPolicies through goFavs follow the same pattern.
     */
    public static void goConditions( Context context )
    {
        if(context!=null)
        {
            Intent intentConditions = new Intent(context, ConditionsActivity.class);
            context.startActivity(intentConditions);
        }
    }

    public static void goPolicies(Context context)
    {
        if(context!=null)
        {
            Intent intentPolicies = new Intent(context, PoliciesActivity.class);
            context.startActivity(intentPolicies);
        }
    }

    public static void goConfig( Context context )
    {
        if(context!=null)
        {
            Intent intentConfig = new Intent(context, ConfigActivity.class);
            context.startActivity(intentConfig);
        }
    }

    public static void goMyItems( Context context )
    {
        if(context!=null)
        {
            Intent intentMyItems = new Intent(context, MyRelevansActivity.class);
            context.startActivity(intentMyItems);
        }
    }

    public static void goRecent( Context context )
    {
        if(context!=null)
        {
            Intent intentRecents = new Intent(context, RecentsActivities.class);
            context.startActivity(intentRecents);
        }
    }

    public static void goFavs( Context context )
    {
        if(context!=null)
        {
            Intent intentFavs = new Intent(context, FavouritesActivity.class);
            context.startActivity(intentFavs);
        }
    }

    public static void goTutorial( Context context )
    {
        if(context!=null)
        {
            Intent intentTutorial = new Intent(context, TutorialActivity.class);
            // Resets the task like goHome and goPermission, so the tutorial starts as the only
            // activity. A splash caller is then finished as well.
            intentTutorial.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            context.startActivity(intentTutorial);

            if(context instanceof SplashActivity)
            {
                ((Activity)context).finish();
            }
        }
    }
}
