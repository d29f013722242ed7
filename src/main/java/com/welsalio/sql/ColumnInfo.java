/*
 * Holds one column's description read from a cursor row: its name, declared type and two flags
 * taken from integer cells. Equality and hashing cover all four fields, so two descriptions match
 * only when every field matches.
 */
package com.welsalio.sql;

import android.database.Cursor;

import androidx.annotation.NonNull;

import java.util.Objects;

class ColumnInfo {
    @NonNull
    final String name;
    @NonNull
    final String type;
    final boolean notNull;
    final boolean primaryKey;

    /**
     * Reads cells by fixed position: index 1 is the name, 2 the type, 3 the not-null flag and 5
     * the primary-key flag, with 0 and 4 skipped. The cursor must therefore have at least six
     * columns in this order.
     */
    ColumnInfo(@NonNull Cursor cursor) {
        this(cursor.getString(1), cursor.getString(2), intToBoolean(cursor.getInt(3)), intToBoolean(cursor.getInt(5)));
    }

    ColumnInfo(@NonNull String name, @NonNull String type, boolean notNull, boolean primaryKey) {
        this.name = name;
        this.type = type;
        this.notNull = notNull;
        this.primaryKey = primaryKey;
    }

    /**
     * Any nonzero value counts as true, so 2 or -1 map to true just like 1.
     */
    private static boolean intToBoolean(int value) {
        return value != 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ColumnInfo that = (ColumnInfo) o;
        return notNull == that.notNull && primaryKey == that.primaryKey && Objects.equals(name, that.name) && Objects.equals(type, that.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, type, notNull, primaryKey);
    }
}
