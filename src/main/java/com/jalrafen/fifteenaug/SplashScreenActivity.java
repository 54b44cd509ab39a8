package com.jalrafen.fifteenaug;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SplashScreenActivity extends Activity{
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splashview);
        // Waits two seconds off the UI thread. The finally block opens HomeScreen even if the
        // sleep is interrupted, unless Back has closed the splash meanwhile.
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                finally
                {
                    if (!isFinishing()) {
                        finish();
                        Intent mainIntent = new Intent(SplashScreenActivity.this,HomeScreen.class);
                        startActivity(mainIntent);
                    }
                }
            }
        };
        thread.start();
    }
    
}
