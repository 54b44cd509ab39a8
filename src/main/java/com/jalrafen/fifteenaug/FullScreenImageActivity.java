/*
 * Shows one image full screen and, when the user picks it, hands it on to one of two chooser
 * screens. onCreate reads the "url", "from" and "teleport_image" extras and loads the image with
 * Picasso, either from the web or from the 15Aug/Download folder on external storage. Both the
 * select view and the confirm menu item end in selectImage. For a remote image, selectImage first
 * downloads it into that folder with AQuery and asks the media scanner to index it. Only then does
 * it start the chooser, passing a file name instead of a URL.
 */
package com.jalrafen.fifteenaug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.squareup.picasso.Picasso;

import java.io.File;

public class FullScreenImageActivity extends Activity {

    ImageView imageView;
    /**
     * imageUrl is either remote (any value containing "http") or a file name inside
     * 15Aug/Download, and every branch below tests it that way. fromValue and fromMode are both
     * read from the same "from" extra, so they hold the same string.
     */
    String imageUrl, teleportImage,fromValue,fromMode;
    TextView selectImageView;


    /**
     * For a remote path the download runs asynchronously and all routing happens in its callback.
     * For a local path the chooser starts at once with the name unchanged. If the mode is neither
     * Teleport nor Template, no screen starts; on the remote path the file is still saved and
     * scanned.
     */
    private void selectImage(String path) {
        // The check is "contains", not "starts with", so "http" anywhere in the string counts as
        // remote.
        if (path.contains("http")) {
            File sd = Environment.getExternalStorageDirectory();
            final File downloadFile = new File(sd, File.separator + "15Aug/Download/" + getFileName(path));
            Toast.makeText(FullScreenImageActivity.this, "Download started, Please Wait...", Toast.LENGTH_LONG).show();
            new AQuery(FullScreenImageActivity.this).download(path, downloadFile, new AjaxCallback<File>() {
                @Override
                public void callback(String url, File saveFile, AjaxStatus status) {
                    super.callback(url, saveFile, status);
                    // A null file is treated as a failed download.
                    if (saveFile != null) {
                        // make the downloaded file visible to the media scanner
                        String savedPath = downloadFile.getAbsolutePath();
                        // The scan runs asynchronously and its listener only logs, so the chooser
                        // starts without waiting for it to finish.
                        MediaScannerConnection.scanFile(FullScreenImageActivity.this, new String[]{savedPath}, null,
                                new MediaScannerConnection.OnScanCompletedListener() {
                                    public void onScanCompleted(String path, Uri uri) {
                                        System.out.println(path + "----" + uri);

                                    }
                                });


                        Intent helpIntent;
                        // Matching ignores case. The chooser receives only the file name with its
                        // leading slash, not the saved absolute path.
                        if (fromMode.equalsIgnoreCase("Teleport")) {
                            Toast.makeText(FullScreenImageActivity.this, "Download Complete", Toast.LENGTH_SHORT).show();
                            helpIntent = new Intent(FullScreenImageActivity.this, ChooseImageHelpTeleport.class);
                            helpIntent.putExtra("path_teleport", getFileName(url));
                            helpIntent.putExtra("from", "fullscreen_teleport");
                            startActivity(helpIntent);
                            finish();
                        } else {
                            if (fromMode.equalsIgnoreCase("Template")) {
                                Toast.makeText(FullScreenImageActivity.this, "Download Complete", Toast.LENGTH_SHORT).show();
                                helpIntent = new Intent(FullScreenImageActivity.this, ChooseImageHelp.class);
                                helpIntent.putExtra("path", getFileName(url));
                                helpIntent.putExtra("from", "Fullscreen");
                                startActivity(helpIntent);
                                finish();
                                return;
                            }
                        }

                    } else {
                        // The activity stays open, so the user can select again to retry.
                        Toast.makeText(FullScreenImageActivity.this, "Download Failed", Toast.LENGTH_SHORT).show();
                    }

                }
            });

        } else {
            Intent helpIntent;
            if (fromMode.equalsIgnoreCase("Teleport")) {
                helpIntent = new Intent(FullScreenImageActivity.this, ChooseImageHelpTeleport.class);
                helpIntent.putExtra("path_teleport", path);
                helpIntent.putExtra("from", "fullscreen_teleport");
                startActivity(helpIntent);
            } else if (fromValue.equalsIgnoreCase("Template")) {
                helpIntent = new Intent(FullScreenImageActivity.this, ChooseImageHelp.class);
                helpIntent.putExtra("path", path);
                helpIntent.putExtra("from", "Fullscreen");
                startActivity(helpIntent);
                finish();
            }
        }
    }

    /**
     * Returns everything from the last "/" on, slash included: "a/b/c.png" gives "/c.png". Null or
     * empty input gives "".
     */
    private String getFileName(String path) {
        if (path != null && !path.isEmpty()) {
            return path.substring(path.lastIndexOf("/"), path.length());
        } else
            return "";
    }

    /**
     * Only checks that some network is active, not that it reaches the internet. It shows its own
     * toast on failure, so callers just skip their work.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            Toast.makeText(FullScreenImageActivity.this, "Internet not connected", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);

        final ImageButton closeButton = findViewById(R.id.close_activity);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imageUrl = getIntent().getExtras().getString("url");

        fromValue = getIntent().getExtras().getString("from", "");
        fromMode = getIntent().getExtras().getString("from", "");
        teleportImage = getIntent().getExtras().getString("teleport_image", "");
        imageView = findViewById(R.id.fullscreen_image);

        selectImageView = findViewById(R.id.select_image);
        imageView.setBackgroundColor(Color.WHITE);
        imageView.setScaleType(ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        // The loading drawable stays visible until Picasso delivers the image or the error
        // drawable.
        imageView.setImageResource(R.drawable.img_loading);
        // This is built for every image but only used when imageUrl is not a URL, and it resolves
        // the name inside the download folder.
        File imageFile = new File(Environment.getExternalStorageDirectory() + File.separator + "15Aug/Download/" + imageUrl);
        // remote URLs are loaded directly, anything else from the download folder
        (imageUrl.contains("http")
                ? Picasso.with(FullScreenImageActivity.this).load(imageUrl)
                : Picasso.with(FullScreenImageActivity.this).load(imageFile))
                .fit().placeholder(getResources().getDrawable(R.drawable.img_loading))
                .error(R.drawable.no_image)
                .into(imageView);


        // Picasso delivers the bitmap asynchronously, so this later scale type is the one in force
        // when the Teleport image appears: cropped to fill the view instead of fitted.
        if (fromMode.equalsIgnoreCase("Teleport")) {
            imageView.setScaleType(ScaleType.CENTER_CROP);
        }

        selectImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a remote image needs the network. The confirm menu item calls selectImage
                // without this check.
                if (!imageUrl.contains("http") || isNetworkAvailable()) {
                    selectImage(imageUrl);
                }
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.full_screen_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Other items fall through to the default handling. The result of super is returned even
        // when the confirm item is handled here.
        if (item.getItemId() == R.id.btn_confirm) {
            selectImage(imageUrl);
        }
        return super.onOptionsItemSelected(item);
    }

}
