/*
 * Shows a help screen with a fixed instruction in the CopperPlate font from assets. Back closes
 * it, and Next moves on to ChooseUserImage_Style. The layout's skip button is hidden here.
 */
package com.jalrafen.fifteenaug.tensorflow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalrafen.fifteenaug.R;

public class ChooseUserImageHelp extends Activity  {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.help);

        TextView textView = findViewById(R.id.textviewHelp);
        // setAllCaps shows the text upper-cased without changing the string itself.
        textView.setText("Please select an existing photograph or click a selfie");
        textView.setAllCaps(true);
        // The font file must exist in assets, because createFromAsset throws if it cannot be
        // found.
        Typeface typeface = Typeface.createFromAsset(this.getAssets(), "CopperPlate.ttf");
        textView.setTypeface(typeface);
        Button backButton = findViewById(R.id.btnBackHelp);
        Button nextButton = findViewById(R.id.btnNextHelp1);

        Button btnSkip = findViewById(R.id.btnSkip);
        btnSkip.setVisibility(View.GONE);

        backButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                ChooseUserImageHelp.this.finish();

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Finishing after startActivity removes this help screen from the back stack, so
                // Back from the picker screen skips past it.
                Intent intent = new Intent(ChooseUserImageHelp.this, ChooseUserImage_Style.class);
                ChooseUserImageHelp.this.startActivity(intent);
                ChooseUserImageHelp.this.finish();

            }
        });

    }


}
