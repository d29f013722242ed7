/*
 * Copies one protocol UpdateArg into a plain type and value pair for ArgBinder, choosing the
 * accessor from the Cursor field type.
 */
package com.welsalio.sql;

import android.database.Cursor;

import androidx.annotation.NonNull;

import com.welsalio.sqlite.xray.protocol.request.UpdateArg;

import java.nio.ByteBuffer;

class UpdateArgument {
    /** A Cursor.FIELD_TYPE_* value. */
    final int type;
    final Object value;

    UpdateArgument(@NonNull UpdateArg arg) {
        this.type = arg.type();
        // The value's runtime class follows the type: Long, Double, String or byte[], matching
        // ArgBinder's casts. Any other type gives null.
        switch (type) {
            case Cursor.FIELD_TYPE_INTEGER:
                value = arg.longValue();
                break;
            case Cursor.FIELD_TYPE_FLOAT:
                value = arg.doubleValue();
                break;
            case Cursor.FIELD_TYPE_STRING:
                value = arg.stringValue();
                break;
            case Cursor.FIELD_TYPE_BLOB:
                ByteBuffer blob = arg.blobValueAsByteBuffer();
                // Copies the remaining bytes into a new array, so the value no longer shares the
                // request buffer.
                byte[] bytes = new byte[blob.remaining()];
                blob.get(bytes);
                value = bytes;
                break;
            default:
                value = null;
                break;
        }
    }
}
