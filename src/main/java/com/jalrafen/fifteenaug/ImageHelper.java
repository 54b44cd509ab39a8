/*
 * Builds ImageViews from image files and resolves a content Uri to a file path. Both view builders
 * decode the file at path and then do one of two things: pass it through ImageCropper and resize
 * it to a fixed square, or scale it to 500 pixels tall keeping its aspect ratio. The result goes
 * into a new ImageView for the given context. getFilePath queries the content resolver for the
 * MediaStore data column and returns that path, or an empty string.
 */
package com.jalrafen.fifteenaug;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;

public class ImageHelper {

    /**
     * The crop branch hands ImageCropper the bitmap's width, resizes the result to 850 by 850 and
     * turns it 90 degrees; a turned square stays square, so the output is still 850 by 850.
     */
    public ImageView createScaledImageView(String path, Context context,
                                           boolean isCrop) {

        Matrix matrix = new Matrix();
        Bitmap bitmap = BitmapFactory.decodeFile(path);

        Bitmap scaled = null;
        if (isCrop == true) {
            ImageCropper cropper = new ImageCropper(context);
            scaled = cropper.crop(bitmap, bitmap.getWidth());
            matrix.postRotate(90);

            bitmap = Bitmap.createScaledBitmap(scaled, 850, 850, false);
            scaled = Bitmap.createBitmap(bitmap, 0, 0,
                    bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        } else {
            // Integer math keeps the aspect ratio at a height of 500: a 1000 by 2000 image gives
            // 1000 * 500 / 2000 = 250, so a 250 by 500 bitmap.
            int reqWidth = (bitmap.getWidth() * 500) / bitmap.getHeight();
            scaled = Bitmap.createScaledBitmap(bitmap, reqWidth, 500, false);
        }
        ImageView image = new ImageView(context);
        image.setImageBitmap(scaled);

        return image;

    }

    /**
     * Works like createScaledImageView, except the crop gets the bitmap's height, the square is
     * 650 by 650 and nothing is turned.
     */
    public ImageView createSquareImageView(String path, Context context,
                                           boolean isCrop) {

        Matrix matrix = new Matrix();
        Bitmap bitmap = BitmapFactory.decodeFile(path);

        Bitmap scaled = null;

        if (isCrop == true) {
            ImageCropper cropper = new ImageCropper(context);

            scaled = cropper.crop(bitmap, bitmap.getHeight());
            scaled = Bitmap.createScaledBitmap(scaled, 650, 650, false);

        } else {
            int reqWidth = (bitmap.getWidth() * 500) / bitmap.getHeight();
            scaled = Bitmap.createScaledBitmap(bitmap, reqWidth, 500, false);
        }
        // matrix is still the identity here, so this yields a bitmap the same size as scaled.
        Bitmap squareBitmap = Bitmap.createBitmap(scaled, 0, 0, scaled.getWidth(),
                scaled.getHeight(), matrix, true);
        ImageView image = new ImageView(context);
        image.setImageBitmap(squareBitmap);
        image.setImageMatrix(matrix);

        return image;

    }

    public String getFilePath(Uri uri, Context context) {

        String filePath = "";
        Cursor cursor = null;

        try {
            String[] projection = {MediaStore.Images.Media.DATA};
            // Returns "" after a toast when the resolver gives no cursor, no row or no path. Only
            // the first row is read.
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()
                    && !cursor.isNull(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))) {
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                System.out.println("file path " + cursor.getString(column_index));
                File file = new File(cursor.getString(column_index));
                filePath = file.getPath();

            } else {
                Toast.makeText(context, "Unable to get Image. Please try again.", Toast
                        .LENGTH_SHORT)
                        .show();
            }
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }

        return filePath;
    }

}
