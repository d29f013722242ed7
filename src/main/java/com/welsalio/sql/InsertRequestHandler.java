/*
 * Serves insert requests. It reads the insert request from the union and returns an
 * InsertExecutor, built from that request, its database name and its SQL, as the response step.
 */
package com.welsalio.sql;

import androidx.annotation.NonNull;

import com.google.flatbuffers.FlatBufferBuilder;
import com.welsalio.sqlite.xray.protocol.request.ExecuteInsertRequest;
import com.welsalio.sqlite.xray.protocol.request.Request;
import com.welsalio.sqlite.xray.protocol.request.RequestContent;

class InsertRequestHandler extends RequestHandler {

    InsertRequestHandler(@NonNull SqlHelper sqlHelper) {
        super(sqlHelper);
    }

    @Override
    byte contentType() {
        return RequestContent.ExecuteInsertRequest;
    }

    @NonNull
    @Override
    Transformer<FlatBufferBuilder, HandlerResult> transformer(@NonNull Request request) {
        // The union accessor fills the new object in place. Its fields make sense only when the
        // request's content type is ExecuteInsertRequest.
        ExecuteInsertRequest insertRequest = (ExecuteInsertRequest) request.content(new ExecuteInsertRequest());
        return new InsertExecutor(this, insertRequest, insertRequest.databaseName(), insertRequest.query());
    }

}
