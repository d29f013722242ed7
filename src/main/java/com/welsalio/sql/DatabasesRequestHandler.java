/*
 * Answers a databases request, which carries no fields. The step lists SqlHelper's databases,
 * writes each name as a string, and wraps the offsets in a DatabasesResponse.
 */
package com.welsalio.sql;

import androidx.annotation.NonNull;

import com.google.flatbuffers.FlatBufferBuilder;
import com.welsalio.sqlite.xray.protocol.request.Request;
import com.welsalio.sqlite.xray.protocol.request.RequestContent;
import com.welsalio.sqlite.xray.protocol.response.DatabasesResponse;
import com.welsalio.sqlite.xray.protocol.response.ResponseContent;

class DatabasesRequestHandler extends RequestHandler {

    DatabasesRequestHandler(@NonNull SqlHelper sqlHelper) {
        super(sqlHelper);
    }

    @Override
    byte contentType() {
        return RequestContent.DatabasesRequest;
    }

    @NonNull
    @Override
    Transformer<FlatBufferBuilder, HandlerResult> transformer(@NonNull Request request) {
        return builder -> {
            // Strings come before the vector, and the vector before the table, because FlatBuffers
            // allows no nesting while building. An empty list gives an empty vector.
            int databases = DatabasesResponse.createDatabasesVector(builder, createStrings(builder, sqlHelper.listDatabases()));
            DatabasesResponse.startDatabasesResponse(builder);
            DatabasesResponse.addDatabases(builder, databases);
            return new HandlerResult(ResponseContent.DatabasesResponse, DatabasesResponse.endDatabasesResponse(builder));
        };
    }

}
