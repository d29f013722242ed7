package com.welsalio.sql;

import android.database.sqlite.SQLiteStatement;

import androidx.annotation.NonNull;

class SqlStatementBinder implements StatementBinder {

    @NonNull
    private final SQLiteStatement statement;

    SqlStatementBinder(@NonNull SQLiteStatement statement) {
        this.statement = statement;
    }

    @Override
    public void bindBlob(int i, byte[] bytes) {
        this.statement.bindBlob(i, bytes);
    }

    @Override
    public void bindDouble(int i, double v) {
        this.statement.bindDouble(i, v);
    }

    @Override
    public void bindLong(int i, long l) {
        this.statement.bindLong(i, l);
    }

    @Override
    public void bindNull(int i) {
        this.statement.bindNull(i);
    }

    @Override
    public void bindString(int i, String s) {
        this.statement.bindString(i, s);
    }

}
