/*
 * The binding calls ArgBinder makes, one per SQLite storage class, using 1-based parameter
 * indexes.
 */
package com.welsalio.sql;

interface StatementBinder {

    void bindBlob(int index, byte[] value);

    void bindDouble(int index, double value);

    void bindLong(int index, long value);

    void bindNull(int index);

    void bindString(int index, String value);

}
