/*
 * Help screen shown before the logo step. Next opens ChooseLogoActivity, Skip goes straight to
 * ShareItActivity, and Back closes the screen; Next and Skip also finish this screen. Both forward
 * "from", replace any incoming "choose" with "style", and pass the image path for the facear flow.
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

public class ChooseLogoHelp extends Activity{

	TextView helpText;
	String imagePath;
	String from,choose;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		
		helpText = findViewById(R.id.textviewHelp);		 
		helpText.setText("Next step allows you to personalize greetings by " +
				"selecting an existing Logo");
		Typeface type = Typeface.createFromAsset(getAssets(),"CopperPlate.ttf"); 
		helpText.setTypeface(type);
		// The default "" keeps the equalsIgnoreCase checks from seeing null.
		from = getIntent().getExtras().getString("from", "");
		choose = getIntent().getStringExtra("choose");
		
		// imagePath is read only for facear and stays null otherwise.
		if(from.equalsIgnoreCase("facear"))
			imagePath = getIntent().getStringExtra("imagePath");
		Button btnBack = findViewById(R.id.btnBackHelp);
		Button btnNext = findViewById(R.id.btnNextHelp1);
		Button btnSkip = findViewById(R.id.btnSkip);
		btnSkip.setVisibility(View.VISIBLE);
		
		
		btnSkip.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(ChooseLogoHelp.this,ShareItActivity.class);
				// Forwards the literal "style" whenever a "choose" extra exists, whatever its
				// value.
				if(getIntent().hasExtra("choose"))
				i.putExtra("choose", "style");
				// On Skip, the path also needs the FaceAR flag on. On Next, any facear flow passes
				// it, and ChooseLogoActivity checks the flag itself.
				if(from.equalsIgnoreCase("facear") && FaceARMainActivity.Companion.getEnabled())
					i.putExtra("imagePath", imagePath);
				i.putExtra("from", from);
				startActivity(i);
				finish();
			}
		});
		
		btnBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		
		btnNext.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent = new Intent(ChooseLogoHelp.this,ChooseLogoActivity.class);
				if(getIntent().hasExtra("choose"))
				intent.putExtra("choose", "style");
				if(from.equalsIgnoreCase("facear"))
					intent.putExtra("imagePath", imagePath);
				intent.putExtra("from", from);
				startActivity(intent);
				finish();
			}
		});
	}
}
