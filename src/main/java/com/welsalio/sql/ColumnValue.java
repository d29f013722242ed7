/*
 * Holds one query result cell, its value and Cursor field type, for QueryRequestHandler to encode.
 */
package com.welsalio.sql;

class ColumnValue {
    /** A String, a byte[] (BLOB) or null (NULL). */
    final Object value;
    /** A Cursor.FIELD_TYPE_* value. */
    final int type;

    ColumnValue(Object value, int type) {
        this.value = value;
        this.type = type;
    }
}
