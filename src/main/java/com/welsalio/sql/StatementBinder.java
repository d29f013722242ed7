package com.welsalio.sql;

interface StatementBinder {

    void bindBlob(int i, byte[] bytes);

    void bindDouble(int i, double v);

    void bindLong(int i, long l);

    void bindNull(int i);

    void bindString(int i, String s);

}
