/*
 * Answers a tables request for one database. The database name is read up front. The step then
 * asks SqlHelper for that database's tables, keeps only their names, and writes them as a
 * TablesResponse string vector.
 */
package com.welsalio.sql;

import androidx.annotation.NonNull;

import com.google.flatbuffers.FlatBufferBuilder;
import com.welsalio.sqlite.xray.protocol.request.Request;
import com.welsalio.sqlite.xray.protocol.request.RequestContent;
import com.welsalio.sqlite.xray.protocol.request.TablesRequest;
import com.welsalio.sqlite.xray.protocol.response.ResponseContent;
import com.welsalio.sqlite.xray.protocol.response.TablesResponse;

import java.util.ArrayList;
import java.util.List;

class TablesRequestHandler extends RequestHandler {

    TablesRequestHandler(@NonNull SqlHelper sqlHelper) {
        super(sqlHelper);
    }

    @Override
    byte contentType() {
        return RequestContent.TablesRequest;
    }

    @NonNull
    @Override
    Transformer<FlatBufferBuilder, HandlerResult> transformer(@NonNull Request request) {
        // The union accessor fills the new object in place. Its field is meaningful only when the
        // content type is TablesRequest.
        TablesRequest tablesRequest = (TablesRequest) request.content(new TablesRequest());
        String databaseName = tablesRequest.databaseName();
        return builder -> {
            // Names are collected first so every string exists before the vector is started.
            List<String> names = new ArrayList<>();
            for (TableInfo tableInfo : sqlHelper.queryTables(databaseName)) {
                names.add(tableInfo.name);
            }
            int tables = TablesResponse.createTablesVector(builder, createStrings(builder, names));
            TablesResponse.startTablesResponse(builder);
            TablesResponse.addTables(builder, tables);
            return new HandlerResult(ResponseContent.TablesResponse, TablesResponse.endTablesResponse(builder));
        };
    }

}
