/*
 * Prepares an image file in the app cache and sends it through the system share sheet, then
 * records the shared sticker as recent. generateSharedFile produces the file that shareImage
 * exposes through a FileProvider content URI. After the chooser starts, the sticker is inserted
 * into recents, or updated when the insert returns -1, and the current dialog is hidden.
 */
package com.app.reveals.utils;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v13.view.inputmethod.InputConnectionCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.app.reveals.R;
import com.app.reveals.data.RelevansDBDAO;
import com.app.reveals.model.Sticker;

import java.io.File;

public class SharedUtils
{
    //region SHARE FILE GENERATION
    public static File generateSharedFile(Context context, int resImage, boolean isGif)
    {
        File imagePath = new File(context.getCacheDir(), "images");
        // The mkdirs result is ignored; it is false both on failure and when the directory already
        // exists.
        imagePath.mkdirs();

        // The extension follows isGif. The returned file may be null, and the log then shows
        // "null".
        File fileShare = FileUtils.saveInternalImage(context,resImage,isGif?".gif":".png");
        Log.d("FILE",fileShare!=null?fileShare.toString():"null");
        return fileShare;
    }
    //endregion

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void shareImage(Context context, File filePath, Sticker sticker)
    {
        try
        {
            Uri contentUri;

            // The authority must match the provider declared in the manifest, and the file must
            // lie under a path that provider exposes. Otherwise getUriForFile throws
            // IllegalArgumentException, which is not caught here.
            contentUri = FileProvider.getUriForFile(context, "com.example.reveals.fileprovider", filePath);

            if(Build.VERSION.SDK_INT >= 25)
            {
                int grantFlag = InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION;
            }
            else
            {
                // On API levels below 25 read access to the URI is granted to the app's own
                // package, and any failure is printed and ignored.
                try
                {
                    context.grantUriPermission(context.getPackageName(), contentUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                catch(Exception ex)
                {
                    ex.printStackTrace();
                }
            }

            Intent shareIntent = new Intent();

            shareIntent.setAction(Intent.ACTION_SEND);
            // The read-grant flag lets the app chosen by the user open the content URI. NEW_TASK
            // is required because the context may not be an activity.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            Intent chooser = Intent.createChooser(shareIntent, context.getString(R.string.send_to));
            // setFlags replaces any flags on the chooser, leaving NEW_TASK alone.
            chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);

            //ADD
            RelevansDBDAO relevansDBDAO = new RelevansDBDAO(context);
            long idInsert = relevansDBDAO.insertRecents(sticker);
            Log.d("DAO", "RECENTS ADD "+idInsert);

            // A -1 from the insert is treated as the sticker already being in recents, so the
            // existing row is updated instead.
            if(idInsert==-1L)
            {
                long updateItems  = relevansDBDAO.updateRecents(sticker);
                Log.d("DAO", "RECENTS UPDATE "+updateItems);
            }

            DialogUtils.hideCurrentDialog();
        }
        catch (ActivityNotFoundException ex)
        {
            // When no activity can handle the chooser, the recents table is not touched and the
            // dialog stays open.
            ex.printStackTrace();
        }
    }
}
