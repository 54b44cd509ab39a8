/*
 * Help screen shown before the photo step. Next hands the incoming extras to ImagePickerActivity,
 * Skip jumps to the quote help, and Back closes the screen; Next and Skip also finish this screen.
 * While the screen is being created, a non-empty "path" is decoded from the app's download folder
 * into the shared TemplateChooser.selectedBitmap. The later steps then start from that picture
 * whichever button is pressed.
 */
package com.jalrafen.fifteenaug;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import java.io.File;

public class ChooseImageHelp extends Activity{

	TextView helpText;
	String from, choose;
	int position;
	String path;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		
		// getExtras() is dereferenced directly, so the starting intent must carry extras.
		position  = getIntent().getExtras().getInt("position");
		from = getIntent().getExtras().getString("from");
		
		choose = getIntent().getExtras().getString("choose");
		// With the default "", a missing path becomes empty, and the check at the end treats that
		// as no file.
		path = getIntent().getExtras().getString("path","");
		helpText = findViewById(R.id.textviewHelp);		 
		helpText.setText("Next step allows you to personalize greetings by " +
				"selecting an existing photograph or click a Selfie");
		Typeface type = Typeface.createFromAsset(getAssets(),"CopperPlate.ttf"); 
		helpText.setTypeface(type);
		
		Button btnBack = findViewById(R.id.btnBackHelp);
		Button btnNext = findViewById(R.id.btnNextHelp1);
		Button btnSkip = findViewById(R.id.btnSkip);
		btnSkip.setVisibility(View.VISIBLE);
		
		btnSkip.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Only "from" is forwarded, so choose, position and path do not reach the quote
				// help.
				Intent i = new Intent(ChooseImageHelp.this,ChooseQuoteHelp.class);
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
				Intent intent = new Intent(ChooseImageHelp.this,ImagePickerActivity.class);
				intent.putExtra("from", from);
				 intent.putExtra("choose", choose);
				 intent.putExtra("position", position);
				 // All four values read in onCreate go on to the picker unchanged.
				 intent.putExtra("path", path);
				startActivity(intent);
				finish();
			}
		});
		// Runs once at creation, before any button is pressed. For example, path "card.png" is
		// read from the external storage directory plus "/15Aug/Download/card.png".
		if(path!=null && !path.isEmpty())
			TemplateChooser.selectedBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+File.separator+"15Aug/Download/"+path);
	}
}
