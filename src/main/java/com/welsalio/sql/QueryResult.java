/*
 * Holds a raw query's outcome: column names fixed at construction and a row list filled
 * afterwards, read by QueryRequestHandler.
 */
package com.welsalio.sql;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

class QueryResult {
    @NonNull
    final String[] columnNames;
    final List<DataRow> rows = new ArrayList<>();

    QueryResult(@NonNull String[] columnNames) {
        this.columnNames = columnNames;
    }
}
