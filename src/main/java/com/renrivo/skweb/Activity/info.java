/*
 * Shows the help text in a padded TextView built in code, so the screen uses no layout file.
 */
package com.renrivo.skweb.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.renrivo.skweb.R;

// The help screen.
public class info extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView helpText = new TextView(this);
        // setPadding takes pixels, so this margin does not scale with screen density.
        helpText.setPadding(32, 32, 32, 32);
        helpText.setText(R.string.help_text);
        setContentView(helpText);
    }
}
