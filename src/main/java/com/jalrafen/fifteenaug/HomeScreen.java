/*
 * The start screen. It stores the display size in static fields, wires the disclaimer, info and
 * start buttons, and asks for camera and storage permissions. The disclaimer button opens a small
 * dialog whose link leads to InfoActivity. The info button opens InfoActivity directly, and the
 * start button opens HelpActivity. checkPermissions runs at the end of each onCreate and again
 * from onRequestPermissionsResult, which keeps asking while Android still allows a rationale for a
 * refused permission.
 */
package com.jalrafen.fifteenaug;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class HomeScreen extends Activity {
    Button goHomeButton, infoButton, disclaimerButton;
    /**
     * These three are static, so they hold the values from the latest HomeScreen onCreate. Read
     * before any creation, they are null and 0.
     */
    public static FrameLayout homeLayout;
    public static int screenWidth;
    public static int screenHeight;
    private TextView weblinkView;
    private AlertDialog.Builder dialogBuilder;


    /**
     * Does nothing when both permissions are granted. If either is missing, it asks for both
     * together under request code 101.
     */
    private void checkPermissions() {
        final String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (ContextCompat.checkSelfPermission(HomeScreen.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(HomeScreen.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            dialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(HomeScreen.this, R.style.myDialog));
            // setCancelable(false) blocks the back key and outside taps, so the only way out of
            // the dialog is Ok, which always fires the system request.
            dialogBuilder.setTitle(getString(R.string.app_name)).setMessage("Please allow 15 AUG all the required permissions")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            ActivityCompat.requestPermissions(HomeScreen.this, permissions, 101);
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.home_screen);

        // These are the pixel sizes of the display in its current orientation when the screen is
        // created.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        homeLayout = findViewById(R.id.homeScreen);
        disclaimerButton = findViewById(R.id.btn_disclaimer);
        goHomeButton = findViewById(R.id.btnGoHomeScreen);
        infoButton = findViewById(R.id.btnInfoScreen);
        disclaimerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(HomeScreen.this);
                dialog.setContentView(R.layout.disclaimer_icon);
                dialog.setTitle("Disclaimer");
                // The link lives in the dialog's own layout, so it is looked up on the dialog, not
                // the activity. The field is overwritten each time the dialog opens.
                weblinkView = dialog.findViewById(R.id.txt_weblink);
                weblinkView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent disclaimerIntent = new Intent(HomeScreen.this, InfoActivity.class);
                        // InfoActivity takes the page address in "url" and its title in "heading".
                        // Both links on this screen pass that same pair.
                        disclaimerIntent.putExtra("url", "https://app.example/15aug/disclaimer.html");
                        disclaimerIntent.putExtra("heading", "Disclaimer");
                        startActivity(disclaimerIntent);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent infoIntent = new Intent(HomeScreen.this, InfoActivity.class);
                infoIntent.putExtra("url", "https://app.example/15aug/");
                infoIntent.putExtra("heading", "Info");
                startActivity(infoIntent);
            }
        });

        goHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent helpIntent = new Intent(HomeScreen.this, HelpActivity.class);
                startActivity(helpIntent);
            }
        });
        // Runs on every creation, so the prompt returns whenever this screen is created while a
        // permission is still missing.
        checkPermissions();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Re-checks after every result regardless of request code. Denying either permission
        // brings the prompt back while Android can still ask; once both are granted or refused
        // for good, it stays away.
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                checkPermissions();
                return;
            }
        }
    }
}
