/*
 * Stores message strings in a SQLite table named notify inside the "Notification" database at
 * version 1. addNotification inserts one row through a bound parameter, and getNotifications
 * returns a cursor over all rows, which the caller must close.
 */
package com.renrivo.skweb.Utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NotificationDbHelper extends SQLiteOpenHelper {

    public NotificationDbHelper(Context con) {
        super(con, "Notification", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(
                "CREATE TABLE notify (\n" +
                        "    id INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                        "    message varchar(200)\n" +
                        ");"
        );
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table before recreating it, which discards every stored
        // notification.
        db.execSQL("DROP TABLE IF EXISTS notify;");
        onCreate(db);
    }

    public void addNotification(String message) {
        getWritableDatabase().execSQL("INSERT INTO notify (message) VALUES (?)", new Object[]{message});
    }

    public Cursor getNotifications() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM notify", null);
        return cursor;
    }
}
