/*
 * Shows a help screen about picking a photo or taking a selfie, and reads position, from,
 * from_online, choose and path from the launching intent. When path is non-empty it decodes that
 * file from the 15Aug/Download folder of external storage into the static
 * ChooseTeleportImage.selectedBitmap, which is how the chosen background reaches later screens.
 * Next opens TeleportMain with the stored extras, Skip opens ChooseQuoteHelp with no extras, and
 * Back only closes; both forward buttons finish this screen.
 */
package com.jalrafen.fifteenaug;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalrafen.fifteenaug.teleportme.TeleportMain;

import java.io.File;

public class ChooseTeleportMeBackgroundHelp extends Activity 
{
	
		TextView helpText;
		String fromScreen;
		String chooseMode;
		String onlineFrom;
		int position;
		String path;
		
		@Override
		protected void onCreate(Bundle savedInstanceState) 
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.help);
			// getInt yields 0 when the position key is missing, which is also the index of the
			// first background.
			position=this.getIntent().getExtras().getInt("position");
			fromScreen=this.getIntent().getExtras().getString("from");
			onlineFrom=getIntent().getExtras().getString("from_online");
			chooseMode=this.getIntent().getExtras().getString("choose");
			path=this.getIntent().getExtras().getString("path");
			helpText = findViewById(R.id.textviewHelp);
			helpText.setText("Next step allows you to personalize greetings by selecting an existing photograph or click a Selfie");
			
			Typeface font = Typeface.createFromAsset(getAssets(), "CopperPlate.ttf");
			helpText.setTypeface(font);
			Button buttonBcktoImg = findViewById(R.id.btnBackHelp);
			Button buttonNexttoImg = findViewById(R.id.btnNextHelp1);
			Button buttonSkip = findViewById(R.id.btnSkip);
			buttonSkip.setVisibility(View.VISIBLE);
			
			buttonSkip.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) 
				{

					Intent intent=new Intent(ChooseTeleportMeBackgroundHelp.this, ChooseQuoteHelp.class);
					startActivity(intent);
					finish();
					
				}
			});
			
			
			buttonBcktoImg.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) 
				{
					ChooseTeleportMeBackgroundHelp.this.finish();
					
				}
			});
			buttonNexttoImg.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Next forwards from, choose and position unchanged, and path under the key
					// TeleportMain reads, path_teleport.
					Intent intent=new Intent(ChooseTeleportMeBackgroundHelp.this, TeleportMain.class);
					intent.putExtra("from", fromScreen);
					intent.putExtra("choose", chooseMode);
					intent.putExtra("position", position);
					intent.putExtra("path_teleport",path);
					startActivity(intent);
					finish();
					
				}
			});
			
			// Load the downloaded background chosen online
			if ((path!=null) && (!path.isEmpty()))
			{
				// The name in path is joined under 15Aug/Download, so a path of bg.jpg reads
				// 15Aug/Download/bg.jpg; if the file can't be decoded, decodeFile returns null and
				// selectedBitmap becomes null, replacing any earlier bitmap.
				ChooseTeleportImage.selectedBitmap=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+File.separator+"15Aug/Download/"+path);
			}
		}

	
}
