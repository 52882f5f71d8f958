/*
 * Shows stored notification messages in a plain list. On creation it opens the local notification
 * database and sends the user to the offline screen when no network is active. It then copies the
 * second column of every returned row into a string list, which backs an ArrayAdapter on the list
 * view.
 */
package com.renrivo.skweb.Activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.renrivo.skweb.R;
import com.renrivo.skweb.Utils.NotificationDbHelper;

import java.util.ArrayList;
import java.util.List;

public class Notification extends AppCompatActivity {

    NotificationDbHelper database;
    List<String> messages;

    /**
     * Returns true only when an active network exists and reports itself connected; a null active
     * network gives false.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    public void onClickBackItem(View view) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        database = new NotificationDbHelper(getApplicationContext());

        messages = new ArrayList<>();

        if (!isNetworkConnected()) {
            Intent intent = new Intent(this, NoInternet.class);
            startActivity(intent);
            finish();
        }

        // count is the index of the message just appended, so each one can be logged right after
        // it is added.
        int count = 0;
        Cursor cursor = database.getNotifications();
        cursor.moveToFirst();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    // Column index 1 holds the text that is displayed; for example, three rows
                    // leave three entries in the list in cursor order.
                    messages.add(cursor.getString(1));
                    Log.d("WWWWWW", messages.get(count));
                    count++;
                } while (cursor.moveToNext());
            }
        }
        else {
            messages.add("No Any Notification");
        }
        // The cursor is closed before the adapter is built, because the messages list already
        // holds copies of the strings it needs.
        cursor.close();
        ((ListView) findViewById(R.id.notificationList)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, messages));
    }
}
