/*
 * Shows a help screen with the sticker prompt in the CopperPlate asset font. Skip sends the user
 * on to ChooseLogoHelp, Next sends them to StickerActivity, and Back only closes the screen. Both
 * forward paths copy the incoming from value, turn any choose extra that is present into the fixed
 * value style, and pass imagePath only when from equals facear in any case and FaceARMainActivity
 * reports enabled. Each forward path then finishes this screen so it is not left on the back
 * stack.
 */
package com.jalrafen.fifteenaug;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ChooseStickerHelp extends Activity
{
	TextView helpText;
	String fromScreen;
	String imagePath;
	String chooseMode;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		helpText = findViewById(R.id.textviewHelp);
		helpText.setText("Choose a Sticker with National Symbol");

		Typeface font = Typeface.createFromAsset(getAssets(), "CopperPlate.ttf");
		helpText.setTypeface(font);

		// Defaults to an empty string when the extra is absent, so the equalsIgnoreCase checks
		// below get a non-null value.
		fromScreen = getIntent().getExtras().getString("from","");
		chooseMode = getIntent().getStringExtra("choose");

		Button buttonBack = findViewById(R.id.btnBackHelp);
		Button buttonNext = findViewById(R.id.btnNextHelp1);
		Button buttonSkip = findViewById(R.id.btnSkip);
		buttonSkip.setVisibility(View.VISIBLE);

		if (fromScreen.equalsIgnoreCase("facear"))
		{
			// imagePath is read only for the facear source; for any other source it stays null and
			// is never forwarded.
			imagePath = getIntent().getStringExtra("imagePath");
		}

		buttonSkip.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(ChooseStickerHelp.this, ChooseLogoHelp.class);
				if(getIntent().hasExtra("choose"))
				{
					intent.putExtra("choose","style");
				}
				if (fromScreen.equalsIgnoreCase("facear") && FaceARMainActivity.Companion.getEnabled())
				{
					intent.putExtra("imagePath", imagePath);
				}
				intent.putExtra("from", fromScreen);
				startActivity(intent);
				finish();
			}
		});

		buttonBack.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ChooseStickerHelp.this.finish();
			}
		});

		buttonNext.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent stickerIntent = new Intent(ChooseStickerHelp.this, StickerActivity.class);
				if(getIntent().hasExtra("choose"))
				{
					stickerIntent.putExtra("choose","style");
				}
				if (fromScreen.equalsIgnoreCase("facear") && FaceARMainActivity.Companion.getEnabled())
				{
					stickerIntent.putExtra("imagePath", imagePath);
				}
				stickerIntent.putExtra("from", fromScreen);
				startActivity(stickerIntent);
				finish();
			}
		});
	}

}
