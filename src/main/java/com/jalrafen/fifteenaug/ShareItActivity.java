/*
 * Shows the finished greeting, then saves it to public storage or shares it. The image is taken
 * from static bitmaps set by earlier screens, chosen by the "from" extra. Save and share both run
 * SaveImageTask, which writes a JPEG on a worker thread and then calls a ResultCallback with the
 * file path, or with null on failure. A save callback confirms the save, asks the media scanner to
 * index the file and, when a network is present, opens InfoActivity with a sponsor page. A share
 * callback offers the file through a FileProvider URI in a chooser started for result 1, and
 * onActivityResult then opens the same page. Restart clears two of the static bitmaps and returns
 * to HomeScreen.
 */
package com.jalrafen.fifteenaug;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class ShareItActivity extends Activity implements View.OnClickListener {

    Button saveButton, shareButton, restartButton;
    ImageView screenshotView;
    String source,imagePath;
    /**
     * This is the face AR image decoded in onCreate. It is static so that the save and share paths
     * can reach it, and Restart sets it back to null.
     */
    public static Bitmap sharedBitmap;

    /**
     * Saves the teleport or template bitmap and reacts to the outcome in the callback.
     */
    private void saveAndOpenInfo() {
        SaveImageTask saveImageTask = new SaveImageTask(new ResultCallback() {
            @Override
            public void onResult(Object path) {
                // The save counts as a success only when a path came back and that file exists on
                // disk.
                if (path != null && new File(path.toString()).exists()) {
                    showToast(getString(R.string.image_save));
                    MediaScannerConnection.scanFile(ShareItActivity.this,
                            new String[]{path.toString()}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                public void onScanCompleted(String path, Uri uri) {
                                    Log.i("ContentValues", "Scanned " + path);
                                }
                            });
                    // After a successful save with no network, the user sees only the toast, and
                    // InfoActivity is not opened.
                    if (!isNetworkAvailable()) {
                        return;
                    }
                    Intent intent = new Intent(ShareItActivity.this, InfoActivity.class);
                    intent.putExtra("url", "https://greetings.example/15aug/sponsor.html");
                    intent.putExtra("heading", "Thanks");
                    startActivity(intent);
                } else if (!isNetworkAvailable() || path != null) {
                    return;
                } else {
                    showToast("Image could not be saved");
                    Intent intent = new Intent(ShareItActivity.this, InfoActivity.class);
                    intent.putExtra("url", "https://greetings.example/15aug/sponsor.html");
                    intent.putExtra("heading", "Thanks");
                    startActivity(intent);
                }
            }
        });

        // The bitmap passed here is only tested for null in doInBackground. The bitmap actually
        // written is picked again there from source.
        saveImageTask.execute(source.equalsIgnoreCase("Teleport") ? ChooseTeleportImage.selectedBitmap : TemplateChooser.selectedBitmap);
    }


    /**
     * Follows the same result flow as saveAndOpenInfo, but for the face AR bitmap held in
     * sharedBitmap.
     */
    private void saveSharedBitmap() {
        SaveImageTask saveImageTask = new SaveImageTask(new ResultCallback() {
            @Override
            public void onResult(Object path) {
                if (path != null && new File(path.toString()).exists()) {
                    showToast(getString(R.string.image_save));
                    MediaScannerConnection.scanFile(ShareItActivity.this,
                            new String[]{path.toString()}, null,
                            new MediaScannerConnection.OnScanCompletedListener() {
                                public void onScanCompleted(String path, Uri uri) {
                                    Log.i("ContentValues", "Scanned " + path);
                                }
                            });
                    if (!isNetworkAvailable()) {
                        return;
                    }
                    Intent intent = new Intent(ShareItActivity.this, InfoActivity.class);
                    intent.putExtra("url", "https://greetings.example/15aug/sponsor.html");
                    intent.putExtra("heading","Thanks");
                    startActivity(intent);
                }
                else if (!isNetworkAvailable() || path != null) {
                    return;
                }
                else {
                    showToast("Image could not be saved");
                    Intent intent = new Intent(ShareItActivity.this, InfoActivity.class);
                    intent.putExtra("url", "https://greetings.example/15aug/sponsor.html");
                    intent.putExtra("heading","Thanks");
                    startActivity(intent);
                }
            }
        });
        saveImageTask.execute(sharedBitmap);
    }

    /**
     * Toasts are posted to the UI thread because every ResultCallback is called from
     * SaveImageTask's worker thread.
     */
    private void showToast(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ShareItActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reports true whenever the system returns any active network, without checking whether it is
     * connected.
     */
    public boolean isNetworkAvailable() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used only by the share chooser, so the sponsor page opens when the
        // user comes back from sharing and a network is present.
        switch (requestCode) {
            case 1:
                if (isNetworkAvailable()) {
                    Intent in = new Intent(ShareItActivity.this, InfoActivity.class);
                    in.putExtra("url", "https://greetings.example/15aug/sponsor.html");
                    in.putExtra("heading", "Thanks");
                    startActivity(in);
                }

                break;
        }


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSaveGreeting:
                // The face AR image is used only when the source is "facear" and the face AR
                // feature reports itself enabled. Otherwise the teleport or template bitmap is
                // saved.
                if (source.equalsIgnoreCase("facear") && FaceARMainActivity.Companion.getEnabled()) {
                    saveSharedBitmap();
                } else {
                    saveAndOpenInfo();
                }

                break;
            case R.id.btnShareGreeting:
                if (source.equalsIgnoreCase("facear") && FaceARMainActivity.Companion.getEnabled()) {
                    SaveImageTask saveImageTask = new SaveImageTask(new ResultCallback() {
                        @Override
                        public void onResult(Object path) {
                            if (path != null && new File(path.toString()).exists()) {
                                // The file is exposed through this app's FileProvider authority,
                                // so the receiving app gets a content URI rather than a file path.
                                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                share.putExtra(Intent.EXTRA_STREAM,
                                        FileProvider.getUriForFile(ShareItActivity.this, "com.jalrafen.fifteenaug.provider", new File(path.toString())));
                                share.setType("image/*");
                                // The chooser carries the read-grant flag as well as the inner
                                // intent, so the permission reaches whichever app the user picks.
                                startActivityForResult(
                                        Intent.createChooser(share, "Share Via").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION),
                                        1);
                            }
                            else {
                                // A failed face AR save only logs. The non-face share branch below
                                // ignores failure entirely.
                                Log.d("else","null");
                            }
                        }
                    });

                    saveImageTask.execute(sharedBitmap);

                } else {

                    SaveImageTask saveImageTask = new SaveImageTask(new ResultCallback() {
                        @Override
                        public void onResult(Object path) {
                            if (path != null && new File(path.toString()).exists()) {
                                Intent share = new Intent(android.content.Intent.ACTION_SEND);
                                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                share.putExtra(Intent.EXTRA_STREAM,
                                        FileProvider.getUriForFile(ShareItActivity.this, "com.jalrafen.fifteenaug.provider", new File(path.toString())));
                                share.setType("image/*");
                                startActivityForResult(
                                        Intent.createChooser(share, "Share Via").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION),
                                        1);
                            }
                        }
                    });
                    saveImageTask.execute(source.equalsIgnoreCase("Teleport") ? ChooseTeleportImage.selectedBitmap : TemplateChooser.selectedBitmap);
                }

                break;
            // The activity finishes and HomeScreen opens with CLEAR_TOP. Then the template and
            // face AR bitmaps are nulled, while ChooseTeleportImage.selectedBitmap is left as it
            // is.
            case R.id.btnRestart:
                finish();
                Intent intent = new Intent(ShareItActivity.this, HomeScreen.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                TemplateChooser.selectedBitmap = null;
                sharedBitmap = null;
                break;

            default:
                break;
        }
    }

    /**
     * Receives the saved file's absolute path as an Object, or null when nothing was saved.
     */
    interface ResultCallback {
        void onResult(Object path);
    }

    /**
     * Each instance runs one save. It must be created on the UI thread because the constructor
     * builds a ProgressDialog tied to this activity.
     */
    class SaveImageTask extends AsyncTask<Bitmap, Void, Void> {
        private ProgressDialog progressDialog;
        private ResultCallback callback;

        public SaveImageTask(ResultCallback callback) {
            this.callback = callback;
            progressDialog = new ProgressDialog(ShareItActivity.this);
            // The dialog cannot be cancelled by Back or by an outside touch, so it stays up until
            // doInBackground dismisses it.
            progressDialog.setCancelable(false);
            progressDialog
                    .setCanceledOnTouchOutside(false);
            progressDialog.setMessage("Please Wait...");
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Bitmap... bitmaps) {
            File file;
            String fileName;
            try {
                if (bitmaps[0] != null) {
                    // On API 30 and above the file goes under DCIM/"15 Aug". Earlier versions use
                    // "15Aug" at the external storage root. Either way the name is the current
                    // time in milliseconds, such as 1234567890123.jpeg.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                    {
                        File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                                + File.separator + "15 Aug");
                        f.mkdirs();
                        fileName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                                + File.separator + "15 Aug" + File.separator + System.currentTimeMillis() +".jpeg";
                        file = new File(fileName);
                    } else {
                        File f = new File(Environment.getExternalStorageDirectory()
                                + File.separator + "15Aug");
                        f.mkdirs();
                        fileName = Environment.getExternalStorageDirectory()
                                + File.separator + "15Aug" + File.separator + System.currentTimeMillis() +".jpeg";

                        file = new File(fileName);
                    }

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // The same source test as in onCreate picks the bitmap, which is compressed to
                    // JPEG at quality 100 into memory before any bytes touch the file.
                    if (source.equalsIgnoreCase("Teleport")) {
                        ChooseTeleportImage.selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    } else if (source.equalsIgnoreCase("facear") && FaceARMainActivity.Companion.getEnabled()) {
                        sharedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    } else {
                        TemplateChooser.selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                    }

                    byte[] data = baos.toByteArray();
                    file.createNewFile();
                    // Try-with-resources closes the stream even when the write fails. The
                    // exception then reaches the outer catch, which reports null.
                    try (FileOutputStream fos = new FileOutputStream(file)) {
                        fos.write(data);
                        fos.flush();
                    }

                    // The callback runs on this worker thread before the dialog is dismissed, so
                    // each callback finishes before the dialog closes.
                    callback.onResult(fileName);
                } else {
                    callback.onResult(null);
                }
            } catch (Exception e) {
                e.printStackTrace();

                callback.onResult(null);
            }
            if (null != progressDialog)
                progressDialog.dismiss();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shareit);
        saveButton = findViewById(R.id.btnSaveGreeting);
        shareButton = findViewById(R.id.btnShareGreeting);
        restartButton = findViewById(R.id.btnRestart);
        saveButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        restartButton.setOnClickListener(this);
        Bundle b = getIntent().getExtras();
        // The launching intent must carry the "from" extra, because every later branch calls
        // equalsIgnoreCase on source.
        source = b.getString("from");
        screenshotView = findViewById(R.id.ultimateScreenShot);
        if (source.equalsIgnoreCase("Teleport")) {
            screenshotView.setImageBitmap(ChooseTeleportImage.selectedBitmap);
        } else if (source.equalsIgnoreCase("facear") && FaceARMainActivity.Companion.getEnabled()) {
            // In face AR mode the image is decoded from the path given in the "imagePath" extra
            // and kept in sharedBitmap for saving and sharing.
            imagePath = getIntent().getStringExtra("imagePath");
            Bitmap bmp = BitmapFactory.decodeFile(imagePath);
            screenshotView.setImageBitmap(bmp);
            screenshotView.setDrawingCacheEnabled(true);
            sharedBitmap = bmp;
            screenshotView.setDrawingCacheEnabled(false);
        } else {
            // The template image is center-cropped to fill the view, while the other sources keep
            // the layout's default scale type.
            screenshotView.setImageBitmap(TemplateChooser.selectedBitmap);
            screenshotView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        }
    }
}
