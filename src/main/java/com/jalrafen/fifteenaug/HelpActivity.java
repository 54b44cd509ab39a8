/*
 * A help screen whose text uses a custom font. Tapping anywhere on the layout or pressing the next
 * button opens SampleGreetingsActivity and closes this screen. The back button opens HomeScreen
 * and leaves this screen on the stack.
 */
package com.jalrafen.fifteenaug;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class HelpActivity extends Activity {
	Button nextButton;
	RelativeLayout helpLayout;
TextView helpText;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.next_help);

		nextButton = findViewById(R.id.btnNextHelp1);
		helpText = findViewById(R.id.textviewHelp);
		helpLayout = findViewById(R.id.help_relative);
		helpLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent nextHelpIntent = new Intent(HelpActivity.this, SampleGreetingsActivity.class);
				startActivity(nextHelpIntent);
				finish();				
			}
		});

		// The font is read from the app assets each time the screen is created. createFromAsset
		// throws if "CopperPlate.ttf" is not there.
		Typeface myfont = Typeface.createFromAsset(getAssets(), "CopperPlate.ttf");
		helpText.setTypeface(myfont);
		
		Button backBtn = findViewById(R.id.btnBackHelp);
		backBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Unlike the other two handlers this one does not call finish, so pressing back
				// from HomeScreen returns to this help screen.
				Intent backIntent = new Intent(HelpActivity.this, HomeScreen.class);
				startActivity(backIntent);
			}
		});
		
		nextButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent previewIntent=new Intent(HelpActivity.this, SampleGreetingsActivity.class);
				startActivity(previewIntent);
				finish();
				}
		});
	}
}
