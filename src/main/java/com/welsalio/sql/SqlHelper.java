/*
 * Opens an app database by name from the Context's database directory and runs listing, schema,
 * query, insert and update operations on it. Each operation opens its own read-write connection
 * and closes it, with its statement or cursor, through try-with-resources before returning, so no
 * connection is kept between calls. Arguments for insert and update go through the ArgBinder into
 * a SqlStatementBinder that wraps the compiled statement. The static string table filled at class
 * load supplies the query texts for queryTables and queryColumns.
 */
package com.welsalio.sql;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class SqlHelper {
    /**
     * Filled once at class load; queryTables reads indexes 0 to 2 and queryColumns reads index 3.
     */
    private static final String[] strings;

    @NonNull
    private final Context context;
    @NonNull
    private final ArgBinder binder;

    // Decodes the XOR-encoded string table of this class.
    static {
        String[] decodedStrings = new String[4];
        String encoded = "";
        int state = -1;
        int slot = 0;
        outer: while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int position;
            int decodeNow;
            if (length <= 1) {
                position = 0;
                decodeNow = 1;
            } else {
                position = 0;
                decodeNow = 0;
            }
            while (true) {
                if (decodeNow != 0) {
                    int keyIndex = position;
                    while (true) {
                        char ch = chars[position];
                        int key;
                        switch (keyIndex % 5) {
                            case 0:
                                key = 9;
                                break;
                            case 1:
                                key = 6;
                                break;
                            case 2:
                                key = 43;
                                break;
                            case 3:
                                key = 41;
                                break;
                            default:
                                key = 85;
                                break;
                        }
                        chars[position] = (char) (ch ^ key);
                        keyIndex++;
                        if (length != 0) {
                            break;
                        }
                        position = length;
                    }
                    position = keyIndex;
                    decodeNow = 0;
                    continue;
                }
                if (length <= position) {
                    String decoded = new String(chars).intern();
                    switch (state) {
                        case 0:
                            decodedStrings[slot] = decoded;
                            encoded = "";
                            state = 1;
                            slot = 2;
                            continue outer;
                        case 1:
                            decodedStrings[slot] = decoded;
                            slot = 3;
                            encoded = "";
                            state = 2;
                            continue outer;
                        case 2:
                            decodedStrings[slot] = decoded;
                            strings = decodedStrings;
                            break outer;
                        default:
                            decodedStrings[slot] = decoded;
                            encoded = "";
                            state = 0;
                            slot = 1;
                            continue outer;
                    }
                }
                decodeNow = 1;
            }
        }
    }

    /**
     * Uses a fresh ArgBinder; the two-argument constructor lets a caller supply its own binder
     * instead.
     */
    SqlHelper(@NonNull Context context) {
        this(context, new ArgBinder());
    }

    SqlHelper(@NonNull Context context, @NonNull ArgBinder argBinder) {
        this.context = context;
        this.binder = argBinder;
    }

    @NonNull
    private SQLiteDatabase openDatabase(@NonNull String databaseName) {
        return SQLiteDatabase.openDatabase(
                context.getDatabasePath(databaseName).getAbsolutePath(),
                null,
                SQLiteDatabase.OPEN_READWRITE
        );
    }

    /**
     * Binds args onto the compiled statement, runs it as an insert and reduces the row id to a
     * count: -1, SQLite's failure value, gives 0, and any other id such as 42 gives 1. The
     * statement and database close when the block ends, even if binding or execution throws.
     */
    int insert(@NonNull String databaseName, @NonNull String sql, @NonNull List<UpdateArgument> args) {
        try (SQLiteDatabase db = openDatabase(databaseName);
             SQLiteStatement statement = db.compileStatement(sql)) {
            binder.bind(new SqlStatementBinder(statement), args);
            long id = statement.executeInsert();
            return id == -1L ? 0 : 1;
        }
    }

    @NonNull
    List<String> listDatabases() {
        // databaseList returns every file name in the app's database directory, which can include
        // companion files besides databases. Arrays.asList gives a fixed-size list, so callers
        // cannot add to or remove from it.
        return Arrays.asList(context.databaseList());
    }

    @NonNull
    List<TableInfo> queryTables(@NonNull String databaseName) {
        List<TableInfo> tableInfos = new ArrayList<>();

        // The query text and both selection arguments come from the string table, so that table
        // decides which rows become TableInfo entries. Each cursor row yields one TableInfo, in
        // cursor order.
        try (SQLiteDatabase db = openDatabase(databaseName);
             Cursor cursor = db.rawQuery(strings[2], new String[]{strings[1], strings[0]})) {
            while (cursor.moveToNext()) {
                TableInfo tableInfo = new TableInfo(cursor);
                tableInfos.add(tableInfo);
            }
        }

        return tableInfos;
    }

    @NonNull
    List<ColumnInfo> queryColumns(@NonNull String databaseName, @NonNull String tableName) {
        List<ColumnInfo> columnInfos = new ArrayList<>();

        try (SQLiteDatabase db = openDatabase(databaseName);
             Cursor cursor = db.rawQuery(strings[3] + tableName, null)) {
            while (cursor.moveToNext()) {
                ColumnInfo columnInfo = new ColumnInfo(cursor);
                columnInfos.add(columnInfo);
            }
        }

        return columnInfos;
    }

    /**
     * Follows the same open, bind and close sequence as insert but returns executeUpdateDelete's
     * count of changed rows, so a statement that touches no rows returns 0.
     */
    int update(@NonNull String databaseName, @NonNull String sql, @NonNull List<UpdateArgument> args) {
        try (SQLiteDatabase db = openDatabase(databaseName);
             SQLiteStatement statement = db.compileStatement(sql)) {
            binder.bind(new SqlStatementBinder(statement), args);
            return statement.executeUpdateDelete();
        }
    }

    @NonNull
    QueryResult rawQuery(@NonNull String databaseName, @NonNull String sql) {
        // The SQL runs with no selection arguments, so any values must already be in the text. The
        // whole result is copied into a QueryResult before the cursor and database close, because
        // the cursor is unusable afterwards.
        try (SQLiteDatabase db = openDatabase(databaseName);
             Cursor cursor = db.rawQuery(sql, null)) {
            String[] columnNames = cursor.getColumnNames();
            QueryResult queryResult = new QueryResult(columnNames);

            // The column count is taken once from the names, so every DataRow holds exactly that
            // many values in column order.
            int columnCount = columnNames.length;
            while (cursor.moveToNext()) {
                DataRow dataRow = new DataRow();
                for (int i = 0; i < columnCount; i++) {
                    int type = cursor.getType(i);
                    Object value;
                    // Integer, float and string cells are all read as text through getString, so 3
                    // becomes "3". Blobs stay byte arrays and null cells become null. The original
                    // type code travels in ColumnValue, so the receiver can still tell the kinds
                    // apart.
                    switch (type) {
                        default:
                            value = cursor.getString(i);
                            break;
                        case Cursor.FIELD_TYPE_BLOB:
                            value = cursor.getBlob(i);
                            break;
                        case Cursor.FIELD_TYPE_NULL:
                            value = null;
                            break;
                    }
                    ColumnValue column = new ColumnValue(value, type);
                    dataRow.values.add(column);
                }
                queryResult.rows.add(dataRow);
            }

            return queryResult;
        }
    }

}
