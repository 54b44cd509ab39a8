/*
 * Shows a sample greeting image in a zoomable WebView and a two-page ViewFlipper whose tiles and
 * buttons each open a help screen for one feature: background, face AR, stylized image or
 * teleport. onCreate looks up the views, wires every click listener and loads a PNG from the app's
 * drawable resources into the WebView. Horizontal swipes are handled in onTouchEvent, which
 * compares the X of the press with the X of the release to flip between the flipper's first two
 * children. The only state shared between these methods is the press position held in touchDownX.
 */
package com.jalrafen.fifteenaug;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalrafen.fifteenaug.tensorflow.ChooseUserImageHelp;
import com.jalrafen.fifteenaug.tracking.EventTracker;

public class SampleGreetingsActivity extends Activity{

    private WebView webView;
    TextView doneButton;
    ViewFlipper flipper;
    FrameLayout homeFrame1,homeFrame2,homeFrame3,homeFrame4;
    ImageView faceImage;
    ConstraintLayout facearLayout,bannerLayout,styleLayout;


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sample_greetings_webview);

        webView = this.findViewById(R.id.webViewSampleGreetings);
        flipper = findViewById(R.id.view_flipper);
        // UrlLoadingClient keeps any link the page opens inside this same WebView, and JavaScript
        // is switched on for whatever the page loads.
        this.webView.setWebViewClient(new UrlLoadingClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        // Built-in zoom turns on pinch zoom, while setDisplayZoomControls(false) hides the
        // on-screen +/- buttons that would otherwise cover the image.
        this.webView.getSettings().setBuiltInZoomControls(true);

        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setSupportZoom(true);

        homeFrame1 = findViewById(R.id.home_frame_1);
        homeFrame2 = findViewById(R.id.home_frame_2);
        homeFrame3 = findViewById(R.id.home_frame_3);

        homeFrame4 = findViewById(R.id.home_frame_4);

        faceImage = findViewById(R.id.face_imgv);

        facearLayout = findViewById(R.id.bottom_facaar_lay);

        bannerLayout = findViewById(R.id.banner_bottom_lay);

        styleLayout = findViewById(R.id.style_bottom_lay);

        // Each bottom layout opens one help screen: the banner opens background selection, the
        // face AR layout opens FaceARHelp and the style layout opens the user-image help.
        bannerLayout.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent in = new Intent(SampleGreetingsActivity.this, ChooseBackgroundHelp.class);
               startActivity(in);
           }
       });

        facearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(SampleGreetingsActivity.this, FaceARHelp.class);
                    startActivity(in);
                }
        });

        styleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(SampleGreetingsActivity.this, ChooseUserImageHelp.class);
                    startActivity(in);
                }
        });

        // Of the four home frames, only this one is given a click listener, and it goes to the
        // same background help as the banner layout.
        homeFrame4.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent in = new Intent(SampleGreetingsActivity.this, ChooseBackgroundHelp.class);
               startActivity(in);
           }
       });

        // The event is recorded before the activity starts, so a tap is logged even if the launch
        // fails. The destination is the same as for the style layout and stylize_linear.
        findViewById(R.id.btnStyled).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = "Select Wizard";
                EventTracker.trackEvent(SampleGreetingsActivity.this, text, "Select Wizard", "Select Wizard", "Stylized Me", "");
                Intent in = new Intent(SampleGreetingsActivity.this, ChooseUserImageHelp.class);
                startActivity(in);
            }
        });

        findViewById(R.id.teleport_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(SampleGreetingsActivity.this, ChooseTeleportImageHelp.class);
                startActivity(in);
            }
        });

        findViewById(R.id.facear_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(SampleGreetingsActivity.this, FaceARHelp.class);
                startActivity(in);
            }
        });

        findViewById(R.id.stylize_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(SampleGreetingsActivity.this, ChooseUserImageHelp.class);
                startActivity(in);
            }
        });

        // This is the only launch of ChooseBackgroundHelp here that adds the "choose" extra, set
        // to "template". The other launches of that screen send no extras.
        findViewById(R.id.banner_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(SampleGreetingsActivity.this, ChooseBackgroundHelp.class);
                in.putExtra("choose","template");
                startActivity(in);
            }
        });

        // Overview mode together with a wide viewport zooms the page out at first, so the whole
        // image fits the view's width rather than opening at full pixel size.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        this.webView.loadUrl("file:///android_res/drawable/sample_greeting.png");

        doneButton = findViewById(R.id.btnDoneSampleGreetings);

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(SampleGreetingsActivity.this, ChooseBackgroundHelp.class);
                startActivity(in);
            }
        });

        // The font is loaded once from the assets folder and shared by both labels below.
        Typeface font = Typeface.createFromAsset(getAssets(), "CopperPlate.ttf");

        TextView styledText = findViewById(R.id.txtStyled);
        styledText.setTypeface(font);
        TextView sampleGreetText = findViewById(R.id.txtSampleGreet);
        sampleGreetText.setTypeface(font);

    }

    /**
     * Holds the X of the last ACTION_DOWN. It is read only when the matching ACTION_UP arrives.
     */
    private float touchDownX = 0;

    // A swipe to the left shows the next page, a swipe to the right the previous one.
    @Override
    public boolean onTouchEvent(MotionEvent touchevent) {

        switch (touchevent.getAction())  {

                case MotionEvent.ACTION_DOWN:  {
                    touchDownX = touchevent.getX();
                    break;

                }
                case MotionEvent.ACTION_UP: {

                    float currentX = touchevent.getX();

                // There is no distance threshold, so any leftward or rightward movement counts as
                // a swipe. An equal X, as in a plain tap, flips nothing.
                if (touchDownX > currentX) {
                    // A left swipe only acts on the first child, so swiping never moves past index
                    // 1. For example, a press at x=400 released at x=100 on child 0 shows child 1,
                    // and the same swipe on child 1 does nothing.
                    if (flipper.getDisplayedChild() == 0) {

                        flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.in_from_right));
                        flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.out_from_left));
                        flipper.showNext();
                    }
                } else if (touchDownX < currentX) {

                    // Likewise, a right swipe only acts when the second child is showing, so it
                    // cannot wrap from child 0 to the last child.
                    if (flipper.getDisplayedChild() == 1) {
                        flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.in_from_left));
                        flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.out_from_right));
                        flipper.showPrevious();
                    }

                }
                    break;

        }

        }
        // Every event type, including the handled down and up, returns false.
        return false;
    }

    /**
     * A WebViewClient that routes every navigation back into the WebView it came from.
     */
    private class UrlLoadingClient extends WebViewClient {
        private UrlLoadingClient() {
        }

        /**
         * Reloading the URL in the same view and returning true stops the system from handing the
         * link to a browser or another app.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

}
