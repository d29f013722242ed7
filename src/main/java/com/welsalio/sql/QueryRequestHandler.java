/*
 * Answers a query request by running raw SQL through SqlHelper when the step is applied, then
 * encoding the result. Column names become a string vector. Each DataRow becomes a Row table whose
 * values vector holds one Cell per value, and the names and rows vectors form the QueryResponse.
 * Everything is built bottom-up, cells before rows and rows before the response, because
 * FlatBuffers cannot nest building.
 */
package com.welsalio.sql;

import androidx.annotation.NonNull;

import com.google.flatbuffers.FlatBufferBuilder;
import com.welsalio.sqlite.xray.protocol.request.QueryRequest;
import com.welsalio.sqlite.xray.protocol.request.Request;
import com.welsalio.sqlite.xray.protocol.request.RequestContent;
import com.welsalio.sqlite.xray.protocol.response.Cell;
import com.welsalio.sqlite.xray.protocol.response.QueryResponse;
import com.welsalio.sqlite.xray.protocol.response.ResponseContent;
import com.welsalio.sqlite.xray.protocol.response.Row;

import java.util.Arrays;

class QueryRequestHandler extends RequestHandler {

    QueryRequestHandler(@NonNull SqlHelper sqlHelper) {
        super(sqlHelper);
    }

    @Override
    byte contentType() {
        return RequestContent.QueryRequest;
    }

    @NonNull
    @Override
    Transformer<FlatBufferBuilder, HandlerResult> transformer(@NonNull Request request) {
        QueryRequest queryRequest = (QueryRequest) request.content(new QueryRequest());
        String databaseName = queryRequest.databaseName();
        String query = queryRequest.query();
        return builder -> {
            QueryResult result = sqlHelper.rawQuery(databaseName, query);
            // Names are written first, while no table or vector is open.
            int columnNames = QueryResponse.createColumnNamesVector(builder, createStrings(builder, Arrays.asList(result.columnNames)));
            int[] rows = new int[result.rows.size()];
            for (int r = 0; r < rows.length; r++) {
                DataRow dataRow = result.rows.get(r);
                // Each row is sized by its own value list, so the encoding does not check rows
                // against the column count.
                int[] cells = new int[dataRow.values.size()];
                for (int c = 0; c < cells.length; c++) {
                    cells[c] = createCell(builder, dataRow.values.get(c));
                }
                int values = Row.createValuesVector(builder, cells);
                Row.startRow(builder);
                Row.addValues(builder, values);
                rows[r] = Row.endRow(builder);
            }
            int rowsVector = QueryResponse.createRowsVector(builder, rows);
            QueryResponse.startQueryResponse(builder);
            QueryResponse.addColumnNames(builder, columnNames);
            QueryResponse.addRows(builder, rowsVector);
            return new HandlerResult(ResponseContent.QueryResponse, QueryResponse.endQueryResponse(builder));
        };
    }

    private static int createCell(FlatBufferBuilder builder, ColumnValue column) {
        // An offset of 0 means absent. A String value gets only a string, a byte[] only a blob
        // vector, and null gets neither. Because addOffset skips fields equal to the default 0, a
        // null cell carries its type alone.
        int stringValue = column.value instanceof String ? builder.createString((String) column.value) : 0;
        int blobValue = column.value instanceof byte[] ? Cell.createBlobValueVector(builder, (byte[]) column.value) : 0;
        Cell.startCell(builder);
        // Cursor.FIELD_TYPE_* values run from 0 to 4, so narrowing to a byte keeps them unchanged.
        Cell.addType(builder, (byte) column.type);
        Cell.addStringValue(builder, stringValue);
        Cell.addBlobValue(builder, blobValue);
        return Cell.endCell(builder);
    }

}
