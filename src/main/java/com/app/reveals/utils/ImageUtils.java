/*
 * Turns base64 text into a bitmap scaled to fit within a square bound, and writes bitmaps as PNG
 * files into the external cache directory. b64ToBitmap decodes the text, then passes the bitmap to
 * scaleDown, which keeps the aspect ratio.
 */
package com.app.reveals.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Acciones sobre imagenes
 */

public class ImageUtils {

    /**
     * Transforma el base64 en bitmap
     */
    public static Bitmap b64ToBitmap(String b64Content, int maxSize){
        // Returns null when b64Content is null or does not decode to an image.
        Bitmap bitmap = null;

        // Decoding happens only for non-null input, and scaling only when BitmapFactory produced a
        // bitmap.
        if(b64Content != null){

            byte[] imageAsBytes = Base64.decode(b64Content.getBytes(), Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);

            if (bitmap != null) {
                bitmap = scaleDown(bitmap, maxSize, true);
            }
        }

        return bitmap;
    }

    /**
     * Uses the smaller of the two ratios, so both sides fit. For a 400x200 image and maxImageSize
     * 100, the ratios are 0.25 and 0.5, and 0.25 gives 100x50. The ratio can exceed 1, so an image
     * smaller than the bound is enlarged until one side reaches it.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize, boolean filter) {
        float ratio = Math.min(
                maxImageSize / realImage.getWidth(),
                maxImageSize / realImage.getHeight());
        int width = Math.round(realImage.getWidth() * ratio);
        int height = Math.round(realImage.getHeight() * ratio);

        return Bitmap.createScaledBitmap(realImage, width, height, filter);
    }

    /**
     * Writes bitmap as a full-quality PNG named fileNameExt in the external cache, deleting any
     * earlier file first. Exceptions are only printed, so the File object is returned even when
     * the write failed.
     */
    public static File saveImageBitmap(Bitmap bitmap, String fileNameExt, Context context){

        File file = null;

        FileOutputStream outputStream = null;
        try {
            file = new File(getCachePath(context) + File.separator + fileNameExt);

            if (file.exists()) {
                file.delete();
            }

            outputStream = new FileOutputStream(file);

            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return file;
    }

    /**
     * Null when no external cache directory is available.
     */
    public static String getCachePath(Context context) {
        return context.getExternalCacheDir() != null ? context.getExternalCacheDir().getAbsolutePath() : null;
    }


}
