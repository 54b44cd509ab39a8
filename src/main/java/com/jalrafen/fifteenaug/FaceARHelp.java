/*
 * Shows the STEP 1 prompt to pick a sticker for the AR experience in the CopperPlate asset font.
 * Back closes the screen; Next opens FaceARMainActivity and finishes this one, so going back from
 * the AR screen skips this help.
 */
package com.jalrafen.fifteenaug;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class FaceARHelp extends Activity
{
	TextView helpText;
	String chooseMode;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.facearhelp);
		chooseMode = getIntent().getStringExtra("choose");
		helpText = findViewById(R.id.facearhelp_text);
		helpText.setText("STEP 1" + " \n\n" + "PLEASE SELECT A STICKER FOR AR EXPERIENCE");

		Typeface font = Typeface.createFromAsset(getAssets(), "CopperPlate.ttf");
		helpText.setTypeface(font);
		Button buttonBcktoImg = findViewById(R.id.face_ar_btnChooseBackBack);
		Button buttonNexttoImg = findViewById(R.id.face_ar_btnChooseBackNext);

		buttonBcktoImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v)
			{
				FaceARHelp.this.finish();

			}
		});
		buttonNexttoImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The new intent carries no extras, so FaceARMainActivity gets nothing from the
				// intent that opened this screen.
				Intent intent =new Intent(FaceARHelp.this, FaceARMainActivity.class);
				startActivity(intent);
				finish();
			}
		});



	}
}
