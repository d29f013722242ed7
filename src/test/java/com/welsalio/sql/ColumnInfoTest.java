package com.welsalio.sql;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The columns request's column rows, read from SQLite's table_info as SqlHelper.queryColumns reads them. */
@RunWith(RobolectricTestRunner.class)
public class ColumnInfoTest {

    @Test
    public void everyColumnOfACompositeKeyIsAKeyColumn() {
        // create(null) opens an in-memory database that is dropped when closed, so each run starts
        // empty.
        try (SQLiteDatabase db = SQLiteDatabase.create(null)) {
            db.execSQL("CREATE TABLE seat (room TEXT NOT NULL, place INTEGER, user TEXT, PRIMARY KEY (room, place))");
            String keys = "";
            try (Cursor cursor = db.rawQuery("PRAGMA table_info(seat)", null)) {
                while (cursor.moveToNext()) {
                    ColumnInfo column = new ColumnInfo(cursor);
                    // SQLite reports pk as the column's position in the key, giving room 1 and
                    // place 2, so ColumnInfo must treat any nonzero pk as a key. place shows no !
                    // because SQLite does not make composite-key columns NOT NULL.
                    keys += column.name + (column.primaryKey ? "+" : "-") + (column.notNull ? "!" : "") + " ";
                }
            }
            assertEquals("room+! place+ user- ", keys);
        }
    }
}
