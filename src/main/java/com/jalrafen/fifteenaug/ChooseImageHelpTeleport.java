/*
 * Teleport version of the photo help screen. Next hands every incoming extra except from_online to
 * TeleportMain, including the teleport ones. Skip goes to the quote help with only "from", and
 * Back closes the screen. Both Next and Skip also finish this screen. On creation, a non-empty
 * "path" is decoded from the app's download folder into TemplateChooser.selectedBitmap, the same
 * shared bitmap the non-teleport help screen fills.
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

import com.jalrafen.fifteenaug.teleportme.TeleportMain;

import java.io.File;

public class ChooseImageHelpTeleport extends Activity{

	TextView helpText;
	String from, choose, fromTeleport,pathTeleport,fromOnline;
	int position;
	String path;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		
		position  = getIntent().getExtras().getInt("position");
		from = getIntent().getExtras().getString("from");
		
		choose = getIntent().getExtras().getString("choose");
		// There is no default here, so a missing path is null. The null check at the end covers
		// that case.
		path = getIntent().getExtras().getString("path");
		fromOnline = getIntent().getExtras().getString("from_online");
		// Neither teleport value is read here; both are only carried on to TeleportMain.
		fromTeleport = getIntent().getExtras().getString("from_teleport");
		pathTeleport = getIntent().getExtras().getString("path_teleport");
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
				// Skip passes only "from", so position, choose and both teleport values stop here.
				Intent i = new Intent(ChooseImageHelpTeleport.this,ChooseQuoteHelp.class);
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
				// The extras put below mirror the ones read in onCreate, so TeleportMain receives
				// them unchanged.
				Intent intent = new Intent(ChooseImageHelpTeleport.this,TeleportMain.class);
				intent.putExtra("from", from);
				intent.putExtra("choose", choose);
				intent.putExtra("from_teleport", fromTeleport);
				intent.putExtra("path_teleport", pathTeleport);
				intent.putExtra("position", position);
				intent.putExtra("path", path);
				startActivity(intent);
				finish();
			}
		});
		
		// A null or empty path skips decoding and leaves TemplateChooser.selectedBitmap holding
		// whatever it already had.
		if(path!=null && !path.isEmpty())
			TemplateChooser.selectedBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+File.separator+"15Aug/Download/"+path);
	}
}
