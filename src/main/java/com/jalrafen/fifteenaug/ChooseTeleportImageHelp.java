/*
 * Shows the STEP 1 Choose Background help text in the CopperPlate asset font. Back closes the
 * screen, and Next opens ChooseTeleportImage with the choose extra it received, null if none, then
 * finishes so that leaving the picker skips this help.
 */
package com.jalrafen.fifteenaug;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ChooseTeleportImageHelp extends Activity 
{
	
		String chooseMode;
		TextView helpText;

		@Override
		protected void onCreate(Bundle savedInstanceState) 
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.chooseteleportimagehelp);
			chooseMode = getIntent().getStringExtra("choose");
			helpText = findViewById(R.id.choosetelehelp_text);
			helpText.setText("STEP 1" + "\n\n" + "Choose Background");
			
			Typeface font = Typeface.createFromAsset(getAssets(), "CopperPlate.ttf");
			helpText.setTypeface(font);
			Button buttonBcktoImg = findViewById(R.id.choosetelehelp_btnChooseBackBack);
			Button buttonNexttoImg = findViewById(R.id.choosetelehelp_btnChooseBackNext);
			
			buttonBcktoImg.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) 
				{
					ChooseTeleportImageHelp.this.finish();
					
				}
			});
			buttonNexttoImg.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					Intent intent =new Intent(ChooseTeleportImageHelp.this, ChooseTeleportImage.class);
					// ChooseTeleportImage shows no backgrounds when this value equals style
					// ignoring case, so the mode must pass through here unchanged.
					intent.putExtra("choose", chooseMode);
					startActivity(intent);
					finish();
				}
			});
			
		
			
		}
}
