/*
 * Help screen shown before the quote step. Next opens QuoteActivity, Skip jumps to
 * ChooseStickerHelp, and Back closes the screen; Next and Skip also finish this screen. Both
 * forward "from", turn a present "choose" extra into "style", and pass the image path only for the
 * facear flow.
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

import java.util.Objects;

public class ChooseQuoteHelp extends Activity{

	TextView helpText;
	String from,choose,imagePath;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		helpText = findViewById(R.id.textviewHelp);		 
		helpText.setText("Select an Inspirational quote");
		Typeface type = Typeface.createFromAsset(getAssets(),"CopperPlate.ttf"); 
		helpText.setTypeface(type);
		// requireNonNull throws at once if the intent carries no extras at all.
		from = Objects.requireNonNull(getIntent().getExtras()).getString("from");
		choose = getIntent().getStringExtra("choose");
		Button btnBack = findViewById(R.id.btnBackHelp);
		Button btnNext = findViewById(R.id.btnNextHelp1);
		Button btnSkip = findViewById(R.id.btnSkip);
		btnSkip.setVisibility(View.VISIBLE);	
		// Read for every flow but forwarded only when from is facear.
		imagePath = getIntent().getStringExtra("imagePath");
		
		
		btnSkip.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(ChooseQuoteHelp.this,ChooseStickerHelp.class);
				// The incoming value of choose is never forwarded; only whether the extra is
				// present matters.
				if(getIntent().hasExtra("choose"))
				i.putExtra("choose", "style");
				if(from.equalsIgnoreCase("facear"))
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
				
				Intent intent = new Intent(ChooseQuoteHelp.this,QuoteActivity.class);
				if(getIntent().hasExtra("choose"))
				intent.putExtra("choose", "style");
				// The comparison ignores case, so "FaceAR" matches as well.
				if(from.equalsIgnoreCase("facear"))
					intent.putExtra("imagePath", imagePath);
				intent.putExtra("from", from);
				startActivity(intent);
				finish();
			}
		});
	}
}
