/*
 * Binds a list of decoded update arguments to a statement through StatementBinder, choosing the
 * bind call from each argument's Cursor field type.
 */
package com.welsalio.sql;

import android.database.Cursor;

import androidx.annotation.NonNull;

import java.util.List;

class ArgBinder {

    /** Binds the arguments in order to the statement's parameters 1..n. */
    void bind(@NonNull StatementBinder binder, @NonNull List<UpdateArgument> args) {
        for (int i = 0; i < args.size(); i++) {
            UpdateArgument arg = args.get(i);
            // SQLite parameters are numbered from 1, so the argument at list position 0 goes to
            // index 1.
            int index = i + 1;
            switch (arg.type) {
                case Cursor.FIELD_TYPE_INTEGER:
                    binder.bindLong(index, (Long) arg.value);
                    break;
                case Cursor.FIELD_TYPE_FLOAT:
                    binder.bindDouble(index, (Double) arg.value);
                    break;
                case Cursor.FIELD_TYPE_STRING:
                    binder.bindString(index, (String) arg.value);
                    break;
                case Cursor.FIELD_TYPE_BLOB:
                    binder.bindBlob(index, (byte[]) arg.value);
                    break;
                // Any other type, including FIELD_TYPE_NULL, binds NULL. The casts above hold
                // because UpdateArgument stores a Long, Double, String or byte[] for the matching
                // type.
                default:
                    binder.bindNull(index);
                    break;
            }
        }
    }

}
