/*
 * Answers a columns request for one table. The database and table names are read up front. The
 * returned step then asks SqlHelper for the column list, writes each column as a ColumnEntry
 * table, and wraps the entries in a ColumnsResponse.
 */
package com.welsalio.sql;

import androidx.annotation.NonNull;

import com.google.flatbuffers.FlatBufferBuilder;
import com.welsalio.sqlite.xray.protocol.request.ColumnsRequest;
import com.welsalio.sqlite.xray.protocol.request.Request;
import com.welsalio.sqlite.xray.protocol.request.RequestContent;
import com.welsalio.sqlite.xray.protocol.response.ColumnEntry;
import com.welsalio.sqlite.xray.protocol.response.ColumnsResponse;
import com.welsalio.sqlite.xray.protocol.response.ResponseContent;

import java.util.List;

class ColumnsRequestHandler extends RequestHandler {

    ColumnsRequestHandler(@NonNull SqlHelper sqlHelper) {
        super(sqlHelper);
    }

    @Override
    byte contentType() {
        return RequestContent.ColumnsRequest;
    }

    @NonNull
    @Override
    Transformer<FlatBufferBuilder, HandlerResult> transformer(@NonNull Request request) {
        // The union accessor fills the passed object in place. Its fields are meaningful only when
        // the request's content type is ColumnsRequest.
        ColumnsRequest columnsRequest = (ColumnsRequest) request.content(new ColumnsRequest());
        String databaseName = columnsRequest.databaseName();
        String tableName = columnsRequest.tableName();
        return builder -> {
            // The query runs only when the step is applied inside RequestHandler.handle. An empty
            // column list gives an empty vector.
            List<ColumnInfo> columnInfos = sqlHelper.queryColumns(databaseName, tableName);
            int[] entries = new int[columnInfos.size()];
            for (int i = 0; i < entries.length; i++) {
                ColumnInfo columnInfo = columnInfos.get(i);
                // Both strings are created before startColumnEntry because the builder cannot
                // create objects while a table is open.
                int name = builder.createString(columnInfo.name);
                int type = builder.createString(columnInfo.type);
                ColumnEntry.startColumnEntry(builder);
                ColumnEntry.addName(builder, name);
                ColumnEntry.addType(builder, type);
                ColumnEntry.addNotNull(builder, columnInfo.notNull);
                ColumnEntry.addPrimaryKey(builder, columnInfo.primaryKey);
                entries[i] = ColumnEntry.endColumnEntry(builder);
            }
            // The vector is built after every entry is finished and before the response table
            // starts, for the same nesting rule.
            int columns = ColumnsResponse.createColumnsVector(builder, entries);
            ColumnsResponse.startColumnsResponse(builder);
            ColumnsResponse.addColumns(builder, columns);
            return new HandlerResult(ResponseContent.ColumnsResponse, ColumnsResponse.endColumnsResponse(builder));
        };
    }

}
