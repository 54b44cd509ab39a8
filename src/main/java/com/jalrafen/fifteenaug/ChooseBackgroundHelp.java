/*
 * Shows the first help step ("Choose Background") in the CopperPlate.ttf font from the app's
 * assets. Back closes this screen, and Next opens TemplateChooser.
 */
package com.jalrafen.fifteenaug;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

public class ChooseBackgroundHelp extends Activity{

	TextView helpText;

		/**
		 * Passed unchanged from the starting intent to TemplateChooser. It is null when the extra
		 * is absent.
		 */
		String choose ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		choose = getIntent().getStringExtra("choose");
		
		helpText = findViewById(R.id.textviewHelp);		 
		helpText.setText("STEP 1\n\nChoose Background");
		Typeface type = Typeface.createFromAsset(getAssets(),"CopperPlate.ttf"); 
		helpText.setTypeface(type);
		
		Button btnBack = findViewById(R.id.btnBackHelp);
		Button btnNext = findViewById(R.id.btnNextHelp1);
		
		btnBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		
		btnNext.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ChooseBackgroundHelp.this,TemplateChooser.class);
				intent.putExtra("choose", choose);
				startActivity(intent);
				// Finishing after starting TemplateChooser takes this help screen off the back
				// stack, so Back from TemplateChooser skips it.
				finish();
			}
		});
	}
}
