/*
 * Shows the app's dialogs: a one-button and a two-button alert, a full-screen tutorial, an
 * enlarged sticker with send and favourite actions, a purchase sheet and a loading spinner. Each
 * builder shows its dialog inside a Runnable posted to the main looper, and stores what it shows
 * in one of two shared static fields, currentAlertDialog or currentDialog. hideCurrentDialog
 * dismisses whatever those fields hold and clears them, and it is what the dialogs' own buttons
 * call to close. Every builder except the two-button alert calls it right before showing, so the
 * previously tracked dialog goes away first and the new one becomes the tracked one.
 */
package com.app.reveals.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.reveals.R;
import com.app.reveals.data.RelevansDBDAO;
import com.app.reveals.interfaces.UpdateAdapter;
import com.app.reveals.model.Relevan;
import com.app.reveals.model.Sticker;
import com.app.reveals.ui.views.RelevansPurchaseButtonView;
import com.app.reveals.ui.views.SquareImageView;
import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Muestra dialogos
 */

public class DialogUtils {

    /**
     * The alert most recently shown by getAlertDialog or getTwoButtonAlertDialog, or null when
     * none is tracked.
     */
    private static AlertDialog currentAlertDialog = null;
    /**
     * The custom Dialog (tutorial, big image, purchase sheet or spinner) most recently shown; it
     * is assigned only inside the posted runnables, on the main thread.
     */
    private static Dialog currentDialog = null;

    /**
     * Reset to null by hideCurrentDialog together with the two dialog fields.
     */
    private static Bitmap currentBitmap = null;

    /**
     * Builds an alert with one button. A null buttonTitle falls back to the DIALOG_BTN_CLOSE
     * string, and a null listener is replaced by one that closes through hideCurrentDialog. The
     * builder is set up on the calling thread, but show is called only in the posted runnable.
     */
    public static void getAlertDialog(final Context context, final String title, final String mensaje, String buttonTitle, DialogInterface.OnClickListener buttonListener){

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(title);
        alertDialog.setMessage(mensaje);
        // Back presses don't close it, so the button is the only way out.
        alertDialog.setCancelable(false);

        if(buttonTitle == null){
            buttonTitle = context.getString(R.string.DIALOG_BTN_CLOSE);
        }

        if(buttonListener != null) {
            alertDialog.setPositiveButton(buttonTitle, buttonListener);
        }else{
            alertDialog.setPositiveButton(buttonTitle, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    DialogUtils.hideCurrentDialog();
                }
            });
        }

        // Dialogs must be shown on the UI thread. The tracked dialog is hidden in the same posted
        // run, so an alert posted before this one is gone before this one appears.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                hideCurrentDialog();
                currentAlertDialog = alertDialog.show();
            }
        });
    }

    /**
     * Shows lay_dialog_fullscreen in a NotificationTheme Dialog. clickListener is set on the whole
     * root layout, so a tap anywhere on it runs the caller's code. The listener is not wrapped, so
     * closing on tap is left to the caller. cancelable sets both back-press and outside-touch
     * dismissal.
     */
    public static void getTutorial(final Context context, final boolean cancelable, final View.OnClickListener clickListener){

        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout rlDialogFullScreen = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.lay_dialog_fullscreen, null);
                rlDialogFullScreen.setOnClickListener(clickListener);

                // Hiding after inflating and before creating the new dialog leaves the new dialog
                // as the only one held in currentDialog.
                hideCurrentDialog();

                final Dialog dialog = new Dialog(context, R.style.NotificationTheme);
                dialog.setContentView(rlDialogFullScreen);
                dialog.setCanceledOnTouchOutside(cancelable);
                dialog.setCancelable(cancelable);

                currentDialog = dialog;

                currentDialog.show();
            }
        });
    }


    /**
     * Shows a sticker at full size with a Send button and either an add-favourite or a
     * remove-favourite button, chosen by whether the database already holds the sticker. The
     * sticker's image name is turned into a mipmap id through DrawableUtils. The share file is
     * generated up front, so Send only passes it on to SharedUtils. If updateAdapter is given, it
     * is notified after each of the three actions.
     */
    public static void getImageBig(final Context context, final Sticker sticker, final boolean cancelable, final UpdateAdapter updateAdapter){

        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout rlImageBig = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.lay_dialog_image_big, null);

                //IMAGEN COMPLETA
                SquareImageView ivBig = (SquareImageView) rlImageBig.findViewById(R.id.ivBigReveal);
                //BOTOTN FAVORITO
                CardView cFav = (CardView) rlImageBig.findViewById(R.id.cFav);
                //BOTON ENVIAR
                CardView cSend = (CardView) rlImageBig.findViewById(R.id.cSend);
                //BOTON NO FAVORITO
                CardView cNoFav = (CardView) rlImageBig.findViewById(R.id.cNoFav);

                //Obtengo el id del recurso mipmap
                int res = DrawableUtils.getDrawableByName(context, sticker.getImagen());

                //Genero el fichero a compartir
                final File file = SharedUtils.generateSharedFile(context, res, false);

                //Miro si está en mis favoritos o no para alterar botones y acciones
                final RelevansDBDAO dbdao = new RelevansDBDAO(context);
                // The cursor is used only for its row count: any matching row marks the sticker as
                // a favourite. It is closed right after, before any listener runs.
                Cursor cursor = dbdao.getFavsById(sticker.getId(), sticker.getImagen());

                boolean fav = false;

                if(cursor.getCount() > 0){
                    fav = true;
                }else{
                    fav = false;
                }
                cursor.close();

                // Glide loads the mipmap id into the square view asynchronously, so the dialog can
                // be shown before the image arrives.
                Glide.with(context).load(res).into(ivBig);

                //Botón Enviar
                cSend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Send refreshes the caller but leaves the dialog open, unlike the two
                        // favourite buttons.
                        if (updateAdapter != null)
                            updateAdapter.update();
                        SharedUtils.shareImage(context, file, sticker);
                    }
                });


                if(fav){
                    //Si está en favoritos
                    cNoFav.setVisibility(View.VISIBLE);
                    cNoFav.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //Desmarco de favoritos
                            long id = dbdao.deleteMyFav(sticker.getImagen(), sticker.getId());
                            // A result of -1 from deleteMyFav selects the DFAVS_KO message; any
                            // other value selects DFAVS_OK.
                            Toast.makeText(context, id != -1 ? context.getString(R.string.DFAVS_OK) : context.getString(R.string.DFAVS_KO), Toast.LENGTH_LONG).show();

                            if (updateAdapter != null)
                                updateAdapter.update();

                            // Closing clears currentDialog, which at this point holds this same
                            // dialog, since the dialog was stored when it was shown.
                            hideCurrentDialog();
                        }
                    });
                }else{
                    //No está en favoritos
                    cFav.setVisibility(View.VISIBLE);
                    cFav.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //Marco como favorito
                            long id = dbdao.insertFav(sticker);
                            // As with removal, -1 from insertFav is read as failure and any other
                            // id as success.
                            Toast.makeText(context, id != -1 ? context.getString(R.string.FAVS_OK) : context.getString(R.string.FAVS_KO), Toast.LENGTH_LONG).show();

                            if (updateAdapter != null)
                                updateAdapter.update();

                            hideCurrentDialog();
                        }
                    });
                }

                hideCurrentDialog();

                final Dialog dialog = new Dialog(context, R.style.NotificationTheme);
                dialog.setContentView(rlImageBig);
                dialog.setCanceledOnTouchOutside(cancelable);
                dialog.setCancelable(cancelable);

                currentDialog = dialog;

                currentDialog.show();
            }
        });
    }

    /**
     * Dismisses each tracked dialog that is still showing and nulls both fields. With nothing
     * tracked it only resets the fields. Any exception is printed and swallowed, and the finally
     * block nulls both dialog fields again, so a dismiss that throws still leaves nothing tracked.
     */
    public static void hideCurrentDialog(){
        try {
            if(currentAlertDialog != null) {
                if (currentAlertDialog.isShowing()) {
                    currentAlertDialog.dismiss();
                }
            }

            currentAlertDialog = null;

            if(currentDialog != null) {
                if (currentDialog.isShowing()) {
                    currentDialog.dismiss();
                }
            }

            currentDialog = null;

            if(currentBitmap != null) {
                if (currentBitmap.isRecycled()) {
                    currentBitmap.recycle();
                }
            }

            currentBitmap = null;
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            currentDialog = null;
            currentAlertDialog = null;
        }
    }

    /**
     * Shows a purchase sheet for a Relevan: its name, a subtitle built from totalStickers, its
     * image, a purchase button and a Cancel row. activity is cast to AppCompatActivity for the
     * button, so any other Activity subclass throws ClassCastException inside the posted runnable.
     */
    public static void getBuyItemDialog(final Activity activity, final Relevan relevan, final int totalStickers){
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout llBuy = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.lay_dialog_buy_item, null);

                //BOTÓN DE COMPRA
                RelevansPurchaseButtonView rpButton = (RelevansPurchaseButtonView) llBuy.findViewById(R.id.rpButton);
                rpButton.configItem((AppCompatActivity)activity, relevan);

                //TITULO
                TextView tvTitle = (TextView) llBuy.findViewById(R.id.tvTitle);
                tvTitle.setText(relevan.getNombre());

                //SUBTITULO
                TextView tvSubTitle = (TextView) llBuy.findViewById(R.id.tvSubTitle);
                // The format joins the count, a space and the EMOJIS string; for totalStickers 12
                // the subtitle is "12 " followed by that string.
                tvSubTitle.setText(String.format("%d%s%s", totalStickers, " ", activity.getString(R.string.EMOJIS)));

                //BOTÓN CANCELAR
                RelativeLayout rlCancel = (RelativeLayout) llBuy.findViewById(R.id.rlCancel);
                rlCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideCurrentDialog();
                    }
                });

                //IMAGEN DEL RELEVAN
                SquareImageView ivReveal = (SquareImageView) llBuy.findViewById(R.id.ivReveal);

                //Obtengo el id del recurso mipmap
                int res = DrawableUtils.getDrawableByName(activity, relevan.getImagen());
                Glide.with(activity).load(res).into(ivReveal);

                hideCurrentDialog();

                final Dialog dialog = new Dialog(activity, R.style.DialogBuyTheme);
                dialog.setContentView(llBuy);
                // Unlike the tutorial and image dialogs, this one can always be closed by back
                // press or an outside touch, as well as by the Cancel row.
                dialog.setCanceledOnTouchOutside(true);
                dialog.setCancelable(true);

                currentDialog = dialog;

                currentDialog.show();
            }
        });

    }

    /**
     * Builds an alert with accept and cancel buttons that back presses don't close. Null titles
     * fall back to BTN_ACCEPT and BTN_CLOSE. A null listener is replaced by one that dismisses
     * only the clicked dialog, without going through hideCurrentDialog.
     */
    public static void getTwoButtonAlertDialog(final Context context, final String title, final String mensaje, String buttonAcceptTitle, String buttonCancelTitle,  DialogInterface.OnClickListener buttonAcceptListener,   DialogInterface.OnClickListener buttonCancelListener){
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(title);
        alertDialog.setMessage(mensaje);
        alertDialog.setCancelable(false);

        if(buttonAcceptTitle == null){
            buttonAcceptTitle = context.getString(R.string.BTN_ACCEPT);
        }

        if(buttonCancelTitle == null){
            buttonCancelTitle = context.getString(R.string.BTN_CLOSE);
        }

        if(buttonAcceptListener != null) {
            alertDialog.setPositiveButton(buttonAcceptTitle, buttonAcceptListener);
        }else{
            alertDialog.setPositiveButton(buttonAcceptTitle, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }

        if(buttonCancelListener != null) {
            alertDialog.setNegativeButton(buttonCancelTitle, buttonCancelListener);
        }else{
            alertDialog.setNegativeButton(buttonCancelTitle, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }

        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // There is no hideCurrentDialog call before showing, so a dialog already on screen
                // stays there. currentAlertDialog now refers to this alert.
                currentAlertDialog = alertDialog.show();
            }
        });
    }

    /**
     * Shows a loading spinner that cannot be cancelled and stores it as the tracked dialog, after
     * dismissing whatever dialog is tracked. It stays until hideCurrentDialog is called.
     */
    public static void getProgressDialog(final Context context){
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {

                LinearLayout llLoading = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.lay_progress_dialog, null);
                ImageView ivProgress = (ImageView) llLoading.findViewById(R.id.ivProgress);

                ivProgress.setBackgroundResource(R.drawable.spinner);
                // The cast requires R.drawable.spinner to be a frame animation. The animation is
                // started before the dialog exists, so it is already running when the dialog
                // appears.
                AnimationDrawable frameAnimation = (AnimationDrawable) ivProgress.getBackground();
                frameAnimation.start();

                hideCurrentDialog();

                final Dialog dialog = new Dialog(context, R.style.LoadingTheme);
                dialog.setContentView(llLoading);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);

                currentDialog = dialog;

                currentDialog.show();
            }
        });
    }

}
