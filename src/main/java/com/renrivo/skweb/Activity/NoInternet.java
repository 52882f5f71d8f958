/*
 * Shown when a connectivity check fails, for example from Invite's onCreate. The floating retry
 * button checks again; when connected it opens Home and finishes, so back does not return here,
 * and when still offline it shows a short toast. Home is opened regardless of which screen sent
 * the user here.
 */
package com.renrivo.skweb.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.renrivo.skweb.R;

public class NoInternet extends AppCompatActivity {

    /**
     * Returns false when there is no active network, and also when that network exists but is not
     * connected.
     */
    private boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet);
        FloatingActionButton retryFAB = findViewById(R.id.retryFAB);
        retryFAB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isConnected()) {
                    Intent intent = new Intent(NoInternet.this, Home.class);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(NoInternet.this, "Please connect to internet and try again!", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


}
