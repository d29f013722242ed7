/*
 * Holds one table name read from a cursor row's name column; a cursor without that column throws.
 */
package com.welsalio.sql;

import android.database.Cursor;

import androidx.annotation.NonNull;

class TableInfo {
    @NonNull
    final String name;

    TableInfo(@NonNull Cursor cursor) {
        this.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
    }
}
