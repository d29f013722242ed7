/*
 * Adapts an SQLiteStatement to the StatementBinder interface so that ArgBinder can bind arguments
 * without depending on the Android statement type. Each method forwards its index and value
 * unchanged.
 */
package com.welsalio.sql;

import android.database.sqlite.SQLiteStatement;

import androidx.annotation.NonNull;

class SqlStatementBinder implements StatementBinder {

    @NonNull
    private final SQLiteStatement statement;

    SqlStatementBinder(@NonNull SQLiteStatement statement) {
        this.statement = statement;
    }

    /**
     * Indexes pass through as given, and SQLiteStatement counts parameters from 1, so index 0 is
     * rejected by the statement.
     */
    @Override
    public void bindBlob(int index, byte[] value) {
        this.statement.bindBlob(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        this.statement.bindDouble(index, value);
    }

    @Override
    public void bindLong(int index, long value) {
        this.statement.bindLong(index, value);
    }

    @Override
    public void bindNull(int index) {
        this.statement.bindNull(index);
    }

    /**
     * SQLiteStatement rejects a null string here; null values must go through bindNull.
     */
    @Override
    public void bindString(int index, String value) {
        this.statement.bindString(index, value);
    }

}
