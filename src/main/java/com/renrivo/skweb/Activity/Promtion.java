/*
 * Shows a single promotion from Intent extras: a title, message, image, action label and coin
 * reward. The action button opens the promotion link in another app, and after 2 seconds it saves
 * a preference value and sets a flag so the next onResume goes to Home. The "no thanks" link
 * closes the screen and opens Home after a short delay. Both paths skip the preference write when
 * the review extra is "true".
 */
package com.renrivo.skweb.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.renrivo.skweb.R;
import com.squareup.picasso.Picasso;

public class Promtion extends AppCompatActivity {
    private TextView label;
    private TextView button;
    private ImageView image;
    private TextView noThanksButton;
    private TextView coins;
    private TextView actional;
    private TextView onlycoins;
    private CardView crd;
    Handler handler;
    /**
     * Set only by the action button's delayed task. When onResume sees it set, for example on
     * returning from the browser, it moves the user to Home.
     */
    private boolean isCustomFormOpened = false;
    private long backPressedTime;

    @Override
    public void onBackPressed() {

        if (backPressedTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sponser);
        button = (TextView) findViewById(R.id.btn);
        image = (ImageView) findViewById(R.id.imageView1);
        label = (TextView) findViewById(R.id.text);
        crd = (CardView) findViewById(R.id.txt);
        onlycoins = (TextView) findViewById(R.id.txt_coins);
        actional = (TextView) findViewById(R.id.txt_install);
        noThanksButton = (TextView) findViewById(R.id.nothanks);
        coins = (TextView) findViewById(R.id.textView6);
        handler = new Handler();
        /* Get information bundle */
        Intent informationBundle = getIntent();

        // Every extra is read as a String. Code below calls methods on review and parses coins, so
        // those two must be present.
        final String name = informationBundle.getStringExtra("name");
        final String extraValue = informationBundle.getStringExtra("");
        final String link = informationBundle.getStringExtra("link");
        final String img = informationBundle.getStringExtra("img");
        String scoins = informationBundle.getStringExtra("coins");
        final String btn = informationBundle.getStringExtra("btn");
        final String review = informationBundle.getStringExtra("review");
        final String msg = informationBundle.getStringExtra("text");

        /* Set the text values, description, action button text, and reward */
        label.setText(name);

        coins.setText(msg);
        button.setText(btn);
        // Integer.parseInt throws NumberFormatException if the coins extra is missing or not a
        // whole number. This happens before any click handler is set.
        final int coin = Integer.parseInt(scoins);
        onlycoins.setText(scoins);

        actional.setText(btn + " " + "and Earn");
        // A reward below 1, such as "0", hides the coin card. The action label still reads "<btn>
        // and Earn".
        if (coin < 1) {
            crd.setVisibility(View.GONE);
        }

        /* Setup Picasso and load the image */
        Picasso.with(getApplicationContext())

                .load(img)
                .placeholder(R.drawable.logo)
                .error(R.drawable.logo)
                .into(image);

        noThanksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
                // Runs 20 ms after finish() on the activity's Handler. The preference write and
                // the start of Home happen after this activity has been told to close.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!review.equals("true")) {
                            SharedPreferences.Editor editor = getSharedPreferences("", MODE_PRIVATE).edit();
                            editor.putString("", extraValue);
                            editor.apply();
                        }

                        Intent intent = new Intent(getApplicationContext(), Home.class);//home
                        startActivity(intent);
                        finish();
                    }
                }, 20L);
            }
        });


        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parses the link extra as a URI and hands it to whatever app handles ACTION_VIEW.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                startActivity(browserIntent);


                // The 2000 ms delay means that if the user returns within 2 seconds, onResume
                // still sees the flag unset and the promotion stays on screen.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!review.equals("true")) {
                            SharedPreferences.Editor editor = getSharedPreferences("", MODE_PRIVATE).edit();
                            editor.putString("", extraValue);
                            editor.apply();
                        }
                        isCustomFormOpened = true;
                    }
                }, 2000L);

            }
        });

    }

    /**
     * Once the flag is set, coming back to this screen goes straight to Home and finishes, so the
     * promotion is not shown again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isCustomFormOpened) {
            Intent browserIntent = new Intent(getApplicationContext(), Home.class);
            startActivity(browserIntent);
            finish();
        }

    }
}
