/*
 * Lets the user supply a photo by taking one with the camera app or by picking one from the
 * gallery, then opens StyleTransferActivity with that photo's file path. Both routes end in
 * onActivityResult, which tells them apart by request code 0 or 1. They share the imageFile field:
 * the camera route sets it before launching, and the gallery route sets it after the result
 * arrives. The field is saved into the instance state, so a camera result can still find its file
 * after the activity was recreated.
 */
package com.jalrafen.fifteenaug.tensorflow;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.jalrafen.fifteenaug.R;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Objects;

public class ChooseUserImage_Style extends Activity {

    ImageView previewImageView;
    Button takePhotoButton;
    Button selectPhotoButton;
    /**
     * Holds the camera target file set before capture, or the picked image's path after a gallery
     * result; null until either happens.
     */
    File imageFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.userimage_style);
        // A screen recreated while the camera app was in front gets back the file it gave it.
        if (savedInstanceState != null)
            imageFile = (File) savedInstanceState.getSerializable("imageFile");

        // Loaded from assets once and applied to the two photo buttons.
        Typeface typeface = Typeface.createFromAsset(this.getAssets(), "CopperPlate.ttf");

        Button backButton = findViewById(R.id.btnBackHelp);
        Button nextButton = findViewById(R.id.btnNextHelp1);
        backButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        previewImageView = findViewById(R.id.testImageView);
        takePhotoButton = findViewById(R.id.btnTakePhoto);
        selectPhotoButton = findViewById(R.id.btnSelectPhoto);

        takePhotoButton.setTypeface(typeface);
        selectPhotoButton.setTypeface(typeface);

        takePhotoButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v)
            {
                    Intent imageTakeIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Only hours, minutes, seconds and milliseconds go into the name. For example,
                    // 14:05:09.123 gives ec_14_05_09_123.jpg, so a name from an earlier day can
                    // come up again.
                    String timeStamp = new SimpleDateFormat("HH_mm_ss_SSS").format(Calendar.getInstance().getTime());
                    // From Android 11 on, the photo goes under the app's own external files
                    // directory; earlier versions use the shared external storage root. Both use a
                    // 15Aug subfolder.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        imageFile = new File(Objects.requireNonNull(getApplicationContext().getExternalFilesDir(null)).getAbsolutePath() + File.separator + "15Aug" + File.separator + "ec_" + timeStamp + ".jpg");
                    }
                    else
                    {
                        imageFile = new File( Environment.getExternalStorageDirectory() + File.separator + "15Aug" + File.separator + "ec_" + timeStamp + ".jpg");
                    }
                    // The camera app writes straight into this file, so its 15Aug folder has to
                    // exist before launching.
                    if(!imageFile.getParentFile().exists())
                        imageFile.getParentFile().mkdirs();
                    // FileProvider turns the path into a content URI that the camera app can write
                    // to. The authority string must match a provider declared in the manifest, and
                    // the file must lie under one of that provider's configured paths, or this
                    // throws IllegalArgumentException.
                    Uri imageUri = FileProvider.getUriForFile(ChooseUserImage_Style.this, "com.jalrafen.fifteenaug.provider", imageFile);
                    // With EXTRA_OUTPUT the camera saves the full image to that URI instead of
                    // returning it in the result Intent, which is why the capture branch below
                    // never reads data.
                    imageTakeIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                    // request code 0: camera capture
                    startActivityForResult(imageTakeIntent, 0);
            }});

        selectPhotoButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v)
            {
                    Intent imagePickIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // request code 1: gallery pick
                    startActivityForResult(imagePickIntent, 1);
            }});

    }
    /**
     * Keeps imageFile across recreation, which can happen while the camera app is in front; File
     * is Serializable.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("imageFile", imageFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancel from either source returns with no preview and no navigation.
        if (resultCode == RESULT_CANCELED)
            return;

        if (requestCode == 0) {

            if (resultCode == Activity.RESULT_OK) {

                // A success result alone does not prove the camera wrote the file, so a missing
                // file ends here.
                if (imageFile == null || !imageFile.exists())
                    return;

                // The preview is loaded and StyleTransferActivity is started at once with the path
                // in the imagepath extra. This screen stays on the back stack, so Back returns
                // here.
                Picasso.with(this).load(imageFile).into(previewImageView);
                Intent intent = new Intent(ChooseUserImage_Style.this, StyleTransferActivity.class);
                intent.putExtra("imagepath", imageFile.getAbsolutePath());
                ChooseUserImage_Style.this.startActivity(intent);
            }
        }
        else if (requestCode == 1) {

            if (resultCode == Activity.RESULT_OK && data != null) {

                Uri uri = data.getData();

                // The DATA column holds the image's file-system path, which is the form
                // StyleTransferActivity takes instead of a content URI.
                String[] projection = {MediaStore.Images.Media.DATA};

                if (uri == null)
                    return;

                Cursor cursor = getContentResolver().query(uri, projection,null, null, null);

                if (cursor == null)
                    return;

                // An empty cursor, a missing column or a null path leaves the screen unchanged.
                int columnIndex = cursor.getColumnIndex(projection[0]);
                String imagePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                cursor.close();
                if (imagePath == null)
                    return;
                // Replaces any earlier camera target, so imageFile now names the picked image.
                imageFile = new File(imagePath);

                Picasso.with(this).load(imageFile).into(previewImageView);
                Intent intent = new Intent(ChooseUserImage_Style.this, StyleTransferActivity.class);
                intent.putExtra("imagepath", imageFile.getAbsolutePath());
                ChooseUserImage_Style.this.startActivity(intent);
            }
        }
    }
}
