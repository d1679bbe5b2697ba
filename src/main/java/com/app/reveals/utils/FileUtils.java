/*
 * Reads and writes files. It reads text from raw resources and assets, saves base64 images under
 * an appimg folder in the external cache, re-encodes resource bitmaps as PNG or single-frame GIF
 * in the internal cache, and copies raw resources byte for byte to a chosen file. Each method
 * opens and closes its own streams and reports failure by returning null. saveFile and
 * getFilesFromCacheDir build the same appimg path from getCachePath, so files written by one are
 * listed by the other.
 */
package com.app.reveals.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.annotation.RawRes;
import android.util.Base64;
import android.util.Log;

import com.bumptech.glide.gifencoder.AnimatedGifEncoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Acciones sobre ficheros
 */

public class FileUtils {

    /**
     * Obtiene el contenido de un recurso raw como texto
     */
    public static String getRawFile(Context context, int id){
        // The bytes read are turned into text with the platform's default charset. Any exception,
        // including a resource id that doesn't exist, gives null.
        try{
            Resources resources = context.getResources();
            InputStream is = resources.openRawResource(id);
            byte[] b = new byte[is.available()];
            is.read(b);
            is.close();
            return new String(b);
        }catch(Exception e){
            return null;
        }
    }

    /**
     * Obtiene un archivo de assets
     */
    public static String getAssetsFile(Context context, String nameFile){

        try {
            // A missing asset throws FileNotFoundException, an IOException, so it also ends in
            // null.
            InputStream is = context.getAssets().open(nameFile);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     *
     * Guarda una imagen recibida en base64
     *
     */
    public static File saveFile(String b64Content, String nameFileNoExt, Context context){
        // Decodes the base64 content and writes it to appimg/<nameFileNoExt>.png in the external
        // cache, replacing any file of that name. Returns the file, or null if decoding or writing
        // throws.
        FileOutputStream outputStream = null;
        File file = null;

        try {
            //Obtengo bytes de base64dl contenido recibido
            byte[] data = Base64.decode(b64Content, Base64.CRLF);

            //Crea el directorio
            File folder = new File(getCachePath(context) + File.separator   + "appimg");
            Log.d("DAO", "folder " + folder.getAbsolutePath());
            if(!folder.exists()){
                folder.mkdirs();
            }

            //Crea el fichero final y guarda dentro el contenido
            file = new File(folder.getAbsolutePath() + File.separator + nameFileNoExt + ".png");
            // The old file is deleted first because the stream below opens in append mode, which
            // would otherwise add the new bytes after the old ones.
            if (file.exists ()){
                boolean res = file.delete();
                Log.d("DAO", "FILE EXITS DELETD" + res);
            }

            boolean res = file.createNewFile();

            Log.d("DAO", "FILE CREATED " + res);

            outputStream = new FileOutputStream(file, true);
            outputStream.write( data );

        } catch (Exception e) {
            e.printStackTrace();
            return null;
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
     * Null when the external cache directory is unavailable.
     */
    private static String getCachePath(Context context) {
        return context.getExternalCacheDir() != null ? context.getExternalCacheDir().getAbsolutePath() : null;
    }



    /**
     * Obtiene los ficheros guardados en la carpeta "appimg" de la caché
     */
    public static File[] getFilesFromCacheDir(Context context){

        // listFiles returns null when this folder doesn't exist yet, for example before the first
        // saveFile.
        File folder = new File(getCachePath(context) + File.separator   + "appimg");
        return folder.listFiles();
    }

    /**
     * Decodes drawable id name into a bitmap and writes it to images/<id><format> in the internal
     * cache; an id of 42 with ".png" gives images/42.png. A format of ".png", in any letter case,
     * gets a full-quality PNG. Any other format is encoded in memory as a one-frame GIF with
     * AnimatedGifEncoder before being written. Returns the file if it exists after writing;
     * otherwise, and on any exception, returns null.
     */
    public static File saveInternalImage(Context context, int name, String format) {

        FileOutputStream fos = null;
        try {

            File cacheDir = new File(context.getCacheDir(),"images");
            cacheDir.mkdirs();

            fos = new FileOutputStream(cacheDir + "/"+ name +format);

            Bitmap icon = BitmapFactory.decodeResource(context.getResources(), name);

            if (format.equalsIgnoreCase(".png")){
                icon.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
                File file = new File (cacheDir + "/"+ name +format);
                if (file.exists ())
                    return file;
                else return null;

            }else{
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                AnimatedGifEncoder encoder = new AnimatedGifEncoder();
                encoder.start(bos);
                encoder.addFrame(icon);
                encoder.finish();
                byte[] array = bos.toByteArray();
                File file = new File (cacheDir + "/"+ name +format);
                fos.write(array);
                fos.close();
                if (file.exists ())
                    return file;
                else return null;
            }

        }catch (Exception e){
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;


    }

    /**
     * Copies the raw resource to outputDir/filename in 4 KB chunks and returns that file, or null
     * on IOException. The nested finally blocks flush and close the writer, then close the reader,
     * even when the copy stops part way.
     */
    public static File getFileForResource(@NonNull final Context context,
                                          @RawRes final int res,
                                          @NonNull final File outputDir,
                                          @NonNull final String filename) {
        final File outputFile = new File(outputDir, filename);
        final byte[] buffer = new byte[4096];
        InputStream resourceReader = null;
        try {
            try {
                resourceReader = context.getResources().openRawResource(res);
                OutputStream dataWriter = null;
                try {
                    dataWriter = new FileOutputStream(outputFile);
                    while (true) {
                        final int numRead = resourceReader.read(buffer);
                        // read returns -1 at end of stream; stopping on 0 as well also ends the
                        // loop.
                        if (numRead <= 0) {
                            break;
                        }
                        dataWriter.write(buffer, 0, numRead);
                    }
                } finally {
                    if (dataWriter != null) {
                        dataWriter.flush();
                        dataWriter.close();
                    }
                }
            } finally {
                if (resourceReader != null) {
                    resourceReader.close();
                }
            }
        } catch (final IOException ex) {
            return null;
        }
        return outputFile;
    }


}
